package br.sg3.gui.form.base;

import javafx.scene.Scene;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

/**
 * Janela principal com abas: cada Slayer aberto fica numa aba de tabJanelas, com o seu próprio SlayerManager.
 */
public abstract class SlayerPrincipal extends StackPane {

	protected final Stage newStage = new Stage();
	protected final TabPane tabModulos = new TabPane();
	protected final TabPane tabJanelas = new TabPane();
	protected final VBox principal = new VBox();

	public SlayerPrincipal() {
		newStage.setScene(new Scene(this));
	}

	public void open(Slayer slayer) {
		Tab tab = new Tab(slayer.getTitle(), new SlayerManager(slayer));
		tab.setClosable(true);
		tab.setOnCloseRequest(e -> {
			e.consume();
			slayer.close();
		});
		slayer.addExitListener(() -> tabJanelas.getTabs().remove(tab));
		tabJanelas.getTabs().add(tab);
		tabJanelas.getSelectionModel().select(tab);
	}
}
