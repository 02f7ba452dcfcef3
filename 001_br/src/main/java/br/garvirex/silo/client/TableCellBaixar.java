/*
 * Shows a table cell with two buttons side by side, one for downloading every file of a request
 * and one for downloading parts. Each button first selects its own row and then runs the callback
 * it was given. Both buttons are disabled while the row's PedidoDownload has status PENDENTE.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.SpButton;
import br.garvirex.silodigital.server.enums.ESituacaoDownload;

import javafx.geometry.Pos;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;

/**
 * 
 * TableCell com dois botões para baixar todos os arquivos ou partes do pedido de download
 *
 */
class TableCellBaixar<T> extends TableCell<T, String> {
	private SpButton buttonTodos;
	private SpButton buttonPartes;

	public TableCellBaixar(Runnable acaoTodos, Runnable acaoPartes) {
		this.setAlignment(Pos.CENTER);

		buttonTodos = new SpButton("Baixar todos");
		buttonTodos.setFocusTraversable(false);
		buttonTodos.setOnAction(e -> {
			// The callbacks take no arguments, so selecting the row first is how they find the
			// request they act on.
			getTableView().getSelectionModel().select(getIndex());
			acaoTodos.run();
		});
		buttonPartes = new SpButton("Baixar partes");
		buttonPartes.setFocusTraversable(false);
		buttonPartes.setOnAction(e -> {
			getTableView().getSelectionModel().select(getIndex());
			acaoPartes.run();
		});
	}

	@Override
	protected void updateItem(String item, boolean empty) {
		super.updateItem(item, empty);
		// The row item is cast to PedidoDownload, so this cell only fits tables whose rows hold
		// that type; the row may also have no item yet.
		PedidoDownload linhaAtual = (PedidoDownload) this.getTableRow().getItem();
		if (!empty) {
			HBox value = new HBox(buttonTodos, buttonPartes);
			buttonTodos.setPrefWidth(100);
			buttonPartes.setPrefWidth(100);
			setGraphic(value);

			if (linhaAtual != null && linhaAtual.getStatus().equals(ESituacaoDownload.PENDENTE)) {
				buttonPartes.setDisable(true);
				buttonTodos.setDisable(true);
			} else {
				buttonPartes.setDisable(false);
				buttonTodos.setDisable(false);
			}
		} else {
			setGraphic(null);
		}
	}
}
