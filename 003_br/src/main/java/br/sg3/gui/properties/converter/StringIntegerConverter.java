/*
 * Converts between Integer and text for JavaFX; null prints as empty text, and parsing accepts
 * only plain digits.
 */
package br.sg3.gui.properties.converter;

import javafx.util.StringConverter;

public class StringIntegerConverter extends StringConverter<Integer>{

    @Override
    public String toString(Integer valor) {
        if(valor == null) {
            return "";
        }
        return valor.toString();
    }

    @Override
    public Integer fromString(String texto) {
        if(texto == null) {
            return null;
        }else if(texto.isEmpty()) {
            return null;
        }else if(texto.matches("[0-9]+")) {
            return Integer.parseInt(texto);
        }else {
            return null;
        }
    }

}
