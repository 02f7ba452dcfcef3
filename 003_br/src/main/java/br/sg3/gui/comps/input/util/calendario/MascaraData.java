/*
 * Turns an SpTextField into a date field. It installs a ##/##/#### input mask, builds an
 * auto-hiding popup that holds a Calendario, and binds the field's text two-way to the calendar's
 * selected date through StringConverterLocalDate. Insert toggles the popup. Picking a day, Enter
 * or Escape closes it, and while it is showing, key presses to the field are consumed.
 */
package br.sg3.gui.comps.input.util.calendario;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.util.Mascara;
import br.sg3.gui.comps.input.util.StringConverterLocalDate;

import java.time.LocalDate;

import javafx.beans.property.ObjectProperty;
import javafx.scene.Scene;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.stage.Popup;
import javafx.stage.Window;

public class MascaraData {
	
	private Popup popUp;
	private BorderPane border;
	private TextField textField;
	private Calendario calendario;
	
	public MascaraData(SpTextField textField, ETipoBinding tipoBinding) {
		this.textField = textField;
		Mascara.installMask("##/##/####", textField);
		// popUp is created a few lines below, but this filter only runs on later key events, after
		// it exists.
		textField.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
			if(popUp.isShowing()) {
				e.consume();
			}
		});
		createPopUp();
		textField.putKeyAction(KeyCode.INSERT, () -> {
			mostrarPopup();
		});
		// The text is bound only for LOCAL_DATE or DATE. Any other binding type leaves it unbound.
		if(ETipoBinding.LOCAL_DATE == tipoBinding) {
			textField.textProperty().bindBidirectional(calendario.dataSelecionadaProperty(), new StringConverterLocalDate());
		}
		if(ETipoBinding.DATE == tipoBinding) {
			textField.textProperty().bindBidirectional(calendario.dataSelecionadaProperty(), new StringConverterLocalDate());
		}
	}

	private void createPopUp() {
		popUp = new Popup();
		popUp.setAutoFix(true);
		popUp.setAutoHide(true);
		popUp.setHideOnEscape(true);
		calendario = new Calendario();
		border = new BorderPane();
		border.getStyleClass().add("slayer");
		border.getStylesheets().add("/css/slayer.css");
		border.getStyleClass().add("calendario");
		// Enter also activates the focused day through ButtonDate's own filter, which sets the
		// selection.
		calendario.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
			if(e.getCode() == KeyCode.ESCAPE
					|| e.getCode() == KeyCode.ENTER) {
				popUp.hide();
			}
		});
		calendario.setOnSelect(() -> popUp.hide());
		border.setCenter(calendario);
		border.setPrefSize(230, 204);
		popUp.getContent().add(border);
	}

	private void mostrarPopup() {
		if(popUp.isShowing()) {
			popUp.hide();
		} else {
			// The calendar is moved to the field's current date first, so the popup opens on that
			// month.
			calendario.vaiParaDataSelecionada();
			Scene scene = textField.getScene();
			Window parent = scene.getWindow();
			// The screen position adds the window origin, the scene's offset inside the window and
			// the field's position in the scene. The field's height is then added so the popup
			// appears just below it.
			popUp.show(parent,
					parent.getX()+ textField.localToScene(0, 0).getX() + scene.getX(),
					parent.getY()+ textField.localToScene(0, 0).getY() + scene.getY() + textField.getHeight());
		}
	}

	/**
	 * This returns the calendar's selected-date property, which stays in sync with the field text
	 * through the binding.
	 */
	public ObjectProperty<LocalDate> localDateProperty() {
		return calendario.dataSelecionadaProperty();
	}
}
