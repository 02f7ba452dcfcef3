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
 * Linha de edição de um endereço web: tipo, endereço e botão excluir.
 */
class ListCellDetalheContatoWeb extends ListCell<DetalheWeb> {

    private final SpTextField tfTipo = new SpTextField();
    private final SpTextField tfEndereco = new SpTextField();
    private final HBox hBox;
    private DetalheWeb ligado;

    public ListCellDetalheContatoWeb(BiConsumer<ListView<DetalheWeb>, DetalheWeb> excluir, Consumer<ISpComponent> registrador) {
        tfTipo.setPromptText("Tipo");
        tfTipo.setPrefWidth(65);
        tfEndereco.setPromptText("Endereço");
        tfEndereco.setPrefWidth(159);
        SpButton btExcluir = new SpButton("X");
        btExcluir.setOnAction(e -> excluir.accept(getListView(), getItem()));
        hBox = new HBox(2, tfTipo, tfEndereco, btExcluir);

        registrador.accept(tfTipo);
        registrador.accept(tfEndereco);
        registrador.accept(btExcluir);
    }

    @Override
    protected void updateItem(DetalheWeb item, boolean empty) {
        super.updateItem(item, empty);
        if (ligado != null) {
            tfTipo.textProperty().unbindBidirectional(ligado.tipoPersonalizadoWebProperty());
            tfEndereco.textProperty().unbindBidirectional(ligado.descricaoWebProperty());
        }
        ligado = empty ? null : item;
        if (ligado == null) {
            setGraphic(null);
        } else {
            tfTipo.textProperty().bindBidirectional(ligado.tipoPersonalizadoWebProperty());
            tfEndereco.textProperty().bindBidirectional(ligado.descricaoWebProperty());
            setGraphic(hBox);
        }
    }
}
