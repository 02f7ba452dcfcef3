/*
 * Builds a read-only form panel: an optional title label and a VBox of rows, each row an HBox
 * aligned bottom-left. Fields and nodes always go into the current row, and addLine or
 * addLineWithSeparator start a new one. The addCampoTF and addCampoTA overloads create a field,
 * place it in the current row and fill it from suppliers. getNode returns the outer VBox to be put
 * in a scene.
 */
package br.garvirex.silo.client.componente;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import javafx.geometry.Orientation;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Separator;
import javafx.scene.control.TitledPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

public class Painel {

    private VBox componente = new VBox();
    private Label lblTitulo = new Label();
    private HBox linhaAtual;
    private VBox vBoxLinhas = new VBox();
    private TitledPane titledPane;

    public Painel() {
        this(null);
    }

    private HBox getNovaLinha() {
        HBox hBox = new HBox();
        hBox.setAlignment(Pos.BOTTOM_LEFT);
        return hBox;
    }

    public Painel(String titulo) {
        this.linhaAtual = getNovaLinha();
        vBoxLinhas.getChildren().add(linhaAtual);
        // Setting the title before the rows box is added puts the label above the rows; a later
        // setTitulo call appends it below them instead.
        if (titulo != null) {
            setTitulo(titulo);
        }
        componente.getChildren().add(vBoxLinhas);
        vBoxLinhas.getStyleClass().add("component-box");
        componente.getStyleClass().add("painel-principal");

    }

    public Node getNode() {
        return componente;
    }

    public void addCampoTF(CampoTextField campo) {
        // Hgrow ALWAYS lets the fields in a row share its spare width.
        HBox.setHgrow(campo.getNode(), Priority.ALWAYS);
        linhaAtual.getChildren().add(campo.getNode());
    }

    public void addCampoTA(CampoTextArea campo) {
        HBox.setHgrow(campo.getNode(), Priority.ALWAYS);
        linhaAtual.getChildren().add(campo.getNode());
    }

    public void addLine() {
        linhaAtual = getNovaLinha();
        vBoxLinhas.getChildren().add(linhaAtual);
    }

    public void addLineWithSeparator() {
        // The separator lands between the previous row and the one addLine creates.
        vBoxLinhas.getChildren().add(new Separator(Orientation.HORIZONTAL));
        addLine();
    }

    public void setTitulo(String titulo) {
        lblTitulo.setText(titulo);
        lblTitulo.getStyleClass().add("label-titulo");
        componente.getChildren().add(lblTitulo);
    }

    public CampoTextField addCampoTF(String titulo) {
        CampoTextField campo = new CampoTextField();
        campo.setTitulo(titulo);
        addCampoTF(campo);
        return campo;
    }

    /**
     * Each supplier is called in order. Non-byte values are joined with " - ", while a byte[]
     * result is Base64-encoded and appended last, and only the last byte[] is kept if several
     * appear. A supplier that throws, or returns null so that toString fails, is skipped after the
     * title is printed. For example, suppliers returning 12 and "abc" give "12 - abc".
     */
    public CampoTextField addCampoTF(String titulo, Supplier<?>... supplierValor) {
        List<String> ls = new ArrayList<String>();
        byte[] bytes = null;
        for (int i = 0; i < supplierValor.length; i++) {
            Supplier<?> supplier = supplierValor[i];
            try {
                Object valor = supplier.get();
                if (valor instanceof byte[]) {
                    bytes = (byte[]) valor;
                } else {
                    ls.add(valor.toString());
                }
            } catch (Exception e) {
                System.out.println("erro in: " + titulo);
            }
        }

        if (bytes != null) {
            ls.add(new String(Base64.getEncoder().encode(bytes)));
        }

        CampoTextField campo = addCampoTF(titulo);
        campo.setValor(String.join(" - ", ls));
        return campo;
    }

    /**
     * Fills the field first, then applies the width derived from the column count through
     * CampoTextField.setPrefRowCount.
     */
    public CampoTextField addCampoTF(String titulo, int prefColumnCount, Supplier<?>... supplierValor) {
        CampoTextField campo = addCampoTF(titulo, supplierValor);
        campo.setPrefRowCount(prefColumnCount);
        return campo;
    }

    /**
     * The pane wraps the current row as its content but is not shown until closeTitledPane adds it
     * to the outer box after whatever is already there.
     */
    public void openTitledPane() {
        titledPane = new TitledPane("Teste", linhaAtual);
    }

    public void closeTitledPane() {
        componente.getChildren().add(titledPane);
    }

    public void addNode(Node node) {
        linhaAtual.getChildren().add(node);
    }

    public void removeNode(Node node) {
        linhaAtual.getChildren().remove(node);
    }

    public CampoTextArea addCampoTA(String titulo) {
        CampoTextArea campo = new CampoTextArea();
        campo.setTitulo(titulo);
        addCampoTA(campo);
        return campo;
    }

    /**
     * Takes a single supplier: if it throws, the value stays an empty string; a byte[] is
     * Base64-encoded; and Objects.toString turns a null value into an empty field.
     */
    public CampoTextArea addCampoTA(String titulo, Supplier<Object> supplierValor) {
        Object valor = "";
        try {
            valor = supplierValor.get();
        } catch (Exception e) {
            System.out.println("erro in: " + titulo);
        }

        if (valor instanceof byte[]) {
            valor = new String(Base64.getEncoder().encode((byte[]) valor));
        }


        CampoTextArea campo = addCampoTA(titulo);
        campo.setValor(Objects.toString(valor, ""));
        return campo;
    }

    public CampoTextArea addCampoTA(String titulo, Supplier<Object> supplierValor, int prefColumnCount) {
        CampoTextArea campo = addCampoTA(titulo, supplierValor);
        campo.setPrefRowCount(prefColumnCount);
        return campo;
    }

    /**
     * Adds a 16-point label inline in the current row, separate from the panel title set by
     * setTitulo.
     */
    public void addTiulo(String string) {
        Label label = new Label(string);
        label.setFont(new Font(16));
        linhaAtual.getChildren().add(label);
    }
}
