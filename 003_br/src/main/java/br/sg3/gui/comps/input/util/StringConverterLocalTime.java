/*
 * Converts LocalTime to and from ISO local time text. Null maps to an empty string, and null or
 * unparseable text maps to null.
 */
package br.sg3.gui.comps.input.util;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import javafx.util.StringConverter;

public class StringConverterLocalTime extends StringConverter<LocalTime> {

    private DateTimeFormatter pattern;

    public StringConverterLocalTime() {
        this.pattern = DateTimeFormatter.ISO_LOCAL_TIME;
    }

    @Override
    public String toString(LocalTime object) {
        if (object == null) {
            return "";
        }
        return object.format(pattern);
    }

    @Override
    public LocalTime fromString(String string) {
        if (string == null) {
            return null;
        }

        try {
            // Needs a two-digit hour and minute with optional seconds and fraction; e.g. "08:30"
            // and "08:30:15" parse, and "8:30" gives null.
            return LocalTime.parse(string, pattern);
        } catch (Exception e) {
            return null;
        }
    }

}
