/*
 * Builds a question dialog on top of Slayer from a text label, an icon label and a row of buttons,
 * with the controls injected as @FXML fields. Each addButton* call appends a button with a
 * one-letter shortcut. Pressing that button closes the dialog and then runs the Runnable
 * registered for that response through addOnCloseAnswer. Actions are looked up at press time, so
 * answers may be registered before or after the buttons are added.
 */
package br.sg3.gui.form.dialog;

import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerTitle;

import java.util.HashMap;
import java.util.Map;

import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.FlowPane;

@SlayerTitle(titulo = "Pergunta")
public class SlayerDialog extends Slayer {

    @FXML
    private Label labelText;
    @FXML
    private Label labelIcon;
    @FXML
    private FlowPane pnlBotoes;

    /**
     * Holds at most one action per response; a response with no entry just closes the dialog.
     */
    private Map<SlayerDialogResponse, Runnable> mapAnswers = new HashMap<>();

    @FXML
    void initialize() {
        setStyle("-fx-spacing:5");
        setSpacing(5);
        labelText.setWrapText(true);
        labelText.setAlignment(Pos.CENTER_LEFT);
        labelText.setMaxWidth(Double.MAX_VALUE);
        labelText.setMaxHeight(Double.MAX_VALUE);
        setTamanhoMinino(200, 200);
    }

    /**
     * Wires one runnable three ways: the button's action event, Enter through SpButton's key
     * actions, and the shortcut key pressed while focus is anywhere inside the button panel.
     */
    private void addButton(String text, KeyCode key, Runnable runnable) {
        SpButton btn = new SpButton();
        btn.setText(text);
        btn.setOnAction(e -> {
            runnable.run();
        });
        btn.putKeyAction(KeyCode.ENTER, runnable);
        // Only the first button added gets Escape, and Escape closes without running any answer;
        // in the preset dialogs that button is Sim.
        if (pnlBotoes.getChildren().isEmpty()) {
            btn.putKeyAction(KeyCode.ESCAPE, this::close);
        }
        registraComponente(btn);
        pnlBotoes.getChildren().add(btn);
        // Each call adds one more filter to the panel, so every key press inside the panel is
        // checked against every button's shortcut; for example, N matches only the Não filter.
        pnlBotoes.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
            if (e.getCode() == key) {
                runnable.run();
            }
        });
    }

    public void addButtonSim() {
        addButton("Sim", KeyCode.S, () -> {
            sim();
        });
    }

    public void addButtonNao() {
        addButton("Não", KeyCode.N, () -> {
            nao();
        });
    }

    public void addButtonOk() {
        addButton("Ok", KeyCode.O, () -> {
            ok();
        });
    }

    public void addButtonCancelar() {
        addButton("Cancelar", KeyCode.C, () -> {
            cancelar();
        });
    }

    public void addButtonLogoff() {
        addButton("Logoff", KeyCode.L, () -> {
            trocarUsuario();
        });
    }

    /**
     * Each response method closes first and then runs the registered action, so the action runs
     * with the dialog already closed; for example, Logoff with no LOGOFF entry only closes.
     */
    private void trocarUsuario() {
        close();
        Runnable run = mapAnswers.get(SlayerDialogResponse.LOGOFF);
        if (run != null) {
            run.run();
        }
    }

    private void sim() {
        close();
        Runnable run = mapAnswers.get(SlayerDialogResponse.SIM);
        if (run != null) {
            run.run();
        }
    }

    private void nao() {
        close();
        Runnable run = mapAnswers.get(SlayerDialogResponse.NAO);
        if (run != null) {
            run.run();
        }
    }

    private void ok() {
        close();
        Runnable run = mapAnswers.get(SlayerDialogResponse.OK);
        if (run != null) {
            run.run();
        }
    }

    private void cancelar() {
        close();
        Runnable run = mapAnswers.get(SlayerDialogResponse.CANCELAR);
        if (run != null) {
            run.run();
        }
    }

    /**
     * Throws when the response already holds a non-null action, so a second caller cannot silently
     * replace the first caller's handler.
     */
    public void addOnCloseAnswer(SlayerDialogResponse resp, Runnable run) {
        if (mapAnswers.get(resp) != null) {
            throw new RuntimeException("Já existe uma ação para a resposta: " + resp);
        }
        mapAnswers.put(resp, run);
    }

    public void setPergunta(String pergunta) {
        labelText.setText(pergunta);
    }

    /**
     * Loads a classpath image for the given type and builds a new Image on every call; PERGUNTA
     * reuses the help toolbar image, and a null type leaves the current graphic untouched.
     */
    public void setIcone(ETipoIconeDialog tipo) {
        if (tipo == ETipoIconeDialog.ALERTA) {
            labelIcon.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/img/t32/IMG_MSG_ALERTA.png"))));
        }
        if (tipo == ETipoIconeDialog.ERRO) {
            labelIcon.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/img/t32/IMG_MSG_ERRO.png"))));
        }
        if (tipo == ETipoIconeDialog.ORIENTACAO) {
            labelIcon.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/img/t32/IMG_MSG_ORIENTACAO.png"))));
        }
        if (tipo == ETipoIconeDialog.SUCESSO) {
            labelIcon.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/img/t32/IMG_MSG_SUCESSO.png"))));
        }
        if (tipo == ETipoIconeDialog.PERGUNTA) {
            labelIcon.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/img/t32/IMG_TB_AJUDA.png"))));
        }
    }

}
