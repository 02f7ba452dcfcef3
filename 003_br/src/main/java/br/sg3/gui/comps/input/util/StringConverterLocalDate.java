/*
 * Converts LocalDate to and from dd/MM/yyyy text. Null maps to an empty string, and text that
 * fails to parse, or doesn't reformat to exactly the same string, maps to null.
 */
package br.sg3.gui.comps.input.util;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import javafx.util.StringConverter;

public class StringConverterLocalDate extends StringConverter<LocalDate> {

    private DateTimeFormatter pattern;

    public StringConverterLocalDate() {
        this.pattern = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    }

    @Override
    public String toString(LocalDate object) {
        if (object == null) {
            return "";
        }
        return object.format(pattern);
    }

    @Override
    public LocalDate fromString(String string) {
        if (string == null) {
            return null;
        }

        try {
            final LocalDate parse = LocalDate.parse(string, pattern);

            if (toString(parse).equals(string)) {
                return parse;
            }
            return null; // data ajustada pelo parser (ex.: 31/02) nao e aceita

        } catch (Exception e) {
            // Parse errors, e.g. "2023-01-05" or a one-digit day, give null instead of an
            // exception.
            return null;
        }
    }

}
