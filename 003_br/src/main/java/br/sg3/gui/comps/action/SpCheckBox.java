/*
 * JavaFX check box with the same shared state as the other components here: a map of key handlers
 * plus blocked, invalid and required flags exposed through ISpComponent. Both constructors pass
 * through the no-argument one, which registers the box with eventAccept before any text is set.
 */
package br.sg3.gui.comps.action;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.CheckBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpCheckBox extends CheckBox implements ISpComponent {

    /**
     * Plain HashMap, so changes to it raise no notice; one handler per key code, and a repeated
     * key overwrites the earlier entry.
     */
    private final Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<>();
    private final BooleanProperty bloqueado = new SimpleBooleanProperty();
    private final BooleanProperty invalido = new SimpleBooleanProperty();
    private final BooleanProperty obrigatorio = new SimpleBooleanProperty();

    public SpCheckBox() {
        eventAccept(this);
    }

    public SpCheckBox(String text) {
        this();
        setText(text);
    }

    @Override
    public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
        return this.eventos;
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
}
