/*
 * Renders list or combo box items: an IEnum shows its description and the icon from
 * TableCellEnum.getGrafic, anything else shows its toString with no icon, and an empty cell is
 * blanked.
 */
package br.garvirex.silo.client.componente.renderer;

import br.garvirex.silodigital.server.enums.IEnum;

import javafx.scene.control.ListCell;

public class ComboListCellEnum<S> extends ListCell<S> {

    @Override
    protected void updateItem(S item, boolean empty) {
        super.updateItem(item, empty);
        if (item != null && !empty) {
            if (item instanceof IEnum) {
                setText(((IEnum) item).getDescricao());
                setGraphic(TableCellEnum.getGrafic(item));
            } else {
                setText(item.toString());
                setGraphic(null);
            }
        } else {
            setText("");
            setGraphic(null);
        }

        // Booleans go through the toString branch first, and this block then relabels them Sim or
        // Não.
        if (item instanceof Boolean) {
            if ((Boolean) item) {
                setText("Sim");
            } else {
                setText("Não");
            }
        }

    }
}
