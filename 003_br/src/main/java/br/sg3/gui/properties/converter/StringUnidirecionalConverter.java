/*
 * One-way JavaFX converter that renders values with a function supplied by the caller and never
 * parses text back.
 */
package br.sg3.gui.properties.converter;

import java.util.function.Function;

import javafx.util.StringConverter;

public class StringUnidirecionalConverter<T> extends StringConverter<T> {

    private Function<T, String> conversor;

    public StringUnidirecionalConverter(Function<T, String> conversor) {
        this.conversor = conversor;
    }

    public String toString(T valor) {
        return conversor.apply(valor);
    }

    /**
     * Parsing is not supported: every string, even one produced by toString, maps to null.
     */
    @Override
    public T fromString(String s) {
        return null;
    }
}
