/*
 * Check-box tree of groups and companies, built from a supplied root, that publishes the ids of
 * the checked companies as a comma-separated string. One shared listener on every node's selected
 * property rebuilds that string on any change, whether it comes from a cell cascade, the space key
 * or setIdsSelected. The tree opens fully expanded with the root selected. setIdsSelected clears
 * all checks and then checks the leaves whose ids appear in the given text.
 */
package br.sg3.gui.comps.cf.selecaoempresa;

import br.sg3.gui.base.ISpComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyStringProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Arvore de seleção
 *
 */
public class SpTreeViewSelecaoEmpresa extends TreeView<ElementoGrupoOuEmpresa> implements ISpComponent {
    
    /**
     * Starts empty and holds the checked company ids in tree order, such as 1,2,5.
     */
    private final SimpleStringProperty selecteds = new SimpleStringProperty("");
    private TreeItemGrupoEmpresa root;
    private Map<KeyCode, EventHandler<KeyEvent>> events = new HashMap<KeyCode, EventHandler<KeyEvent>>();

    public SpTreeViewSelecaoEmpresa(Supplier<Grupo> getRoot) {
        eventAccept(this);
        // The supplier is called once; the tree is a snapshot and is not rebuilt later.
        Grupo grupoEmpresaRoot = getRoot.get();
        root = new TreeItemGrupoEmpresa(grupoEmpresaRoot);
        instalarListner();
        setRoot(root);
        setCellFactory((TreeView<ElementoGrupoOuEmpresa> tv) -> new MyTreeCell());
        expand(root);
        getSelectionModel().select(root);
        
            // marcar/desmarcar o elemento se for espaço
            addEventFilter(KeyEvent.KEY_PRESSED, e -> {
                if (e.getCode() == KeyCode.SPACE) {
                    TreeItem<ElementoGrupoOuEmpresa> selected = getSelectionModel().getSelectedItem();
                    if (selected != null) {
                        // Toggles the focused node's own value; if its row is shown, the bound
                        // cell check box follows and its listener cascades the change to parents
                        // and children. runLater re-selects the node once this key event has been
                        // handled.
                        selected.getValue().selectedProperty().set(!selected.getValue().selectedProperty().get());
                        // seleciona o item novamente depois do evento
                        Platform.runLater(() -> getSelectionModel().select(selected));
                    }
                }
            });
    }
    
    /**
     * One listener instance is shared by every node, and any change rebuilds the whole id string.
     */
    private void instalarListner() {
        ChangeListener<Boolean> listener = (observable, oldValue, newValue) -> updateSelecteds();
        instalarListner(root, listener);
    }
    
    private void instalarListner(TreeItemGrupoEmpresa treeItemGrupoEmpresa, ChangeListener<Boolean> listener) {
        treeItemGrupoEmpresa.getValue().selectedProperty().addListener(listener);
        for (TreeItem<ElementoGrupoOuEmpresa> treeItem : treeItemGrupoEmpresa.getChildren()) {
            instalarListner((TreeItemGrupoEmpresa) treeItem, listener);
        }
    }
    
    private void expand(TreeItem<ElementoGrupoOuEmpresa> item) {
        item.setExpanded(true);
        for (TreeItem<ElementoGrupoOuEmpresa> children : item.getChildren()) {
            expand(children);
        }
    }

    public ReadOnlyStringProperty idsSelecteds() {
        return selecteds;
    }
    
    private void updateSelecteds() {
        List<Integer> ids = new ArrayList<Integer>();
        getSelecteds(root, ids);
        // Ids are joined in depth-first order, for example 1,2,5; setting an equal string fires no
        // change, so listeners such as the text field hear only real changes.
        selecteds.set(ids.stream().map(id -> String.valueOf(id)).collect(Collectors.joining(",")));
    }
    
    private void getSelecteds(TreeItemGrupoEmpresa treeItemGrupoEmpresa, List<Integer> ids) {
        // Only company nodes add ids; a checked group adds nothing itself, and its companies are
        // found by the recursion.
        if (treeItemGrupoEmpresa.getValue().isEmpresa() && treeItemGrupoEmpresa.getValue().selectedProperty().get()) {
            ids.add(treeItemGrupoEmpresa.getValue().getId());
        }
        for (TreeItem<ElementoGrupoOuEmpresa> treeItem : treeItemGrupoEmpresa.getChildren()) {
            getSelecteds((TreeItemGrupoEmpresa) treeItem, ids);
        }
    }

    /**
     * Unchecks everything first, then checks each leaf whose id matches a piece of the text.
     * Pieces that are not integers, such as x or ' 5' with its space, are skipped, so 3,x,5 checks
     * companies 3 and 5.
     */
    public void setIdsSelected(String text) {
        limparSelecionados(root);
        for (String string : text.split(",")) {
            try {
                Integer id = new Integer(string);
                select(root, id);
            } catch (Exception e) {}
        }
    }
    
    private void limparSelecionados(TreeItemGrupoEmpresa treeItemGrupoEmpresa) {
        treeItemGrupoEmpresa.getValue().selectedProperty().set(false);
        for (TreeItem<ElementoGrupoOuEmpresa> treeItem : treeItemGrupoEmpresa.getChildren()) {
            limparSelecionados((TreeItemGrupoEmpresa) treeItem);
        }
    }

    private void select(TreeItemGrupoEmpresa treeItemGrupoEmpresa, Integer id) {
        // isLeaf means no children, so a group with no subgroups or companies can match by id as
        // well.
        if (treeItemGrupoEmpresa.isLeaf() && treeItemGrupoEmpresa.getValue().getId().equals(id)) {
            treeItemGrupoEmpresa.getValue().selectedProperty().set(true);
        }
        for (TreeItem<ElementoGrupoOuEmpresa> treeItem : treeItemGrupoEmpresa.getChildren()) {
            select((TreeItemGrupoEmpresa) treeItem, id);
        }
    }

    @Override
    public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
        return events;
    }

    @Override
    public BooleanProperty bloqueadoProperty() {
        return null;
    }

    @Override
    public BooleanProperty invalidoProperty() {
        return null;
    }

    @Override
    public BooleanProperty obrigatorioProperty() {
        return null;
    }
}
