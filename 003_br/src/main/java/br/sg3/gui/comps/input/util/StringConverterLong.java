/*
 * Converts Long to and from plain decimal text. Null maps to an empty string, and null, blank or
 * unparseable text maps to null.
 */
package br.sg3.gui.comps.input.util;

import javafx.util.StringConverter;

public class StringConverterLong extends StringConverter<Long> {

    @Override
    public String toString(Long object) {
        if (object == null) {
            return "";
        }

        return String.valueOf(object);
    }

    @Override
    public Long fromString(String string) {
        if (string == null || string.trim().isEmpty()) {
            return null;
        }
        try {
            // Values beyond the long range, e.g. 20 digits, also fail here and are logged.
            return Long.parseLong(string);
        } catch (Exception e) {
            System.err.println("erro parseando \"" + string + "\" para long");
            return null;
        }
    }

}
