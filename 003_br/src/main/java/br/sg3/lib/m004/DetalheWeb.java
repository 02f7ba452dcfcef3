package br.sg3.lib.m004;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Endereço web de um contato (e-mail, skype...): tipo (texto livre) e endereço.
 */
public class DetalheWeb {

    private Integer id;
    private final StringProperty tipoPersonalizadoWeb = new SimpleStringProperty();
    private final StringProperty descricaoWeb = new SimpleStringProperty();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public StringProperty tipoPersonalizadoWebProperty() {
        return tipoPersonalizadoWeb;
    }

    public String getTipoPersonalizadoWeb() {
        return tipoPersonalizadoWeb.get();
    }

    public void setTipoPersonalizadoWeb(String tipoPersonalizadoWeb) {
        this.tipoPersonalizadoWeb.set(tipoPersonalizadoWeb);
    }

    public StringProperty descricaoWebProperty() {
        return descricaoWeb;
    }

    public String getDescricaoWeb() {
        return descricaoWeb.get();
    }

    public void setDescricaoWeb(String descricaoWeb) {
        this.descricaoWeb.set(descricaoWeb);
    }
}
