/*
 * Draws overlay markers on top of the standard list-view combo skin: a red asterisk for required,
 * an alert image for invalid and an action image when the combo has an ENTER handler. Each marker
 * sits in its own AnchorPane appended to the skin's children, so it is drawn over the default
 * content, with its visibility bound to the matching flag of the combo.
 */
package br.sg3.gui.comps.action;

import javafx.scene.control.skin.ComboBoxListViewSkin;

import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class SpComboBoxSkin<T> extends ComboBoxListViewSkin<T> {

    private SpComboBox<T> spComboBox;

    public SpComboBoxSkin(SpComboBox<T> spComboBox) {
        super(spComboBox);
        this.spComboBox = spComboBox;
        addObrigatorioIcon();
        addInvalidoEfeito();
        addLimparEstadoInvalido();
        addTemAcao();
    }

    private void addObrigatorioIcon() {
        AnchorPane anchorPane = new AnchorPane();
        Label required = new Label("*");
        required.setFont(new Font(16));
        required.setTextFill(Color.RED);
        required.visibleProperty().bind(spComboBox.obrigatorioProperty());
        // Hides the whole asterisk pane while the combo is invalid so the alert icon shows alone;
        // until the flag first changes the pane keeps its default visible state.
        spComboBox.invalidoProperty().addListener((obs, o, n) -> anchorPane.setVisible(!n));
        AnchorPane.setTopAnchor(required, -3.0);
        AnchorPane.setRightAnchor(required, 0.0);
        anchorPane.getChildren().add(required);
        getChildren().add(anchorPane);
    }

    private void addInvalidoEfeito() {
        AnchorPane anchorPane = new AnchorPane();
        Label icoInvalido = new Label();
        ImageView imageView = new ImageView(new Image(this.getClass().getResourceAsStream("/img/t32/IMG_MSG_ALERTA.png")));
        // Scaled to 16 by 16 to fit the field; the action image below keeps its own size.
        imageView.setFitHeight(16);
        imageView.setFitWidth(16);
        icoInvalido.setGraphic(imageView);
        icoInvalido.visibleProperty().bind(spComboBox.invalidoProperty());
        AnchorPane.setTopAnchor(icoInvalido, 0.0);
        AnchorPane.setRightAnchor(icoInvalido, -6.0);
        anchorPane.getChildren().add(icoInvalido);
        getChildren().add(anchorPane);
    }

    private void addTemAcao() {
        AnchorPane anchorPane = new AnchorPane();
        Label icoTemAcao = new Label();
        ImageView imageView = new ImageView(new Image(this.getClass().getResourceAsStream("/images/IMG_CMP_ACAO.png")));
        icoTemAcao.setGraphic(imageView);
        icoTemAcao.visibleProperty().bind(spComboBox.temAcaoProperty());
        AnchorPane.setTopAnchor(icoTemAcao, 0.0);
        AnchorPane.setRightAnchor(icoTemAcao, 8.0);
        anchorPane.getChildren().add(icoTemAcao);
        getChildren().add(anchorPane);
    }

    private void addLimparEstadoInvalido() {
        // Watches the value rather than the selection model, so a value set directly also clears
        // the invalid flag.
        spComboBox.valueProperty().addListener((obs, o, n) -> spComboBox.invalidoProperty().set(false));
    }
}
