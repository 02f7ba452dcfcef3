/*
 * Caps an SpTextField at max characters. A text listener signals the field's alert and cuts any
 * longer text down to its first max characters.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.gui.comps.input.SpTextField;

import javafx.beans.value.ObservableValue;

public class FiltroMaximoCaracteres {

    public static void installar(SpTextField textField, int max) {
        textField.textProperty().addListener((ObservableValue<? extends String> obs, String o, String n) -> {
            if (n == null) {
                return;
            }

            boolean alerta = false;
            alerta = n.length() > max;
            
            if (alerta) {
                textField.alerta();
            }
            if (alerta) {
                // The new text has exactly max characters, so the listener fired by this call
                // passes the check; e.g. max 5 turns "abcdefg" into "abcde".
                textField.setText(n.substring(0, max));
            }
        });
    }
}
