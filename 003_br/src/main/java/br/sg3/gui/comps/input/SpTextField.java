/*
 * A text field that carries the ISpComponent flags and mirrors them as style classes: obrigatorio
 * toggles spObrigatorio, invalido toggles spInvalido and temAcao toggles spTemAcao. The observable
 * events map sets temAcao when an ENTER handler is added or removed. While invalido is true, a
 * shared listener is attached to the text, so the next edit clears invalido, which detaches that
 * listener again. SpNumberField, SpTextSearch and SpDatePicker build on this constructor.
 */
package br.sg3.gui.comps.input;

import br.sg3.gui.base.ISpComponent;

import java.awt.Robot;
import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.MapChangeListener;
import javafx.collections.ObservableMap;
import javafx.event.EventHandler;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Controle do SpTextField.
 */


public class SpTextField extends TextField implements ISpComponent  {
	
	/********************************************************************/
	/****************************** EVENTOS *****************************/
	private final ObservableMap<KeyCode, EventHandler<KeyEvent>> events = FXCollections.observableHashMap();
	/**
	 * Kept in one final field so the same instance is both added and removed. A fresh lambda each
	 * time would not match in removeListener and would stay attached.
	 */
	private final ChangeListener<? super String> estadoInvalido; //limpa o estado de inválido quando o texto muda
	/********************************************************************/
	/******************************* MAIN ******************************/
	public SpTextField() {
		eventAccept(this);
		// Only ENTER keys affect the action state. Handlers for other keys leave styles and
		// temAcao unchanged.
		events.addListener((MapChangeListener<? super KeyCode, ? super EventHandler<KeyEvent>>) change -> {
			if(change.getKey() == KeyCode.ENTER){
				if (change.wasAdded()) {
					getStyleClass().add("spTemAcao");
					temAcao.set(true);
				}
					
				if (change.wasRemoved()){
					getStyleClass().remove("spTemAcao");
					temAcao.set(false);
				}
			}
		});	
		/********************************************************************/
		/***************************** METODOS ******************************/
		estadoInvalido = (obs, oldValue, newValue) -> invalidoProperty().set(false);
		// estadoInvalido is assigned just above, before addInvalidoEfeito registers the code that
		// reads it.
		addObrigatorioIcon();
		addInvalidoEfeito();
		addTemAcao();
		gambi();
	}
	
	/**
	 * Binds Scroll Lock to typing the digits 1 to 0 and a space, through escreve, into whatever
	 * window has keyboard focus.
	 */
	private void gambi() {// gambiarra para registrar tecla
		putKeyAction(KeyCode.SCROLL_LOCK, ()-> { // invocado ao pressionar ScrLk
			escreve("1234567890 ");
		});
	}
	
	/**
	 * Sends one press and one release per character, passing each char value as an AWT key code.
	 * That holds for digits and space, whose key codes equal their characters. Any failure, such
	 * as a Robot that cannot be created, is printed and ignored.
	 */
	private void escreve(String string) {
	    try {
	    	Robot robot = new Robot();
	    	
	    	for (int i = 0; i < string.length(); i++) {
				robot.keyPress(string.charAt(i));
				robot.keyRelease(string.charAt(i));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	/********************************************************************/
	/************************ DEFINE PROPRIEDADES ***********************/
	@Override public final Map<KeyCode, EventHandler<KeyEvent>> getEventos() {return events;}
	@Override public final BooleanProperty bloqueadoProperty()            {return bloqueado;}
	@Override public final BooleanProperty invalidoProperty()             {return invalido;}
	@Override public final BooleanProperty obrigatorioProperty()          {return obrigatorio;}
	public final BooleanProperty temAcaoProperty()                        {return temAcao;}
	
	/**
	 * Field initializers run before the constructor body, so these are non-null when the
	 * constructor registers its listeners.
	 */
	private final BooleanProperty bloqueado  = new SimpleBooleanProperty();
	private final BooleanProperty invalido   = new SimpleBooleanProperty();
	private final BooleanProperty obrigatorio= new SimpleBooleanProperty();
	private final BooleanProperty temAcao    = new SimpleBooleanProperty();
	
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
				// The added listener sets invalido to false, which runs the else branch and
				// removes it again. So it fires at most once per invalid period.
				textProperty().addListener(getEstadoInvalidoListener()); // remove o estado de invalido quando o texto for alterado.
			}else {
				getStyleClass().remove("spInvalido");
				textProperty().removeListener(getEstadoInvalidoListener());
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
	
	private ChangeListener<? super String> getEstadoInvalidoListener() {
		return estadoInvalido;
	}
	
}
