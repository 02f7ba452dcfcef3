package br.sg3.gui.comps.input.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javafx.util.StringConverter;

public class StringConverterDate extends StringConverter<Date> {

	private final SimpleDateFormat pattern = new SimpleDateFormat("dd/MM/yyyy");

	public StringConverterDate() {
		pattern.setLenient(false);
	}

	@Override
	public String toString(Date object) {
		if (object == null) {
			return "";
		}
		return pattern.format(object);
	}

	@Override
	public Date fromString(String string) {
		if (string == null) {
			return null;
		}
		try {
			Date parse = pattern.parse(string.trim());
			return toString(parse).equals(string.trim()) ? parse : null; // so a data inteira e valida
		} catch (ParseException e) {
			return null;
		}
	}
}
