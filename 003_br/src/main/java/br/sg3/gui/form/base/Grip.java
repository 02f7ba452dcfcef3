package br.sg3.gui.form.base;

import javafx.scene.Cursor;
import javafx.scene.layout.Region;

/**
 * Alça de redimensionamento (só visual: quem a usa trata o arrastar).
 */
public class Grip extends Region {

	public Grip() {
		getStyleClass().add("grip");
		setCursor(Cursor.SE_RESIZE);
		setPrefWidth(16);
		setMinWidth(16);
	}
}
