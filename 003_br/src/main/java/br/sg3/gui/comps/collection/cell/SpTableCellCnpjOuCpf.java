package br.sg3.gui.comps.collection.cell;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.scene.control.cell.TextFieldTableCell;

/**
 * Tabela que detecta se é cpf ou cnpj, de acordo com a quantidade de digitos
 * 11 digitos é tratado como cpf senão como cnpj 
 * 
 */
public class SpTableCellCnpjOuCpf<S, T> extends TextFieldTableCell<S, T> {

	public SpTableCellCnpjOuCpf() {
		// Read-only: the cell only displays the masked value.
		this.setEditable(false);
	}

	@Override
	public void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		if (empty || item == null) {
			this.setText(null);
		} else {
			final String campo = item.toString();
			// Counts every character of the text. Anything longer than 11 gets the CNPJ mask, and
			// 11 or fewer gets the CPF mask.
			if (campo.length() > 11) {
				this.setText(Sg3Formatador.formatarCNPJAdicionaMascara(campo));
			} else {
				this.setText(Sg3Formatador.formatarCPFAdicionaMascara(campo));
			}
		}
	}

}
