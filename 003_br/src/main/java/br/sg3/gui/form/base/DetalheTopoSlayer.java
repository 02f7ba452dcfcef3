package br.sg3.gui.form.base;

import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

/**
 * Detalhe decorativo da linha do título do Slayer.
 */
public final class DetalheTopoSlayer {

	private DetalheTopoSlayer() {
	}

	public static void install(Pane box) {
		Region detalhe = new Region();
		detalhe.getStyleClass().add("detalheTopo");
		detalhe.prefWidthProperty().bind(box.widthProperty());
		detalhe.prefHeightProperty().bind(box.heightProperty());
		box.getChildren().add(detalhe);
	}
}
