package br.sg3.gui.comps.collection.cell;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.scene.control.TreeTableCell;

/**
 * Célula de CNPJ para TreeTableView, somente leitura.
 */
public class SpTreeTableCellCnpj<S, T> extends TreeTableCell<S, T> {

	@Override
	protected void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);
		if (empty || item == null || item.toString().isEmpty()) {
			setText(null);
		} else {
			setText(Sg3Formatador.formatarCNPJAdicionaMascara(item.toString()));
		}
	}
}
