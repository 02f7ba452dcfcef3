package treetableview;

import javafx.beans.property.ObjectProperty;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TreeTableCell;

class MyTreTableCell extends TreeTableCell<Pessoa, Pessoa> {

	private final CheckBox checkBox = new CheckBox();
	private ObjectProperty<Boolean> ligado;

	@Override
	protected void updateItem(Pessoa item, boolean empty) {
		super.updateItem(item, empty);
		if (ligado != null) {
			checkBox.selectedProperty().unbindBidirectional(ligado);
			ligado = null;
		}
		if (empty || item == null) {
			setGraphic(null);
			setText(null);
		} else {
			ligado = item.selectedProperty();
			checkBox.selectedProperty().bindBidirectional(ligado);
			setGraphic(checkBox);
			setText(item.getNome());
		}
	}
}
