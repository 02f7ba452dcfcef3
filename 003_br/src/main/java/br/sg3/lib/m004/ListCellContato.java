package br.sg3.lib.m004;

import br.sg3.gui.base.ISpComponent;
import br.sg3.gui.comps.action.SpButton;

import java.util.function.Consumer;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;

/**
 * Linha da lista de contatos: nome e botões editar/excluir.
 */
class ListCellContato<T extends ContatoBase<?>> extends ListCell<T> {

    private final Label lblNome = new Label();
    private final HBox hBox;

    public ListCellContato(Consumer<ISpComponent> registrador, Consumer<T> editar, Consumer<T> excluir) {
        SpButton btEditar = new SpButton("Editar");
        btEditar.setOnAction(e -> editar.accept(getItem()));
        SpButton btExcluir = new SpButton("Excluir");
        btExcluir.setOnAction(e -> excluir.accept(getItem()));

        Region espaco = new Region();
        HBox.setHgrow(espaco, Priority.ALWAYS);
        hBox = new HBox(5, lblNome, espaco, btEditar, btExcluir);
        hBox.setAlignment(Pos.CENTER_LEFT);

        registrador.accept(btEditar);
        registrador.accept(btExcluir);
    }

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        lblNome.textProperty().unbind();
        if (empty || item == null) {
            setGraphic(null);
        } else {
            lblNome.textProperty().bind(item.nomeProperty());
            setGraphic(hBox);
        }
    }
}
