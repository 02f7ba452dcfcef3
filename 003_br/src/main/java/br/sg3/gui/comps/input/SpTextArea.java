/*
 * A text area that carries the three ISpComponent flags, bloqueado, invalido and obrigatorio, plus
 * a key-to-handler map, and passes itself to eventAccept. Unlike the text and password fields, it
 * attaches no listeners to these flags and adds no style classes. Its map is a plain HashMap that
 * reports no changes.
 */
package br.sg3.gui.comps.input;

import br.sg3.gui.base.ISpComponent;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.event.EventHandler;
import javafx.scene.control.TextArea;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class SpTextArea extends TextArea implements ISpComponent {
	
	/********************************************************************/
	/****************************** EVENTOS *****************************/
	private final Map<KeyCode, EventHandler<KeyEvent>> eventos = new HashMap<>();
	/**
	 * Returns the live map, so callers' puts and removes affect this area directly.
	 */
	@Override public Map<KeyCode, EventHandler<KeyEvent>> getEventos(){
		return eventos;
	}
	
	/********************************************************************/
	/******************************* MAIN ******************************/
	public SpTextArea() {
		eventAccept(this);
	}
	
	/********************************************************************/
	/************************ DEFINE PROPRIEDADES ***********************/
	private final BooleanProperty bloqueado = new SimpleBooleanProperty();
	@Override
	public BooleanProperty bloqueadoProperty() {
		return bloqueado;
	}
	

	private final BooleanProperty invalido = new SimpleBooleanProperty();
	@Override
	public BooleanProperty invalidoProperty() {
		return invalido;
	}
	
	private final BooleanProperty obrigatorio= new SimpleBooleanProperty();
	@Override
	public BooleanProperty obrigatorioProperty() {
		return obrigatorio;
	}
}
