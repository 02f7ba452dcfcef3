/*
 * Shows a window listing contacts, with an add button that creates a contact through the supplied
 * factory, appends it to the list and opens its edit screen. Each list cell can open the editor or
 * delete its contact, and deletion asks for confirmation first. getCenter creates the list view,
 * so it must run before setItens, and setConstrutor must be called before the add button is
 * pressed.
 */
package br.sg3.lib.m004;

import br.sg3.gui.base.ISpComponent;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.collection.SpListView;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Contatos")
class TelaContatos<T extends ContatoBase<?>> extends Slayer {

    private SpListView<T> listView;
    private Supplier<T> construtor;

    public TelaContatos() {
        addtoolBarButtonFechar();
    }

    public void setItens(ObservableList<T> itens) {
        listView.setItems(itens);
    }

    @Override
    protected Node getCenter() {
        SpButton btNovo = new SpButton();
        // Pressing Escape while the add button has focus closes this window.
        btNovo.putKeyAction(KeyCode.ESCAPE, this::close);
        btNovo.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(EIconesM004.ADICIONAR.getPath()))));
        // The new contact is added to the list before the editor opens, so it stays in the list
        // even if the editor is closed without typing anything.
        btNovo.setOnAction(e -> {
            T contatoBase = construtor.get();
            listView.getItems().add(contatoBase);
            abrirEdicao(contatoBase);
        });

        // Focus requests on the list are redirected to the add button.
        listView = new SpListView<T>() {
            @Override
            public void requestFocus() {
                btNovo.requestFocus();
            }
        };

        // chains each cell component after the previously registered one
        Consumer<ISpComponent> c = new Consumer<ISpComponent>() {
            // Starts at btNovo, so the first cell component is registered after the button, the
            // second after the first, and so on.
            private ISpComponent last = btNovo;

            @Override
            public void accept(ISpComponent comp) {
                registraComponente(comp, last);
                last = comp;
            }
        };
        listView.setCellFactory(e -> new ListCellContato<>(c, contato -> abrirEdicao(contato), contato -> {
            SlayerDialog dialog = SlayerDialogBuilder.buildDialogExcluir();
            // The contact is removed only when the dialog closes with the yes answer.
            dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> listView.getItems().remove(contato));
            open(dialog);
        }));

        TitledPane titledPane = new TitledPane() {
            @Override
            public void requestFocus() {
                // Focus on the pane goes to the list and from there to the add button.
                listView.requestFocus();
            }
        };
        titledPane.setCollapsible(false);

        BorderPane borderPane = new BorderPane();
        Label label = new Label();
        label.setText("Contatos");
        label.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(EIconesM004.CONTATOS.getPath()))));
        borderPane.setLeft(label);
        borderPane.setRight(btNovo);
        borderPane.setPrefWidth(400);

        titledPane.setGraphic(borderPane);
        titledPane.setContent(listView);
        registraComponente(btNovo);

        VBox vBox = new VBox();
        vBox.setPrefSize(400, 600);
        vBox.getChildren().add(titledPane);
        return vBox;
    }

    private void abrirEdicao(ContatoBase<?> contato) {
        TelaEdicaoContato slayer = new TelaEdicaoContato();
        slayer.setContato(contato);
        // The focus owner is captured before the editor opens so focus can be put back when it
        // exits. With no focus owner, no exit listener is added.
        Node focusOwner = getScene().getFocusOwner();
        if (focusOwner != null) {
            slayer.addExitListener(() -> focusOwner.requestFocus());
        }
        open(slayer);
    }

    public void setConstrutor(Supplier<T> construtor) {
        this.construtor = construtor;
    }

}
