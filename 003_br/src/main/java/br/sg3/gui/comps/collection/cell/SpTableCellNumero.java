/*
 * Read-only text-field table cell that only right-aligns its content, setting alignment both
 * through properties and through inline CSS.
 */
package br.sg3.gui.comps.collection.cell;

import javafx.geometry.Pos;
import javafx.scene.control.cell.TextFieldTableCell;
import javafx.scene.text.TextAlignment;

public class SpTableCellNumero<S, T> extends TextFieldTableCell<S, T> {
	
	public SpTableCellNumero() {
		this.setEditable(false);
		this.setAlignment(Pos.CENTER_RIGHT);
		this.setTextAlignment(TextAlignment.RIGHT);
		this.setStyle("-fx-alignment: CENTER_RIGHT;"
				+ "-fx-text-alignment: RIGHT;");
	}
	
}
