package br.sg3.lib.m004;

import br.sg3.gui.base.ISpComponent;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.input.SpTextField;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.layout.HBox;

/**
 * Linha de edição de um telefone: tipo, DDI, DDD, número e botão excluir.
 */
class ListCellDetalheContatoTelefone extends ListCell<DetalheTelefone> {

    private final SpTextField tfTipo = new SpTextField();
    private final SpTextField tfDdi = new SpTextField();
    private final SpTextField tfDdd = new SpTextField();
    private final SpTextField tfNumero = new SpTextField();
    private final HBox hBox;
    private DetalheTelefone ligado;

    public ListCellDetalheContatoTelefone(BiConsumer<ListView<DetalheTelefone>, DetalheTelefone> excluir, Consumer<ISpComponent> registrador) {
        tfTipo.setPromptText("Tipo");
        tfTipo.setPrefWidth(65);
        tfDdi.setPromptText("DDI");
        tfDdi.setPrefWidth(40);
        tfDdd.setPromptText("DDD");
        tfDdd.setPrefWidth(45);
        tfNumero.setPromptText("Número");
        tfNumero.setPrefWidth(90);
        SpButton btExcluir = new SpButton("X");
        btExcluir.setOnAction(e -> excluir.accept(getListView(), getItem()));
        hBox = new HBox(2, tfTipo, tfDdi, tfDdd, tfNumero, btExcluir);

        registrador.accept(tfTipo);
        registrador.accept(tfDdi);
        registrador.accept(tfDdd);
        registrador.accept(tfNumero);
        registrador.accept(btExcluir);
    }

    @Override
    protected void updateItem(DetalheTelefone item, boolean empty) {
        super.updateItem(item, empty);
        if (ligado != null) {
            tfTipo.textProperty().unbindBidirectional(ligado.tipoPersonalizadoTelefoneProperty());
            tfDdi.textProperty().unbindBidirectional(ligado.ddiProperty());
            tfDdd.textProperty().unbindBidirectional(ligado.dddProperty());
            tfNumero.textProperty().unbindBidirectional(ligado.descricaoTelefoneProperty());
        }
        ligado = empty ? null : item;
        if (ligado == null) {
            setGraphic(null);
        } else {
            tfTipo.textProperty().bindBidirectional(ligado.tipoPersonalizadoTelefoneProperty());
            tfDdi.textProperty().bindBidirectional(ligado.ddiProperty());
            tfDdd.textProperty().bindBidirectional(ligado.dddProperty());
            tfNumero.textProperty().bindBidirectional(ligado.descricaoTelefoneProperty());
            setGraphic(hBox);
        }
    }
}
