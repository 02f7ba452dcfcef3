/*
 * Right-aligned table cell that shows numbers as Brazilian currency without the currency symbol,
 * and shows "NaN" for any non-numeric item.
 */
package br.sg3.gui.comps.collection.cell;

import java.text.NumberFormat;
import java.util.Locale;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.text.TextAlignment;

public class SpTableCellMonetario<S, T> extends TableCell<S, T> {
	
	private NumberFormat numberFormat;
	
	public SpTableCellMonetario() {		
		// Dropping the default style class stops the table-cell stylesheet rules from applying to
		// this cell.
		this.getStyleClass().remove("table-cell");
		this.setAlignment(Pos.CENTER_RIGHT);
		this.setTextAlignment(TextAlignment.RIGHT);
		this.setStyle("-fx-alignment: CENTER_RIGHT;"
				+ "-fx-text-alignment: RIGHT;");
		
		numberFormat = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
	}
	
	@Override
	protected void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);
		
		if (empty || item == null) {
			this.setText(null);
		} else {
			if (item instanceof Number) {
				// The pt-BR currency format turns 1234.5 into "R$ 1.234,50"; the regex strips "R$"
				// plus any following normal or non-breaking spaces, leaving "1.234,50".
				setText(numberFormat.format(item).replaceAll("R\\$[\\s\u00A0]*", ""));
			} else {
				setText("NaN");
			}
		}		
	}
	
}
