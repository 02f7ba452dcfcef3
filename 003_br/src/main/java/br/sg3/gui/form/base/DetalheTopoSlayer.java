package br.sg3.gui.form.base;

import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;

/**
 * Detalhe decorativo da linha do título do Slayer (não entra no cálculo de tamanho da linha).
 */
public final class DetalheTopoSlayer {

	private DetalheTopoSlayer() {
	}

	public static void install(Pane box) {
		Region detalhe = new Region();
		detalhe.getStyleClass().add("detalheTopo");
		detalhe.setManaged(false);
		box.layoutBoundsProperty().addListener((obs, o, n) -> detalhe.resize(n.getWidth(), n.getHeight()));
		box.getChildren().add(detalhe);
	}
}
