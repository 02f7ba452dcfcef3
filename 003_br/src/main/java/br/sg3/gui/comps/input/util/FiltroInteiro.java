/*
 * Removes every non-digit character from an SpTextField as it changes. A text listener rebuilds
 * the digits-only string and, when anything was dropped, signals the field's alert and writes the
 * filtered text back.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.gui.comps.input.SpTextField;

import javafx.beans.value.ObservableValue;

public class FiltroInteiro {

    public static void instalar(SpTextField textField) {
        textField.textProperty().addListener((ObservableValue<? extends String> obs, String o, String n) -> {
            boolean alerta = false;
            StringBuilder sb = new StringBuilder();
            for (char c : n.toCharArray()) {
                if (!Character.isDigit(c)) {
                    alerta = true;
                } else {
                    sb.append(c);
                }
            }
            if (alerta) {
                textField.alerta();
            }
            if (alerta) {
                // Writing back fires this listener again, but that pass finds only digits, so
                // alerta stays false and the repetition stops.
                textField.setText(sb.toString());
            }
        });
    }
}
