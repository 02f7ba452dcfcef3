/*
 * Builds the edit form for one contact: a name field and an observations area two-way bound to the
 * contact, plus voice and web detail lists that show the contact's own observable lists. Each list
 * has an add button, and each row has a delete action confirmed by a dialog. getCenter creates the
 * empty container and setContato fills it, so getCenter must run first. Components are registered
 * in a chain so that each list's row components follow that list's add button.
 */
package br.sg3.lib.m004;

import br.sg3.gui.base.ISpComponent;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.input.SpTextArea;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;

import java.util.function.Consumer;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.TitledPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Contato")
class TelaEdicaoContato extends Slayer {

    /**
     * Shared width used for the panel's preferred width and for both list headers.
     */
    private static final int LARGURA_PAINEL = 300;

    private VBox vBox;

    public <T> void setContato(ContatoBase<T> contatoBase) {
        Label label = new Label("Nome:");

        SpTextField tfNome = new SpTextField();
        // Because the binding is two-way, typing writes straight into the contact, and there is no
        // separate save step.
        tfNome.textProperty().bindBidirectional(contatoBase.nomeProperty());
        tfNome.putKeyAction(KeyCode.ESCAPE, this::close);

        TitledPane titledPaneTelefones = new TitledPane();
        titledPaneTelefones.setCollapsible(false);
        titledPaneTelefones.setPrefHeight(200);
        titledPaneTelefones.setText("Voz");

        ListView<DetalheTelefone> listViewTelefones = new ListView<>();
        titledPaneTelefones.setContent(listViewTelefones);
        // The list view shows the contact's own list, so details added by the button appear at
        // once and rows removed from the view are removed from the contact.
        listViewTelefones.setItems(contatoBase.getDetalhesTelefone());

        SpButton buttonAddTel = new SpButton();
        buttonAddTel.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(EIconesM004.ADICIONAR.getPath()))));
        // Appends a new, empty phone detail to the contact's list, which also adds a row to the
        // list view.
        buttonAddTel.setOnAction(e -> contatoBase.getDetalhesTelefone().add(new DetalheTelefone()));

        TitledPane titledPaneWebs = new TitledPane();
        titledPaneWebs.setCollapsible(false);
        titledPaneWebs.setPrefHeight(200);
        titledPaneWebs.setText("Telefones");

        ListView<DetalheWeb> listViewWeb = new ListView<>();
        titledPaneWebs.setContent(listViewWeb);
        listViewWeb.setItems(contatoBase.getDetalhesWeb());

        SpButton buttonAddWeb = new SpButton();
        buttonAddWeb.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(EIconesM004.ADICIONAR.getPath()))));
        buttonAddWeb.setOnAction(e -> contatoBase.getDetalhesWeb().add(new DetalheWeb()));

        Label lblObs = new Label("Observações:");
        SpTextArea taObs = new SpTextArea();

        taObs.setPrefHeight(50);
        taObs.textProperty().bindBidirectional(contatoBase.observacaoProperty());

        vBox.getChildren().add(label);
        vBox.getChildren().add(tfNome);
        {
            BorderPane headTeleFones = new BorderPane();
            Label title = new Label("Voz");
            title.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(EIconesM004.VOIP.getPath()))));
            headTeleFones.setLeft(title);
            headTeleFones.setRight(buttonAddTel);
            headTeleFones.setPrefWidth(LARGURA_PAINEL);
            titledPaneTelefones.setGraphic(headTeleFones);
            // The text is cleared because the header graphic already carries the title and the add
            // button.
            titledPaneTelefones.setText("");
            vBox.getChildren().add(titledPaneTelefones);
        }
        {
            BorderPane headWebs = new BorderPane();
            Label title = new Label("Web");
            title.setGraphic(new ImageView(new Image(getClass().getResourceAsStream(EIconesM004.WEB.getPath()))));
            headWebs.setLeft(title);
            headWebs.setRight(buttonAddWeb);
            headWebs.setPrefWidth(LARGURA_PAINEL);
            titledPaneWebs.setGraphic(headWebs);
            titledPaneWebs.setText("");
            vBox.getChildren().add(titledPaneWebs);
        }
        vBox.getChildren().add(lblObs);
        vBox.getChildren().add(taObs);

        // The lists themselves are skipped by focus traversal, so focus moves through the
        // components inside the rows.
        listViewTelefones.setFocusTraversable(false);
        listViewWeb.setFocusTraversable(false);

        Consumer<ISpComponent> c = new Consumer<ISpComponent>() {
            // The first phone-row component is registered after buttonAddTel, and each later one
            // after the component before it.
            ISpComponent last = buttonAddTel;
            @Override
            public void accept(ISpComponent comp) {
                registraComponente(comp, last);
                last = comp;
            }
        };
        listViewTelefones.setCellFactory(e -> new ListCellDetalheContatoTelefone((l, i) -> {
            SlayerDialog dialog = SlayerDialogBuilder.buildDialogExcluir();
            // The row is removed only on a yes answer. The view's items are the contact's list, so
            // the detail is removed from the contact too.
            dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> l.getItems().remove(i));
            open(dialog);
        }, c));

        Consumer<ISpComponent> c2 = new Consumer<ISpComponent>() {
            // The web chain starts at buttonAddWeb and is kept separate from the phone chain.
            ISpComponent last = buttonAddWeb;
            @Override
            public void accept(ISpComponent comp) {
                registraComponente(comp, last);
                last = comp;
            }
        };
        listViewWeb.setCellFactory(e -> new ListCellDetalheContatoWeb((l, i) -> {
            SlayerDialog dialog = SlayerDialogBuilder.buildDialogExcluir();
            dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> l.getItems().remove(i));
            open(dialog);
        }, c2));

        registraComponente(tfNome);
        registraComponente(buttonAddTel);
        registraComponente(buttonAddWeb);
        registraComponente(taObs);
        // Enter in the observations area closes the form, and the bindings have already written
        // its edits into the contact.
        taObs.putKeyAction(KeyCode.ENTER, this::close);
    }

    @Override
    protected Node getCenter() {
        // Each call adds the close button and replaces vBox with a new, empty container that
        // setContato later fills.
        addtoolBarButtonFechar();
        vBox = new VBox();
        vBox.setPrefSize(LARGURA_PAINEL, 500);
        return vBox;
    }
}
