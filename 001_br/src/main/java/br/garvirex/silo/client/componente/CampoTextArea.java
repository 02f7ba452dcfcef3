/*
 * Read-only labelled text area: a caption Label above a wrapping TextArea that cannot be edited or
 * focused, both inside a padded VBox that getNode returns for placement in a layout.
 */
package br.garvirex.silo.client.componente;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.layout.VBox;

public final class CampoTextArea {

    private final Label label;
    private final TextArea textArea;
    private VBox componente = new VBox();

    public CampoTextArea() {
        label = new Label();
        label.getStyleClass().add("label");
        textArea = new TextArea();
        textArea.setWrapText(true);
        textArea.setEditable(false);
        textArea.setFocusTraversable(false);
        textArea.getStyleClass().add("component");
        componente.setPadding(new Insets(2D));
        componente.getChildren().add(label);
        componente.getChildren().add(textArea);
    }

    public void setTitulo(String titulo) {
        label.setText(titulo);
    }

    public void setValor(String valor) {
        textArea.setText(valor);
    }

    /**
     * Pins the text area itself to one width by setting min, preferred and max to the same value;
     * the outer box is sized separately by setPrefRowCount.
     */
    public void setLargura(Double largura) {
        textArea.setMinWidth(largura);
        textArea.setPrefWidth(largura);
        textArea.setMaxWidth(largura);
    }

    public Node getNode() {
        return componente;
    }

    /**
     * Despite its name, this sets the column count and sizes the outer box on the assumption that
     * each character is half the font size wide; a 12-point font with 40 columns gives 12 / 2 × 40
     * = 240 for both min and preferred width.
     */
    public void setPrefRowCount(int prefColumnCount) {
        textArea.setPrefColumnCount(prefColumnCount);
        double width = textArea.getFont().getSize() / 2D * prefColumnCount;
        componente.setMinWidth(width);
        componente.setPrefWidth(width);
    }
}
