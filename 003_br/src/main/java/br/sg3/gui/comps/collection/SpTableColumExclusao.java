/*
 * Adds a fixed 50-pixel column whose cells show a remove icon for each non-empty row, and deletes
 * rows from the owning SpTableView after a confirmation dialog. The table calls instalar, which
 * builds the column, links it to the table, appends it and maps the DELETE key to the selected
 * row. Both the key and the icon go through excluir. excluir finds the nearest Slayer ancestor of
 * the table and builds the delete dialog. It removes the item only on a SIM answer and returns
 * focus to the table when the dialog exits. Failures while opening the dialog are printed, not
 * thrown.
 */
package br.sg3.gui.comps.collection;

import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;

import java.lang.reflect.Method;

import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.text.TextAlignment;

class SpTableColumExclusao<T> extends TableColumn<T, T> {

	private SpTableView<T> spTableView;

	private SpTableColumExclusao() {
		// Each cell's value is the row item itself, so the cell knows which item to delete.
		setCellValueFactory(cellData -> new SimpleObjectProperty(cellData.getValue()));
		setCellFactory(column -> new TableCellExclusao());

		setText("Excluir");
		double width = 50d;
		setPrefWidth(width);
		setMinWidth(width);
		setResizable(false);
	}

	/**
	 * Must be used to create the column, because the constructor leaves spTableView unset and both
	 * excluir and getSlayer read it.
	 */
	public static <G> SpTableColumExclusao<G> instalar(SpTableView<G> spTableView) {
		SpTableColumExclusao<G> columExclusao = new SpTableColumExclusao<G>();
		columExclusao.spTableView = spTableView;
		spTableView.getColumns().add(columExclusao);
		// A filter on the table sees DELETE in the capture phase, before handlers on the table or
		// its cells. With no selected row, excluir receives null and does nothing.
		spTableView.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode() == KeyCode.DELETE) {
				columExclusao.excluir(spTableView.getSelectionModel().getSelectedItem());
			}
		});
		return columExclusao;
	}

	public void excluir(T selectedItem) {
		if (selectedItem != null) {
			Slayer slayer = getSlayer();
			try {
				// Slayer.open is not accessible from here, so it is invoked via reflection
				Method method = Slayer.class.getDeclaredMethod("open", Slayer.class);
				method.setAccessible(true);
				SlayerDialog dialog = SlayerDialogBuilder.buildDialogExcluir();
				// Only the SIM answer removes the item; any other answer leaves the items
				// untouched.
				dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
					spTableView.getItems().remove(selectedItem);
				});
				dialog.addExitListener(() -> {
					spTableView.requestFocus();
				});

				method.invoke(slayer, dialog);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Walks up from the table's parent and returns null when no ancestor is a Slayer.
	 */
	private Slayer getSlayer() {
		Node parent = spTableView.getParent();
		while (parent != null) {
			if (parent instanceof Slayer) {
				return (Slayer) parent;
			}
			parent = parent.getParent();
		}
		return null;
	}

	class TableCellExclusao extends TableCell<T, T> {

		private Hyperlink btExcluir;

		public TableCellExclusao() {
			setAlignment(Pos.CENTER);
			setTextAlignment(TextAlignment.CENTER);
			setStyle("-fx-alignment: CENTER;-fx-text-alignment: CENTER;");

			setPadding(new Insets(0));

			btExcluir = new Hyperlink();
			btExcluir.setPadding(new Insets(0));
			btExcluir.setText("");

			btExcluir.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/images/botao_remover_sptable.png"))));
			btExcluir.setFocusTraversable(false);
		}

		@Override
		protected void updateItem(T item, boolean empty) {
			super.updateItem(item, empty);
			// The handler is rebuilt on each update because cells are reused across rows, so the
			// icon deletes whatever item the cell currently shows.
			btExcluir.setOnAction(e -> {
				excluir(item);
			});
			if (item != null) {
				setGraphic(btExcluir);
			} else {
				setGraphic(null);
			}
		}
	}
}
