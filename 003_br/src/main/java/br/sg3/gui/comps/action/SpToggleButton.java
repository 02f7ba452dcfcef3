/*
 * JavaFX toggle button with the shared ISpComponent state: a key handler map and blocked, invalid
 * and required flags, registered through eventAccept when built.
 */
package br.sg3.gui.comps.action;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.ToggleButton;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpToggleButton extends ToggleButton implements ISpComponent {

    public SpToggleButton() {
        // The fields are declared after this constructor, but Java runs their initializers before
        // the constructor body, so eventAccept already sees a non-null map and properties.
        eventAccept(this);
    }

    private final Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<>();
    private final BooleanProperty bloqueado = new SimpleBooleanProperty();
    private final BooleanProperty invalido = new SimpleBooleanProperty();
    private final BooleanProperty obrigatorio = new SimpleBooleanProperty();

    @Override
    public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
        return eventos;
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
