package br.sg3.gui.comps.view;

import javafx.scene.paint.Color;

/**
 * Label de situação: azul quando começa com "ativ", vermelho nos demais casos (como SpTableCellSituacao).
 */
public class SpLabelSituacao extends SpLabel {

	public SpLabelSituacao() {
		textProperty().addListener((obs, o, n) -> setTextFill(n != null && n.toLowerCase().startsWith("ativ") ? Color.BLUE : Color.RED));
	}
}
