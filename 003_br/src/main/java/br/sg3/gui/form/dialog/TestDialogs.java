/*
 * Manual test screen whose center holds one button. Every click opens a new SlayerDialog with a
 * save question and an alert icon, and main launches the screen through RunTesteFX.
 */
package br.sg3.gui.form.dialog;

import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Teste Dialogs")
public class TestDialogs extends Slayer {

    @Override
    protected Node getCenter() {
        addtoolBarButtonFechar();
        VBox vBox = new VBox();
        SpButton button = new SpButton();
        button.setText("Abrir dialog");
        button.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent e) {
                // A new dialog is built on each click, so nothing carries over between openings.
                SlayerDialog dialog = new SlayerDialog();
                dialog.setPergunta("Deseja salvar");
                dialog.setIcone(ETipoIconeDialog.ALERTA);
                open(dialog);
            }
        });
        // The button is registered before it joins the VBox, in the same order SlayerDialog uses
        // for its own buttons.
        registraComponente(button);
        vBox.getChildren().add(button);
        vBox.setPrefSize(500, 500);
        return vBox;
    }

    public static void main(String[] args) {
        RunTesteFX.open(TestDialogs.class);
    }

}
