/*
 * Read-only labelled text field: a caption Label above a TextField that cannot be edited or
 * focused, both inside a padded VBox that getNode returns for placement in a layout.
 */
package br.garvirex.silo.client.componente;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;

public final class CampoTextField {

    private final Label label;
    private final TextField textField;
    private VBox componente = new VBox();

    public CampoTextField() {
        label = new Label();
        label.getStyleClass().add("label");
        textField = new TextField();
        textField.setEditable(false);
        textField.setFocusTraversable(false);
        textField.getStyleClass().add("component");
        componente.setPadding(new Insets(2D));
        componente.getChildren().add(label);
        componente.getChildren().add(textField);
    }

    public void setTitulo(String titulo) {
        label.setText(titulo);
    }

    public void setValor(String valor) {
        textField.setText(valor);
    }

    /**
     * Locks the text field to a single width by giving min, preferred and max the same value; the
     * outer VBox is not touched here.
     */
    public void setLargura(Double largura) {
        textField.setMinWidth(largura);
        textField.setPrefWidth(largura);
        textField.setMaxWidth(largura);
    }

    public Node getNode() {
        return componente;
    }

    /**
     * Sets the column count and derives the outer box width by taking each character as half the
     * font size; with a 14-point font and 20 columns the box gets 14 / 2 × 20 = 140 as min and
     * preferred width.
     */
    public void setPrefRowCount(int prefColumnCount) {
        textField.setPrefColumnCount(prefColumnCount);
        double width = textField.getFont().getSize() / 2D * prefColumnCount;
        componente.setMinWidth(width);
        componente.setPrefWidth(width);
    }
}
