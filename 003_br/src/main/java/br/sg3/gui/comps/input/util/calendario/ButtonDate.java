/*
 * A day button for the month grid: it keeps the date it shows, labels itself with the day of the
 * month, and adds style classes for today's date and for dates outside the month on display. It
 * also fires its action when Enter is pressed.
 */
package br.sg3.gui.comps.input.util.calendario;

import java.time.LocalDate;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

class ButtonDate extends Button {

	private final ObjectProperty<LocalDate> data = new SimpleObjectProperty<>();
	private final SimpleObjectProperty<Boolean> outroMes = new SimpleObjectProperty<>(Boolean.FALSE);

	public ButtonDate(LocalDate dataExibicao) {
		setData(dataExibicao);
		// This only adds "outroMes" when the flag turns true and never removes it, so a button is
		// meant to be flagged once, as Calendario does when it builds the grid.
		outroMes.addListener((obs, o, n) -> {
			if (n) {
				getStyleClass().add("outroMes");
			}
		});
		if (dataExibicao != null && dataExibicao.equals(LocalDate.now())) {
			getStyleClass().add("diaAtual");
		}
		setAlignment(Pos.CENTER);
		setPrefWidth(40);
		setText(dataExibicao.getDayOfMonth() + "");
		// The filter runs in the capture phase, so Enter fires the button before other key
		// handlers see the event.
		addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
			if (e.getCode() == KeyCode.ENTER) {
				fire();
			}
		});
	}

	public final ObjectProperty<LocalDate> dataProperty() {
		return this.data;
	}

	public final java.time.LocalDate getData() {
		return this.dataProperty().get();
	}

	public final void setData(final java.time.LocalDate data) {
		this.dataProperty().set(data);
	}

	public final SimpleObjectProperty<Boolean> outroMesProperty() {
		return this.outroMes;
	}

	public final Boolean getOutroMes() {
		return this.outroMesProperty().get();
	}

	public final void setOutroMes(final Boolean outroMes) {
		this.outroMesProperty().set(outroMes);
	}
}
