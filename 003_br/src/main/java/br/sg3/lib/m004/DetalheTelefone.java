package br.sg3.lib.m004;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * Telefone de um contato: tipo (texto livre), DDI, DDD e número.
 */
public class DetalheTelefone {

    private Integer id;
    private final StringProperty tipoPersonalizadoTelefone = new SimpleStringProperty();
    private final StringProperty descricaoTelefone = new SimpleStringProperty();
    private final StringProperty ddd = new SimpleStringProperty();
    private final StringProperty ddi = new SimpleStringProperty();

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public StringProperty tipoPersonalizadoTelefoneProperty() {
        return tipoPersonalizadoTelefone;
    }

    public String getTipoPersonalizadoTelefone() {
        return tipoPersonalizadoTelefone.get();
    }

    public void setTipoPersonalizadoTelefone(String tipoPersonalizadoTelefone) {
        this.tipoPersonalizadoTelefone.set(tipoPersonalizadoTelefone);
    }

    public StringProperty descricaoTelefoneProperty() {
        return descricaoTelefone;
    }

    public String getDescricaoTelefone() {
        return descricaoTelefone.get();
    }

    public void setDescricaoTelefone(String descricaoTelefone) {
        this.descricaoTelefone.set(descricaoTelefone);
    }

    public StringProperty dddProperty() {
        return ddd;
    }

    public String getDdd() {
        return ddd.get();
    }

    public void setDdd(String ddd) {
        this.ddd.set(ddd);
    }

    public StringProperty ddiProperty() {
        return ddi;
    }

    public String getDdi() {
        return ddi.get();
    }

    public void setDdi(String ddi) {
        this.ddi.set(ddi);
    }
}
