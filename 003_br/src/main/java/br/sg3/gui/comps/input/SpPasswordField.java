/*
 * A password input that keeps its own flag properties and mirrors them as style classes:
 * obrigatorio toggles spObrigatorio, invalido toggles spInvalido and temAcao toggles spTemAcao. An
 * observable key-to-handler map drives temAcao from whether an ENTER handler is added or removed.
 * Every text change clears invalido, and a change longer than getMaximoCaracteres is rolled back
 * to the previous text.
 */
package br.sg3.gui.comps.input;

import br.sg3.gui.base.ISpComponent;

import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.MapChangeListener;
import javafx.collections.ObservableMap;
import javafx.event.EventHandler;
import javafx.scene.control.PasswordField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Campo para senha.
 *
 */


public class SpPasswordField extends PasswordField implements ISpComponent {
	
	/********************************************************************/
	/****************************** EVENTOS *****************************/
	private final ObservableMap<KeyCode, EventHandler<KeyEvent>> eventos = FXCollections.observableHashMap();
	
	/********************************************************************/
	/******************************* MAIN ******************************/
	public SpPasswordField() {
		
		eventAccept(this);
		// Only ENTER entries matter here: adding one marks the field as having an action, and
		// removing one clears that flag. Other keys change no style.
		eventos.addListener((MapChangeListener<? super KeyCode, ? super EventHandler<KeyEvent>>) change -> {
			if(change.getKey() == KeyCode.ENTER){
				if (change.wasAdded()) {
					getStyleClass().add("spTemAcao");
					temAcao.set(true);
				}
					
				if (change.wasRemoved()){
					temAcao.set(false);
				}
			}
		});	
		/********************************************************************/
		/***************************** METODOS ******************************/
		addFiltroTamanhoMaximo();
		addObrigatorioIcon();
		addInvalidoEfeito();
		addLimparEstadoInvalido();
		addTemAcao();
	}
	
	private void addObrigatorioIcon() {
		obrigatorioProperty().addListener((ChangeListener<Boolean>) (obs, oldValue, newValue) -> {
			if (newValue) {
				getStyleClass().add("spObrigatorio");
			}else {
				getStyleClass().remove("spObrigatorio");
			}
		});
	}
	
	private void addInvalidoEfeito() {
		invalidoProperty().addListener((ChangeListener<Boolean>) (obs, oldValue, newValue) -> {
			if (newValue) {
				getStyleClass().add("spInvalido");
			}else {
				getStyleClass().remove("spInvalido");
			}
		});
	}
	
	private void addTemAcao() {
		temAcaoProperty().addListener((ChangeListener<Boolean>) (obs, oldValue, newValue) -> {
			if (newValue) {
				getStyleClass().add("spTemAcao");
			}else {
				getStyleClass().remove("spTemAcao");
			}
		});	
	}

	/**
	 * Any edit clears the invalid flag and, through addInvalidoEfeito, the spInvalido style. This
	 * includes the rollback done by the length filter.
	 */
	private void addLimparEstadoInvalido() {
		textProperty().addListener((obs, oldValue, newValue) -> {
			invalidoProperty().set(false);
		});		
	}
	
	/**
	 * Example: with a limit of 5 and text abcde, typing f gives abcdef, which is longer than 5, so
	 * the text is set back to abcde and alerta is called. The restore fires this listener again,
	 * but its length passes. A null text is skipped.
	 */
	private void addFiltroTamanhoMaximo() { // desfaz a alteração que ultrapassar o tamanho máximo.
		textProperty().addListener((obs, oldValue, newValue) -> {
			if (newValue != null) { 
				if(newValue.length() > getMaximoCaracteres().intValue()) {
					setText(oldValue);
					alerta();
				}
			}
		});
	}

	/********************************************************************/
	/************************ DEFINE PROPRIEDADES ***********************/
	@Override
	public BooleanProperty bloqueadoProperty() {return bloqueado;}
	private final BooleanProperty bloqueado = new SimpleBooleanProperty();
	
	@Override
	public BooleanProperty invalidoProperty() {return invalido;}
	private final BooleanProperty invalido = new SimpleBooleanProperty();

	@Override
	public BooleanProperty obrigatorioProperty() {return obrigatorio;}
	private final BooleanProperty obrigatorio = new SimpleBooleanProperty();

	public final ObjectProperty<Integer> maximoCaracteresProperty() {return maximoCaracteres;}
	/**
	 * The property starts empty. getMaximoCaracteres turns that empty state into the default
	 * limit.
	 */
	private ObjectProperty<Integer> maximoCaracteres = new SimpleObjectProperty();
	
	public final Integer getMaximoCaracteres() {
		// A null maximum falls back to 255, so setting null restores the default limit.
		return maximoCaracteres.get() != null ? maximoCaracteres.get() : 255; // tamanho máximo: 255.
	}
	
	public final void setMaximoCaracteres(Integer maximoCaracteres) {
		maximoCaracteresProperty().set(maximoCaracteres);
	}
	

	public final BooleanProperty temAcaoProperty() {return temAcao;}
	private final BooleanProperty temAcao = new SimpleBooleanProperty();
	
	/********************************************************************/
	/********************* REGISTRA MAPEAMENTO EVENTOS ******************/
	@Override
	public final Map<KeyCode, EventHandler<KeyEvent>> getEventos() {
		// Returns the observable map itself, so puts and removes on it reach the ENTER listener
		// set up in the constructor.
		return eventos;
	}
	/********************************************************************/

}
