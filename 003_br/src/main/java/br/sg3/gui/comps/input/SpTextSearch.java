/*
 * A text field with a 20 by 20 icon button anchored at its right, whose action is also bound to
 * F2. By default the action opens a directory chooser that starts in the folder currently typed,
 * if that folder exists, and writes the chosen path back into the field. setAcaoBotao swaps that
 * action for both the button and the key.
 */
package br.sg3.gui.comps.input;

import java.io.File;

import javafx.scene.Cursor;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.text.Font;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;
import javafx.stage.StageStyle;

/**
 * Customização de um {@link SpTextField} para escopo de pesquisa.
 * 
 * <p>
 * Propriedades usadas aqui.
 *  <ul>
 *  <li>{@code altura}: Dimensão da altura do botão.</li>
 *  <li>{@code largura}: Dimensão da largura do botão.</li>
 * </ul></p>
 */
public class SpTextSearch extends SpTextField {

	private Button    search;
	private AnchorPane anchorPane;
	
	/**
	 * These sizes are read once by ajustaTamanhoBotao in the constructor. Changing them later does
	 * not resize the button.
	 */
	double altura = 20;
	double largura = 20;
	
	public SpTextSearch() {
		this.search     = new Button();
		this.anchorPane = new AnchorPane();
		addIconePesquisa();
		ajustaTamanhoBotao();
		setAcaoBotao(this::actionDirectoryChooser);
	}
	
	/**
	 * Define a ação executada pelo botão e pela tecla F2.
	 * @param acao {@code Runnable} a ser destinado a esse botão.
	 */
	public void setAcaoBotao(Runnable acao) {
		// Each call replaces the button's handler, and the same Runnable is registered for F2
		// through putKeyAction.
		search.setOnAction(e -> acao.run());
		putKeyAction(KeyCode.F2, acao);
	}
	
	
	private void actionDirectoryChooser() {
		DirectoryChooser directoryChooser = new DirectoryChooser();
		// If the current text is not an existing directory, the chooser opens at its own default
		// location.
		File initialValue = new File(this.getText());
		if (initialValue.isDirectory()) {
			directoryChooser.setInitialDirectory(initialValue);
		}
		
		// A null owner leaves the dialog unattached to any window. Cancelling returns null, and
		// the text stays as it was.
		File file = directoryChooser.showDialog(null);
		if (file!= null) {
			this.setText(file.toString());
		}
	}
	
	private void addIconePesquisa() {
		search.setFont(new Font(16));
		search.setFocusTraversable(false);
		addIconeNoBotao();
		// Offsets the button by -1 from the top and -22 from the right of the anchor pane added to
		// this field's children.
		AnchorPane.setTopAnchor(search  , -1.);
		AnchorPane.setRightAnchor(search, -22.);
		anchorPane.getChildren().add(search);
		this.getChildren().add(anchorPane);
	}
	
	private void addIconeNoBotao() {
		// The image is loaded from the classpath root. A missing resource gives a null stream,
		// which the Image constructor rejects with an exception.
		ImageView imageView = new ImageView(new Image(getClass().getResourceAsStream("/images/IMG_CMP_ACAO.png")));
		search.setGraphic(imageView);
		search.setContentDisplay(ContentDisplay.CENTER);
	}
	
	private void ajustaTamanhoBotao() {
		search.setCursor(Cursor.DEFAULT);
		search.setMinHeight (altura);
		search.setMinWidth  (largura);
		search.setPrefHeight(altura);
		search.setPrefWidth (largura);
		search.setMaxHeight (altura);
		search.setMaxWidth  (largura);
	}
	
	/**
	 * Writes only the chosen file's name, not its path. Cancelling shows a non-modal warning, sets
	 * the text to three dots and gives focus back to the field.
	 */
	private void actionFileChooser() {
		FileChooser fileChooser = new FileChooser();
		File file = fileChooser.showOpenDialog(null);
		if (file != null) {
			setText(file.getName());
		}else {
			Alert alert = new Alert(Alert.AlertType.WARNING);
				alert.setTitle("Certificado digital");
				alert.setHeaderText(null);
				alert.setContentText("Deve ser selecionado um certificado digital válido.");
				alert.initStyle(StageStyle.UTILITY);
				alert.show();
				setText("...");
				requestFocus();
		}
	}
	
	
}
