/*
 * JavaFX button that carries the shared ISpComponent state: a key-to-handler map and three boolean
 * flags for blocked, invalid and required. The no-argument constructor hands the button to
 * eventAccept, and the text constructor chains to it first, so that step always runs before any
 * text is set.
 */
package br.sg3.gui.comps.action;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpButton extends Button implements ISpComponent {

    /**
     * Plain HashMap holding one handler per key code; putting a second handler for the same key
     * replaces the first.
     */
    private final Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<>();
    private final BooleanProperty bloqueado = new SimpleBooleanProperty();
    private final BooleanProperty invalido = new SimpleBooleanProperty();
    private final BooleanProperty obrigatorio = new SimpleBooleanProperty();

    public SpButton() {
        eventAccept(this);
    }

    public SpButton(String text) {
        this();
        setText(text);
    }

    @Override
    public BooleanProperty bloqueadoProperty() {
        return this.bloqueado;
    }

    @Override
    public BooleanProperty invalidoProperty() {
        return this.invalido;
    }

    @Override
    public BooleanProperty obrigatorioProperty() {
        return this.obrigatorio;
    }

    @Override
    public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
        return eventos;
    }

}
