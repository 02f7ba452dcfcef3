/*
 * Builds a download window that, for each entry in a map of part names to sizes, shows a download
 * button, a hidden cancel button, a progress bar and a status text. Clicking a button picks a
 * target file, runs a TaskDownload on its own thread and binds its progress and message to that
 * part's controls. When baixarTodos is set, parts are written under localDownload and every button
 * is fired at once. card is created in getCenter, and localDownload must be set before montaTela
 * when baixarTodos is true.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;
import br.silo.util.download.TaskDownload;

import java.io.File;
import java.nio.file.Path;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ProgressBar;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;
import javafx.stage.FileChooser;
import javafx.stage.Stage;

@SlayerTitle
public class TfDownloadControllerPart extends Slayer{
	
	/**
	 * Only assigned in getCenter, so montaTela throws if it runs before that.
	 */
	VBox card;
	
	private PedidoDownload pedidoDownload;
	private boolean baixarTodos;
	private File localDownload;
	
	public TfDownloadControllerPart(PedidoDownload selectedItem, boolean baixarTodos) {
		pedidoDownload = selectedItem;
		this.baixarTodos = baixarTodos;
	}

	@Override
	protected Node getCenter() {
		addtoolBarButtonFechar();

		card = new VBox();
		card.setPadding(new Insets(10));
		card.setSpacing(5);
		
		setTamanhoMinino(400, 400);
		return card;
	}

	public void montaTela(Map<String, Integer> values) {

		if(baixarTodos){
			setTitle("Baixar");
		} else {
			setTitle("Baixar partes");
		}
		
		// A property serves as a mutable flag, since a local boolean could not be changed inside
		// the lambda.
		BooleanProperty primeiroComponente = new SimpleBooleanProperty(false);
		
		
		values.forEach((chave, tamanho) -> {
					SpButton spBtnBaixar = new SpButton();
					// Shows the fifth underscore-separated piece of the key, so "a_b_c_d_7" gives
					// "Baixar parte 7"; a key with fewer than five pieces throws here.
					spBtnBaixar.setText("Baixar parte " + chave.split("_")[4]);
					spBtnBaixar.setMaxWidth(Double.MAX_VALUE);
					// Binding managed to visible makes hidden controls take no space in the VBox.
					spBtnBaixar.managedProperty().bind(spBtnBaixar.visibleProperty());
					VBox.setVgrow(spBtnBaixar, Priority.ALWAYS);
					registraComponente(spBtnBaixar);
					
					// only the first button gets the ESC shortcut to close the window
					if (!primeiroComponente.get()) {
						spBtnBaixar.putKeyAction(KeyCode.ESCAPE, this::close);
						primeiroComponente.set(true);
					}
					
					
					SpButton spBtnCancelar = new SpButton();
					spBtnCancelar.setText("Cancelar");
					spBtnCancelar.setVisible(false);
					spBtnCancelar.setMaxWidth(Double.MAX_VALUE);
					spBtnCancelar.managedProperty().bind(spBtnCancelar.visibleProperty());
					VBox.setVgrow(spBtnCancelar, Priority.ALWAYS);
				
					ProgressBar progress = new ProgressBar(0);
					progress.setMaxWidth(Double.MAX_VALUE);
					progress.setVisible(false);
					progress.managedProperty().bind(progress.visibleProperty());
					VBox.setVgrow(progress, Priority.ALWAYS);
						
					
					Text spLbl = new Text();
					spLbl.setVisible(false);
					spLbl.managedProperty().bind(spLbl.visibleProperty());
					VBox.setVgrow(spLbl, Priority.ALWAYS);
					
						VBox content = new VBox();
						content.getChildren().addAll(spBtnBaixar, spBtnCancelar, progress, spLbl);
						content.setPadding(new Insets(0, 0, 5, 0));
						content.setAlignment(Pos.CENTER_RIGHT);
					card.getChildren().add(content);
					spBtnBaixar.setOnAction(new EventHandler<ActionEvent>() {
						public void handle(ActionEvent event) {
							File file;
							if(baixarTodos){
								// Needs localDownload from setLocalDownload, otherwise a
								// NullPointerException is thrown here.
								file = new File(localDownload.getAbsolutePath() + "/" + chave);
								// A key that resolves outside the folder, such as "../x", leaves
								// file null, so nothing is downloaded for it.
								if (!dentroDaPasta(localDownload, file)) {
									file = null;
								}
							} else {
								FileChooser chooser = new FileChooser();
								chooser.setInitialFileName(chave);
								// A cancelled dialog returns null and skips the download.
								file = chooser.showSaveDialog(new Stage());
							}
							if (file != null) {
								ajustLabelInitial(spBtnBaixar, spBtnCancelar, progress, spLbl);
								final TaskDownload taskDownload = new TaskDownload(TfDownloadController._urlDownload
										+ pedidoDownload.getId() + "/" + chave,
										file.getAbsolutePath(), tamanho.doubleValue());
								new Thread(taskDownload).start();
									progress.progressProperty().bind(taskDownload.progressProperty());
									spLbl.textProperty().bind(taskDownload.messageProperty());
									
									// The controls are reset whenever the task's value changes.
									taskDownload.valueProperty().addListener((observable, oldValue, newValue) -> {
										ajustLabelFinal(spBtnBaixar, spBtnCancelar, progress);
									});
					
								spBtnCancelar.setOnAction(new EventHandler<ActionEvent>() {
									public void handle(ActionEvent event) {
										// Cancels the task and resets the controls right away,
										// without waiting for the listener.
										taskDownload.cancelar();
										ajustLabelFinal(spBtnBaixar, spBtnCancelar, progress);
									}
								});
							}
						}

					});
					
					if(baixarTodos){
						// Starts every part as soon as its controls are built.
						spBtnBaixar.fire();
					}
				});
	}

	private void ajustLabelInitial(SpButton spBtnBaixar, SpButton spBtnCancelar, ProgressBar progress, Text spLbl) {
		spBtnBaixar.setVisible(false);
		spBtnCancelar.setVisible(true);
		progress.setVisible(true);
		spLbl.setVisible(true);
	}
	
	/**
	 * The status text stays visible so the last message remains shown.
	 */
	private void ajustLabelFinal(SpButton spBtnBaixar, SpButton spBtnCancelar, ProgressBar progress) {
		spBtnBaixar.setVisible(true);
		spBtnCancelar.setVisible(false);
		progress.setVisible(false);
	}

	public void setLocalDownload(File localizacaoDownload) {
		this.localDownload = localizacaoDownload;
	}

	/**
	 * True only when arquivo lies strictly below pasta after normalizing; Path.startsWith compares
	 * whole name elements, so /d2/x is not inside /d, and pasta itself is rejected.
	 */
	private static boolean dentroDaPasta(File pasta, File arquivo) {
		Path base = pasta.getAbsoluteFile().toPath().normalize();
		Path alvo = arquivo.getAbsoluteFile().toPath().normalize();
		return alvo.startsWith(base) && !alvo.equals(base);
	}

}
