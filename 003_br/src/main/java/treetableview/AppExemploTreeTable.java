/*
 * Shows a one-column tree table of a three-level family: pai has two children, and the first child
 * has one grandchild. The Pessoa links are built first and TreeItemPessoa then mirrors them into
 * tree items. Children added after the root item is created would not appear.
 */
package treetableview;

import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Exemplo TreeTable")
class AppExemploTreeTable extends Slayer {

	public static void main(String[] args) {
		RunTesteFX.open(AppExemploTreeTable::new);
	}
	public AppExemploTreeTable() {

		addtoolBarButtonFechar();
	}

	@Override
	protected Node getCenter() {

		VBox root = new VBox();
		root.setPrefSize(500, 500);

		TreeTableView<Pessoa> treeTableView = new TreeTableView<Pessoa>();

		TreeTableColumn<Pessoa, Pessoa> tcNome = new TreeTableColumn<>("nome");
		tcNome.setPrefWidth(150);
		// The row's whole Pessoa is wrapped in a new property, so MyTreTableCell receives the full
		// object rather than one field.
		tcNome.setCellValueFactory(cdf -> new SimpleObjectProperty<Pessoa>(cdf.getValue().getValue()));
		tcNome.setCellFactory(c -> new MyTreTableCell());

		treeTableView.getColumns().add(tcNome);

		Pessoa pai 		= new Pessoa("pai");
		Pessoa filho1 	= new Pessoa("filho 1 ");
		Pessoa filho2 	= new Pessoa("filho 2 ");
		Pessoa neto1 	= new Pessoa("neto 1 ");

		pai.addFilho(filho1);
		pai.addFilho(filho2);
		filho1.addFilho(neto1);

		TreeItem<Pessoa> treeItemRoot = new TreeItemPessoa(pai);

		treeTableView.setRoot(treeItemRoot);

		root.getChildren().add(treeTableView);

		// Selecting pai after the tree is built cascades through the listeners, so filho 1, filho
		// 2 and neto 1 also become selected.
		pai.selectedProperty().set(true);

		return root;
	}

}
