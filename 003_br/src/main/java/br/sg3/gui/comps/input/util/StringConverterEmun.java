/*
 * Shows a value through String.valueOf, so null displays as "null", and maps any text back to
 * null.
 */
package br.sg3.gui.comps.input.util;

import javafx.util.StringConverter;

public class StringConverterEmun<E> extends StringConverter<E> {

    @Override
    public String toString(E object) {
        return String.valueOf(object);
    }

    @Override
    public E fromString(String string) {
        return null;

    }

}
