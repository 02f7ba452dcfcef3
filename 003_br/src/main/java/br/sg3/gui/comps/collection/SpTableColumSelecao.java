/*
 * Adds a 24-pixel check-box column that lets the user mark rows of an SpTableView separately from
 * the table's own selection model. Marks live in map, one BooleanProperty per row item, which
 * getProperty creates on first use and the cell value factory hands to cells. Cells write to a
 * mark through selecionar and removerSelecao, and a property change reaches the cell again through
 * updateItem. Every mark change recounts the map to set the header box to checked, unchecked or
 * mixed, and then runs the optional change callback. The header box in turn drives selecionarTudo
 * and limparSelecao. configurarTable must be called with the owning table before keys, focus
 * redirection or removal tracking work.
 */
package br.sg3.gui.comps.collection;

import br.sg3.gui.comps.action.SpCheckBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.beans.InvalidationListener;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class SpTableColumSelecao<T> extends TableColumn<T, Boolean> {

	private final HashMap<T, BooleanProperty> map = new HashMap<T, BooleanProperty>();
	private SpCheckBox spcbSelecionarTodos = new SpCheckBox() {

		// Passes focus on to the table, so the header box does not keep it and the table's key
		// filters keep receiving keys. Before configurarTable it falls back to normal focus.
		@Override
		public void requestFocus() {
			if (spTableView != null) {
				spTableView.requestFocus();
				return;
			}
			super.requestFocus();
		}
	};
	private SpTableView<T> spTableView;
	private Runnable onColumnSelecaoChange;

	public SpTableColumSelecao() {
		// Checking the header marks every item and unchecking it clears every mark. This includes
		// the uncheck made by the recount listener when no counted row is marked.
		spcbSelecionarTodos.selectedProperty().addListener((InvalidationListener) obs -> {
			if (spcbSelecionarTodos.isSelected()) {
				selecionarTudo();
			}
			if (!spcbSelecionarTodos.isSelected()) {
				limparSelecao();
			}
		});

		// Leaving the mixed state while still selected fires no selected event, so select-all is
		// repeated here.
		spcbSelecionarTodos.indeterminateProperty().addListener((InvalidationListener) obs -> {
			if (!spcbSelecionarTodos.isIndeterminate()) {
				if (spcbSelecionarTodos.isSelected()) {
					selecionarTudo();
				}
			}
		});
		setText("");
		setGraphic(spcbSelecionarTodos);
		setEditable(true);
		setCellValueFactory(cellData -> getProperty(cellData.getValue()));
		setCellFactory(column -> new TableCellSelecao());

		double width = 24d;
		setPrefWidth(width);
		setMinWidth(width);
		setResizable(false);

	}

	public void configurarTable(SpTableView<T> spTableView) {
		this.spTableView = spTableView;
		spTableView.setEditable(true);
		// Drops the marks of removed items so getSelecionados stops returning rows taken out of
		// the list.
		ListChangeListener<T> lc = c -> {
			while (c.next()) {
				for (T r : c.getRemoved()) {
					map.remove(r);
				}
			}
		};
		spTableView.getItems().addListener(lc);
		// A replaced items list starts with no marks, and the removal listener is attached to the
		// new list.
		spTableView.itemsProperty().addListener((obs, o, n) -> {
			map.clear();
			n.addListener(lc);
		});
		spTableView.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			// Ctrl+Space toggles the header box and, through it, every row; plain Space toggles
			// the mark of the selected row.
			if (e.isControlDown() && e.getCode() == KeyCode.SPACE) {
				spcbSelecionarTodos.setSelected(!spcbSelecionarTodos.isSelected());
			} else if (e.getCode() == KeyCode.SPACE) {
				T selectedItem = spTableView.getSelectionModel().getSelectedItem();
				if (selectedItem != null) {
					getProperty(selectedItem).setValue(!getProperty(selectedItem).get());
				}
			}
		});
	}

	/**
	 * Returns the existing property for an item, or creates an unmarked one, registers its
	 * listeners and stores it. Keeping one instance per item lets the cell, the key handling and
	 * the bulk methods share one state.
	 */
	private BooleanProperty getProperty(T value) {
		if (map.containsKey(value)) {
			return map.get(value);
		}
		BooleanProperty booleanProperty = new SimpleBooleanProperty(false);
		// keeps the header check box in sync with the selected rows
		booleanProperty.addListener((obs, o, n) -> {
			// Counts only items already in the map. Example: with 3 entries, 2 marked and 1 not,
			// the header turns mixed. With 3 of 3 marked it is checked, which makes the header
			// listener call selecionarTudo over every table item.
			int selecionando = 0;
			int naoSelecionando = 0;
			for (Map.Entry<T, BooleanProperty> entry : map.entrySet()) {
				if (entry.getValue().get()) {
					selecionando++;
				} else {
					naoSelecionando++;
				}
			}

			if (naoSelecionando > 0 && selecionando > 0) {
				spcbSelecionarTodos.setAllowIndeterminate(true);
				spcbSelecionarTodos.setIndeterminate(true);
			} else if (naoSelecionando > 0) {
				spcbSelecionarTodos.setIndeterminate(false);
				spcbSelecionarTodos.setAllowIndeterminate(false);
				spcbSelecionarTodos.setSelected(false);
			} else if (selecionando > 0) {
				spcbSelecionarTodos.setIndeterminate(false);
				spcbSelecionarTodos.setAllowIndeterminate(false);
				spcbSelecionarTodos.setSelected(true);
			}
		});

		// Runs once per changed row, so a bulk call fires the callback for each row whose value
		// actually changes; exceptions from it are printed and swallowed.
		booleanProperty.addListener((obs, o, n) -> {
			if (onColumnSelecaoChange != null) {
				try {
					onColumnSelecaoChange.run();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		map.put(value, booleanProperty);
		return booleanProperty;
	}

	/**
	 * Order follows HashMap iteration, not the table's row order.
	 */
	public List<T> getSelecionados() {
		List<T> list = new ArrayList<T>();
		map.forEach((k, v) -> {
			if (v.get()) {
				list.add(k);
			}
		});
		return list;
	}

	/**
	 * Goes through every table item, including rows never rendered, and resets the header last,
	 * after the per-row recounts.
	 */
	public void limparSelecao() {
		for (T t : getTableView().getItems()) {
			BooleanProperty property = getProperty(t);
			property.set(false);
			map.put(t, property);
		}
		spcbSelecionarTodos.setIndeterminate(false);
		spcbSelecionarTodos.setAllowIndeterminate(false);
		spcbSelecionarTodos.setSelected(false);
	}

	/**
	 * Rows already marked do not change and fire nothing; the recount on the last changed row
	 * checks the header.
	 */
	public void selecionarTudo() {
		for (T t : getTableView().getItems()) {
			BooleanProperty property = getProperty(t);
			property.set(true);
			map.put(t, property);
		}
	}

	public void selecionar(T item) {
		getProperty(item).set(true);
	}

	public void removerSelecao(T item) {
		getProperty(item).set(false);
	}

	public void addOnColumnSelecaoChanger(Runnable onColumnSelecaoChange) {
		this.onColumnSelecaoChange = onColumnSelecaoChange;
	}

	/**
	 * Shows a CheckBox kept in step with the row's property by hand: updateItem pushes the value
	 * in and the listener pushes user clicks out.
	 */
	class TableCellSelecao extends TableCell<T, Boolean> {

		private CheckBox checkBox;
		private boolean atualizando;

		public TableCellSelecao() {
			setAlignment(Pos.CENTER);
			setPadding(new Insets(0));
			checkBox = new CheckBox();
			checkBox.setPadding(new Insets(0));
			checkBox.setFocusTraversable(false);
			checkBox.selectedProperty().addListener((ChangeListener<Boolean>) (obs, oldValue, newValue) -> {
				// Skips changes made by updateItem itself, which would otherwise move the table
				// selection and rewrite the property during rendering.
				if (atualizando) {
					return;
				}
				// A click also selects the row in the table's selection model, so a later Space
				// acts on the same row.
				getTableView().getSelectionModel().select(getIndex());
				T rowItem = getTableView().getItems().get(getIndex());
				if (newValue) {
					selecionar(rowItem);
				} else {
					removerSelecao(rowItem);
				}
			});
		}

		@Override
		protected void updateItem(Boolean item, boolean empty) {
			super.updateItem(item, empty);
			// Empty rows show no box.
			if (!empty) {
				atualizando = true;
				try {
					checkBox.setSelected(item);
				} finally {
					atualizando = false;
				}

				setGraphic(checkBox);
			} else {
				setGraphic(null);
			}
		}
	};
}
