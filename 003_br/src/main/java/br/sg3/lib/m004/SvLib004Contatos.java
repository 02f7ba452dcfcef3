package br.sg3.lib.m004;

import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.form.base.Slayer;

import java.util.function.Supplier;

import javafx.collections.ObservableList;
import javafx.scene.control.TableColumn;

/**
 * Serviço da biblioteca de contatos: tela de edição da lista e colunas de uma tabela de contatos.
 */
public class SvLib004Contatos {

    public <T extends ContatoBase<?>> Slayer getTelaContatos(Supplier<T> construtor, ObservableList<T> itens) {
        TelaContatos<T> telaContatos = new TelaContatos<>();
        telaContatos.setConstrutor(construtor);
        telaContatos.setItens(itens);
        return telaContatos;
    }

    public <T extends ContatoBase<?>> void configuraTabelaContatos(SpTableView<T> tabela) {
        TableColumn<T, String> tcNome = new TableColumn<>("Nome");
        tcNome.setCellValueFactory(cdf -> cdf.getValue().nomeProperty());
        tcNome.setPrefWidth(150);

        TableColumn<T, ObservableList<DetalheWeb>> tcWeb = new TableColumn<>("Web");
        tcWeb.setCellValueFactory(cdf -> cdf.getValue().detalhesWebProperty());
        tcWeb.setCellFactory(tc -> new TableCellWeb<>());
        tcWeb.setPrefWidth(250);

        tabela.getColumns().add(tcNome);
        tabela.getColumns().add(tcWeb);
    }
}
