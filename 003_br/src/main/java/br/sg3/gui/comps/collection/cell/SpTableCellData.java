/*
 * Table cell that renders date-like values as text in one fixed pattern chosen at construction,
 * defaulting to day/month/four-digit year. updateItem clears the text for empty rows and otherwise
 * delegates to format, which picks a formatter by the runtime type of the item rather than by the
 * column's declared type.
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
import javafx.scene.control.TableCell;
import javafx.scene.text.TextAlignment;

public class SpTableCellData<S, T> extends TableCell<S, T> {

	/**
	 * Every pattern here uses date fields only, so it can be applied to LocalDate as well as to
	 * the date-time types.
	 */
	public enum Formato {
		DD_MM("dd/MM"),
		DD_MM_YY("dd/MM/yy"),
		DD_MM_YYYY("dd/MM/yyyy"),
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
	 * Created on the first Calendar or Date item and reused afterwards; the pattern cannot change
	 * later because formato is assigned only in the constructor.
	 */
	private SimpleDateFormat sdf;


	public SpTableCellData() {
		this(Formato.DD_MM_YYYY);
	}

	public SpTableCellData(Formato formato) {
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
	
	/**
	 * Checks run in order and the first match wins. java.time values build a new DateTimeFormatter
	 * on every call. Calendar and Date go through the shared SimpleDateFormat, which formats in
	 * its own default time zone rather than the Calendar's. Any other type falls back to toString.
	 */
	private String format(Object item) {
		if (item instanceof LocalDate) {
			return ((LocalDate) item).format(DateTimeFormatter.ofPattern(formato.getPattern()));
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
			return sdf.format(((Calendar) item).getTime());
		}

		if (item instanceof Date) {
			if (sdf == null) {
				sdf = new SimpleDateFormat(formato.getPattern());
			}

			return sdf.format(item);
		}

		return item.toString();
	}

}
