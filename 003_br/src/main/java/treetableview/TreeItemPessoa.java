/*
 * Builds a TreeItem hierarchy mirroring a Pessoa and all its descendants, recursing into each
 * child once at construction.
 */
package treetableview;

import javafx.scene.control.TreeItem;

class TreeItemPessoa extends TreeItem<Pessoa> {

	public TreeItemPessoa(Pessoa pessoa) {
		super(pessoa);

		for(Pessoa filho :pessoa.getFilhos()) {

			TreeItemPessoa tiFilho = new TreeItemPessoa(filho);

			getChildren().add(tiFilho);
		}
	}
}
