/*
 * Extends the standard TreeView with the shared component contract: a map from key codes to key
 * handlers, and three boolean properties for blocked, invalid and required state. Each accessor
 * returns the same instance created in the constructor, so any binding made on it stays valid for
 * the life of the view.
 */
package br.sg3.gui.comps.collection;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.TreeView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpTreeView<T> extends TreeView<T> implements ISpComponent {

	private final Map<KeyCode, EventHandler<KeyEvent>> eventos;
	private final BooleanProperty bloqueado;
	private final BooleanProperty invalido;
	private final BooleanProperty obrigatorio;

	public SpTreeView() {
		this.eventos = new HashMap<>();
		this.bloqueado = new SimpleBooleanProperty();
		this.invalido = new SimpleBooleanProperty();
		this.obrigatorio = new SimpleBooleanProperty();
		// Runs only after all four fields are assigned, so anything eventAccept reads back through
		// the getters sees non-null objects.
		this.eventAccept(this);
	}

	@Override
	public Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
		return eventos;
	}

	@Override
	public BooleanProperty bloqueadoProperty() {
		return bloqueado;
	}

	@Override
	public BooleanProperty invalidoProperty() {
		return invalido;
	}

	@Override
	public BooleanProperty obrigatorioProperty() {
		return obrigatorio;
	}
	
	
	
}
