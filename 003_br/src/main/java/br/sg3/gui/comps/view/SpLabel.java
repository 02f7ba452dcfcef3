package br.sg3.gui.comps.view;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpLabel extends Label implements ISpComponent {

	private final Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<>();
	private final BooleanProperty bloqueado = new SimpleBooleanProperty();
	private final BooleanProperty invalido = new SimpleBooleanProperty();
	private final BooleanProperty obrigatorio = new SimpleBooleanProperty();

	public SpLabel() {
		eventAccept(this);
	}

	public SpLabel(String text) {
		this();
		setText(text);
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
