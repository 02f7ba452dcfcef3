/*
 * Plain row model holding one moment in four date representations, so one row can feed a table
 * column of each type. Each value lives in an ObjectProperty that a column's cell value factory
 * can return directly. The getters and setters only delegate to that property, so a change made
 * through either path is seen by bound cells.
 */
package br.sg3.gui.comps.collection.cell;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

class DatasModelo {

	public DatasModelo() {

	}

	/**
	 * Starts null until setDate is called; a cell receiving null renders as empty.
	 */
	private final ObjectProperty<Date> date = new SimpleObjectProperty<>();

	public final ObjectProperty<Date> dateProperty() {
		return this.date;
	}

	public final Date getDate() {
		return this.dateProperty().get();
	}

	public final void setDate(final Date date) {
		this.dateProperty().set(date);
	}

	private final ObjectProperty<Calendar> calendar = new SimpleObjectProperty<>();

	public final ObjectProperty<Calendar> calendarProperty() {
		return this.calendar;
	}

	public final Calendar getCalendar() {
		return this.calendarProperty().get();
	}

	public final void setCalendar(final Calendar calendar) {
		this.calendarProperty().set(calendar);
	}

	/**
	 * The spelling locaDate carries into the accessor names used by the test screen's cell value
	 * factories.
	 */
	private final ObjectProperty<LocalDate> locaDate = new SimpleObjectProperty<>();

	public final ObjectProperty<LocalDate> locaDateProperty() {
		return this.locaDate;
	}

	public final LocalDate getLocaDate() {
		return this.locaDateProperty().get();
	}

	public final void setLocaDate(final LocalDate locaDate) {
		this.locaDateProperty().set(locaDate);
	}

	private final ObjectProperty<LocalDateTime> locaDateTime = new SimpleObjectProperty<>();

	public final ObjectProperty<LocalDateTime> locaDateTimeProperty() {
		return this.locaDateTime;
	}

	public final LocalDateTime getLocaDateTime() {
		return this.locaDateTimeProperty().get();
	}

	public final void setLocaDateTime(final LocalDateTime locaDateTime) {
		this.locaDateTimeProperty().set(locaDateTime);
	}
}
