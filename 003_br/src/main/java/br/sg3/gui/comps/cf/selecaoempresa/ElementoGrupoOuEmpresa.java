/*
 * Holds the display state of one tree node, either a group or a company. The id and label are
 * copied from the source object at construction. Two mutable boolean properties, selected and
 * indeterminate, are what tree cells bind their check boxes to. The id and label are exposed only
 * as read-only properties and are set through casts inside the constructors, so outside code can
 * read them but not change them.
 */
package br.sg3.gui.comps.cf.selecaoempresa;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleObjectProperty;

/**
 * Elemento Grupo ou Empresa
 *
 */
class ElementoGrupoOuEmpresa {

    private final ReadOnlyProperty<Integer> id = new SimpleObjectProperty<Integer>();
    private final ReadOnlyProperty<String> text = new SimpleObjectProperty<String>();
    private final ObjectProperty<Boolean> selected = new SimpleObjectProperty<Boolean>(false);
    private final ObjectProperty<Boolean> indeterminate = new SimpleObjectProperty<Boolean>(false);
    /**
     * True only when built from a Folha; group nodes keep false, and only company nodes contribute
     * ids to the tree's list of selected ids.
     */
    private boolean isEmpresa;

    public ElementoGrupoOuEmpresa(Grupo grupo) {
        ((SimpleObjectProperty<Integer>) id).set(grupo.getId()); 
        ((SimpleObjectProperty<String>) text).set(grupo.getText());
    }
    
    public ElementoGrupoOuEmpresa(Folha empresa) {
        isEmpresa = true;
        ((SimpleObjectProperty<Integer>) id).set(empresa.getId());
        ((SimpleObjectProperty<String>) text).set(empresa.getText());
    }

    public ReadOnlyProperty<Integer> getIdProperty() {
        return id;
    }

    public ReadOnlyProperty<String> getTextProperty() {
        return text;
    }
    
    public Integer getId() {
        return id.getValue();
    }
    
    public String getText() {
        return text.getValue();
    }
    
    public ObjectProperty<Boolean> selectedProperty() {
        return selected;
    }
    
    public ObjectProperty<Boolean> indeterminateProperty() {
        return indeterminate;
    }


    @Override
    public String toString() {
        return "ElementoGrupoOuEmpresa [id=" + id + ", text=" + text + ", selected=" + selected + ", indeterminate=" + indeterminate + "]";
    }

    public boolean isEmpresa() {
        return isEmpresa;
    }
}
