/*
 * Tree-table counterpart of the date table cell: it renders date-like values as text in a pattern
 * chosen at construction, defaulting to day/month/four-digit year. updateItem clears empty rows
 * and passes anything else to format. format selects a formatter by the item's runtime type and,
 * unlike the table version, also offers a pattern with hours and minutes.
 */
package br.sg3.gui.comps.collection.cell;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

import javafx.geometry.Pos;
import javafx.scene.control.TreeTableCell;
import javafx.scene.text.TextAlignment;

public class SpTreeTableCellData<S, T> extends TreeTableCell<S, T> {

	public enum Formato {
		DD_MM("dd/MM"), 
		DD_MM_YYYY("dd/MM/yyyy"), 
		/**
		 * Asks for hour and minute fields, which is why format turns a LocalDate into a
		 * LocalDateTime before formatting it.
		 */
		DD_MM_YYYY_HH_MM("dd/MM/yyyy HH:mm"), 
		MM_YYYY("MM/yyyy");

		private String pattern;

		Formato(String pattern) {
			this.pattern = pattern;
		}

		public String getPattern() {
			return pattern;
		}
	}
	
	private Formato formato;
	/**
	 * Lazily created by the first Calendar or Date item and then shared by both branches for the
	 * life of the cell.
	 */
	private SimpleDateFormat sdf;


	public SpTreeTableCellData() {
		this(Formato.DD_MM_YYYY);
	}

	public SpTreeTableCellData(Formato formato) {
		this.formato = formato;
		this.setAlignment(Pos.CENTER);
		this.setTextAlignment(TextAlignment.CENTER);
		this.setStyle("-fx-alignment: CENTER;"
				+ "-fx-text-alignment: CENTER;");
		
	}

	@Override
	protected void updateItem(T item, boolean empty) {
		super.updateItem(item, empty);

		if (empty || item == null) {
			this.setText(null);
		} else {
			setText(format(item));
		}
	}
	
	private String format(Object item) {
		if (item instanceof LocalDate) {
			// A bare LocalDate has no time fields, so applying the HH:mm pattern to it would
			// throw. Moving it to the start of the day makes that pattern show 00:00 and leaves
			// the date-only patterns unchanged.
			return ((LocalDate) item).atStartOfDay().format(DateTimeFormatter.ofPattern(formato.getPattern()));
		}

		if (item instanceof ZonedDateTime) {
			return ((ZonedDateTime) item).format(DateTimeFormatter.ofPattern(formato.getPattern()));
		}

		if (item instanceof LocalDateTime) {
			return ((LocalDateTime) item).format(DateTimeFormatter.ofPattern(formato.getPattern()));
		}

		if (item instanceof Calendar) {

			if (sdf == null) {
				sdf = new SimpleDateFormat(formato.getPattern());
			}
			// getTime yields a Date, which SimpleDateFormat formats in its own default time zone.
			return sdf.format(((Calendar) item).getTime());
		}

		if (item instanceof Date) {
			if (sdf == null) {
				sdf = new SimpleDateFormat(formato.getPattern());
			}

			return sdf.format(item);
		}

		// Items of any other type are shown through toString.
		return item.toString();
	}

}
