package br.sg3.lib.m004;

import br.sg3.gui.base.Sg3Property;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

/**
 * Modelo de um contato (nome, telefones, endereços web e observações); o VO fica com a implementação.
 */
public abstract class ContatoBase<V> extends Sg3Property<V> {

    private final StringProperty nome = new SimpleStringProperty();
    private final StringProperty observacao = new SimpleStringProperty();
    private final ObjectProperty<ObservableList<DetalheTelefone>> detalhesTelefone = new SimpleObjectProperty<>(FXCollections.observableArrayList());
    private final ObjectProperty<ObservableList<DetalheWeb>> detalhesWeb = new SimpleObjectProperty<>(FXCollections.observableArrayList());

    public ContatoBase() {
        registrar(nome);
        registrar(observacao);
        registrar(detalhesTelefone);
        registrar(detalhesWeb);
    }

    public final StringProperty nomeProperty() {
        return nome;
    }

    public final String getNome() {
        return nome.get();
    }

    public final void setNome(String nome) {
        this.nome.set(nome);
    }

    public final StringProperty observacaoProperty() {
        return observacao;
    }

    public final String getObservacao() {
        return observacao.get();
    }

    public final void setObservacao(String observacao) {
        this.observacao.set(observacao);
    }

    public final ObservableList<DetalheTelefone> getDetalhesTelefone() {
        return detalhesTelefone.get();
    }

    public final void setDetalhesTelefone(ObservableList<DetalheTelefone> detalhesTelefone) {
        this.detalhesTelefone.set(detalhesTelefone);
    }

    public final ObjectProperty<ObservableList<DetalheWeb>> detalhesWebProperty() {
        return detalhesWeb;
    }

    public final ObservableList<DetalheWeb> getDetalhesWeb() {
        return detalhesWeb.get();
    }

    public final void setDetalhesWeb(ObservableList<DetalheWeb> detalhesWeb) {
        this.detalhesWeb.set(detalhesWeb);
    }
}
