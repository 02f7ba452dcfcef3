/*
 * Extends the JavaFX ComboBox with key handling and visual state: DELETE clears the selection
 * unless turned off, and three flags (required, invalid, has action) each add or remove a CSS
 * style class. Callers do not set the has-action flag; it follows the key map, staying on while an
 * ENTER handler is present. Any change of the selected item clears the invalid flag, so an error
 * mark lasts only until the user picks again.
 */
package br.sg3.gui.comps.action;

import br.sg3.gui.base.ISpComponent;

import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.MapChangeListener;
import javafx.collections.ObservableMap;
import javafx.event.EventHandler;
import javafx.scene.control.ComboBox;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpComboBox<T> extends ComboBox<T> implements ISpComponent {

    /**
     * Observable so the constructor can watch ENTER handlers being added or removed; a plain
     * HashMap would give no notice.
     */
    private final ObservableMap<KeyCode, javafx.event.EventHandler<KeyEvent>> events = FXCollections.observableHashMap();
    /**
     * Starts true, so DELETE clears the selection by default.
     */
    private final BooleanProperty enableDelete = new SimpleBooleanProperty(true);
    private final BooleanProperty bloqueado = new SimpleBooleanProperty();
    private final BooleanProperty invalido = new SimpleBooleanProperty();
    private final BooleanProperty obrigatorio = new SimpleBooleanProperty();
    private final BooleanProperty temAcao = new SimpleBooleanProperty();

    public SpComboBox() {
        eventAccept(this);
        // Selecting null empties the combo, which also fires the selected-item listener below and
        // resets the invalid flag.
        putKeyAction(KeyCode.DELETE, () -> {
            if (isEnableDelete()) {
                getSelectionModel().select(null);
            }
        });

        // Marca o componente como tendo ação quando existe um evento para ENTER
        events.addListener((MapChangeListener<KeyCode, EventHandler<KeyEvent>>) change -> {
            if (change.getKey() == KeyCode.ENTER) {
                if (change.wasAdded()) {
                    temAcao.set(true);
                }

                // Replacing an existing ENTER handler reports both added and removed, so the flag
                // must stay true then; only a pure removal turns it off. Example: put ENTER gives
                // true, put ENTER again keeps true, remove ENTER gives false.
                if (change.wasRemoved() && !change.wasAdded()) {
                    temAcao.set(false);
                }
            }
        });
        // These style-class listeners react only to later changes; a flag's starting false value
        // adds no class.
        addObrigatorioIcon();
        addInvalidoEfeito();
        addLimparEstadoInvalido();
        addTemAcao();
    }

    @Override
    public Map<KeyCode, javafx.event.EventHandler<KeyEvent>> getEventos() {
        return this.events;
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

    public final BooleanProperty enableDeleteProperty() {
        return enableDelete;
    }

    public final boolean isEnableDelete() {
        return this.enableDeleteProperty().get();
    }

    public final void setEnableDelete(boolean enableDelete) {
        this.enableDeleteProperty().set(enableDelete);
    }

    public final BooleanProperty temAcaoProperty() {
        return temAcao;
    }

    private void addObrigatorioIcon() {
        obrigatorioProperty().addListener((obs, o, n) -> {
            if (n) {
                getStyleClass().add("spObrigatorio");
            } else {
                getStyleClass().remove("spObrigatorio");
            }
        });
    }

    private void addInvalidoEfeito() {
        invalidoProperty().addListener((obs, o, n) -> {
            if (n) {
                getStyleClass().add("spInvalido");
            } else {
                getStyleClass().remove("spInvalido");
            }
        });
    }

    private void addTemAcao() {
        temAcaoProperty().addListener((obs, o, n) -> {
            if (n) {
                getStyleClass().add("spTemAcao");
            } else {
                getStyleClass().remove("spTemAcao");
            }
        });
    }

    private void addLimparEstadoInvalido() {
        getSelectionModel().selectedItemProperty().addListener((obs, o, n) -> invalidoProperty().set(false));
    }
}
