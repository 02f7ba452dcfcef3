/*
 * Centered table cell that colors status text: blue when it begins with "ativ" in any case, red
 * otherwise.
 */
package br.sg3.gui.comps.collection.cell;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.text.TextAlignment;

public class SpTableCellSituacao<S, T> extends TableCell<S, T> {

	/**
	 * Each colored style is built on top of this prefix, because setStyle replaces the whole
	 * inline style and would otherwise lose the centering.
	 */
	private static final String ALIGNMENT_CENTER = "-fx-alignment: CENTER;"
			+ "-fx-text-alignment: CENTER;";

	public SpTableCellSituacao() {
		this.setAlignment(Pos.CENTER);
		this.setTextAlignment(TextAlignment.CENTER);
		this.setStyle(ALIGNMENT_CENTER);
	}

	@Override
	protected void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		if (empty || item == null) {
			this.setText(null);
		} else {
			this.setText(item.toString());
			// The comparison ignores case, so "Ativo" turns blue while "Inativo" turns red.
			if (item.toString().toLowerCase().startsWith("ativ")) {
				this.setStyle(ALIGNMENT_CENTER + "-fx-text-fill: blue;");
			} else {
				this.setStyle(ALIGNMENT_CENTER + "-fx-text-fill: red;");
			}
		}
	}

}
