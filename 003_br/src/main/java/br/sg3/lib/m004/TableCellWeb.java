/*
 * Renders a table cell whose value is a list of web details as a vertical stack of labels, one per
 * detail, each label's text two-way bound to that detail's description. A change listener on the
 * current list rebuilds the stack whenever that list changes.
 */
package br.sg3.lib.m004;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.VBox;

class TableCellWeb<T> extends TableCell<T, ObservableList<DetalheWeb>> {

    private VBox vBox;
    private ObservableList<DetalheWeb> lista;
    private final ListChangeListener<DetalheWeb> ouvinte = e -> update(lista);

    public TableCellWeb() {
        vBox = new VBox();
    }

    @Override
    protected void updateItem(ObservableList<DetalheWeb> item, boolean empty) {
        super.updateItem(item, empty);

        // The listener is taken off the list the cell showed before, so a reused cell is not
        // redrawn by changes to a row it no longer displays.
        if (lista != null) {
            lista.removeListener(ouvinte);
        }
        lista = item;
        if (item != null) {
            update(item);
            item.addListener(ouvinte);
            setGraphic(vBox);
        } else {
            setGraphic(null);
        }
    }

    private void update(ObservableList<DetalheWeb> item) {
        vBox.getChildren().clear();
        for (DetalheWeb detalheWeb : item) {
            Label label = new Label();
            label.textProperty().bindBidirectional(detalheWeb.descricaoWebProperty());
            vBox.getChildren().add(label);
        }
    }

}
