/*
 * Shows each tree node as a checkbox bound two-way to the node value's selected and indeterminate
 * properties, plus the node's text. When a checkbox changes, the listener installed by updateItem
 * stores the value on the item, then pushes it down to every descendant and recomputes each
 * ancestor's state from its children. Cells are reused for different items, so each updateItem
 * first detaches the listener and bindings left from the previous item before attaching new ones.
 */
package br.sg3.gui.comps.cf.selecaoempresa;

import javafx.beans.property.ObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TreeCell;
import javafx.scene.control.TreeItem;

/**
 * Elemento da árvore
 *
 */
class MyTreeCell extends TreeCell<ElementoGrupoOuEmpresa> {
    
    /**
     * Static so all cells share it: propagation changes other items' properties, which through
     * their bindings fire other cells' listeners; the flag lets only the listener that started the
     * change propagate.
     */
    private static boolean ignoreListners = false;
            
    private CheckBox checkBox = new CheckBox();
    /**
     * Kept so the next updateItem can unbind from the item this cell showed before.
     */
    private ObjectProperty<Boolean> lastSelectedProperty;
    private ObjectProperty<Boolean> lastIndeterminateProperty;
    private ChangeListener<Boolean> lastListener;
    
    public MyTreeCell() {
    }
    
    @Override
    protected void updateItem(ElementoGrupoOuEmpresa item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty && item != null) {
            // remover lastlistenner
            if (lastListener != null) {
                // Without removal the old listener, which captured the previous item, would keep
                // firing and write to that item.
                checkBox.selectedProperty().removeListener(lastListener);
            }
            
            // instalar
            lastListener = new ChangeListener<Boolean>() {

                @Override
                public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                    if (ignoreListners) {
                        return;
                    }
                    ignoreListners = true;
                    // A direct toggle resolves the node, so it can no longer be indeterminate.
                    checkBox.indeterminateProperty().set(false);
                    item.selectedProperty().set(newValue);
                    marcarPais();
                    // Ancestors are fixed before children are rewritten, which is sound because an
                    // ancestor reads only its children's selected and indeterminate values and
                    // those children keep their states.
                    marcarFilhos(getTreeItem(), newValue);
                    ignoreListners = false;
                }

                private void marcarPais() {
                        if (getTreeItem() == null) {
                            return;
                        }
                        TreeItem<ElementoGrupoOuEmpresa> parent = getTreeItem().getParent();
                        while (parent != null) {
                            // Parent becomes selected when every child is selected, e.g. three
                            // children with three selected gives a count of 3 equal to size 3.
                            if (parent.getChildren().stream().filter(i -> i.getValue().selectedProperty().get()).count() == parent.getChildren().size()) {
                                parent.getValue().indeterminateProperty().set(false);
                                parent.getValue().selectedProperty().set(true);
                                
                            } else if (parent.getChildren().stream().filter(i -> !i.getValue().selectedProperty().get()).count() == parent.getChildren().size()) {
                                parent.getValue().indeterminateProperty().set(false);
                                parent.getValue().selectedProperty().set(false);
                            } else {
                                // filhos mistos: o pai fica incerto
                                if (parent.getChildren().stream().filter(i -> i.getValue().indeterminateProperty().get()).count() > 0) {
                                    parent.getValue().indeterminateProperty().set(true);
                                    parent.getValue().selectedProperty().set(false);
                                } else {
                                    parent.getValue().indeterminateProperty().set(true);
                                    parent.getValue().selectedProperty().set(false);
                                }
                            }
                            
                            // Walks upward to the root, so each ancestor is judged after the level
                            // below it has been updated.
                            parent = parent.getParent();
                        }
                    }

                // Depth-first recursion that gives the whole subtree the new value and clears
                // indeterminate at each level.
                private void marcarFilhos(TreeItem<ElementoGrupoOuEmpresa> treeItem, Boolean newValue) {
                    if ((treeItem == null) ||
                        (treeItem.getChildren() == null)) {
                        return;
                    }
                    for (TreeItem<ElementoGrupoOuEmpresa> children : treeItem.getChildren()) {
                        children.getValue().indeterminateProperty().set(false);
                        children.getValue().selectedProperty().set(newValue);
                        marcarFilhos(children, newValue);
                    }
                    
                }
            };
            
            // desconecta selected
            if (lastSelectedProperty != null) {
                // Unbinding first matters: a checkbox still bound to the old item would tie the
                // old and new items' properties together.
                checkBox.selectedProperty().unbindBidirectional(lastSelectedProperty);
            }
            // deconecta indeterminate
            if (lastIndeterminateProperty != null) {
                checkBox.indeterminateProperty().unbindBidirectional(lastIndeterminateProperty);
            }
            // bindBidirectional copies the item's current value into the checkbox, so the checkbox
            // shows the new item's state.
            lastSelectedProperty = item.selectedProperty();
            lastIndeterminateProperty = item.indeterminateProperty();
            // conectar novamente selected
            checkBox.selectedProperty().bindBidirectional(lastSelectedProperty);
            // conectar novamente indeterminate
            checkBox.indeterminateProperty().bindBidirectional(lastIndeterminateProperty);
            // só depois de conectar: a troca de item não propaga a marca do novo item
            checkBox.selectedProperty().addListener(lastListener);
            
            
           
            setGraphic(checkBox);
            setText(item.getText());
        } else {
            // Empty or reused cells must drop the checkbox and text, otherwise a stale node would
            // still appear.
            setGraphic(null);
            setText(null);
        }
    }
}
