/*
 * Turns a Grupo into a tree of items recursively: each group's node lists its subgroups first,
 * then its companies, and each company becomes a node with no children; a null list of groups or
 * companies adds nothing.
 */
package br.sg3.gui.comps.cf.selecaoempresa;

import javafx.scene.control.TreeItem;

public class TreeItemGrupoEmpresa extends TreeItem<ElementoGrupoOuEmpresa>{
    public TreeItemGrupoEmpresa(Grupo root) {
        ElementoGrupoOuEmpresa value = new ElementoGrupoOuEmpresa(root);
        setValue(value);
        if (root.getGrupos() != null) {
            for (Grupo grupoEmpresa : root.getGrupos()) {
                getChildren().add(new TreeItemGrupoEmpresa(grupoEmpresa));
            }
        }
        if (root.getFolhas() != null) {
            for (Folha empresa : root.getFolhas()) {
                getChildren().add(new TreeItemGrupoEmpresa(empresa));
            }
        }
    }
    
    private TreeItemGrupoEmpresa(Folha empresa) {
        ElementoGrupoOuEmpresa value = new ElementoGrupoOuEmpresa(empresa);
        setValue(value);
    }
}
