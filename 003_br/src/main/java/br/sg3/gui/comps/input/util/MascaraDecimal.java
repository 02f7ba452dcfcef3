/*
 * Turns a TextField into fixed-point decimal entry whose digits fill from the right, and keeps the
 * parsed value in a BigDecimal property. Key filters handle sign keys, the ',' and '.' shortcuts
 * and DELETE. Every text change then runs updateText, which extracts the digits, fits them to
 * precision and scale, formats them, and repeats until the formatted text is stable. The final
 * text and value are written on a later FX pulse while temCoisaPraRodar turns the updates those
 * writes trigger into no-ops. Caret and selection stay at the end so typing always appends.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import java.math.BigDecimal;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class MascaraDecimal {

    /**
     * Parsed value, null when the field holds no digits; setting it from outside reformats the
     * text through the listener below.
     */
    private final ObjectProperty<BigDecimal> bigDecimalProperty = new SimpleObjectProperty<>();
    /**
     * Sign applied when the digits become a value; changed only by the '+' and '-' keys.
     */
    private final BooleanProperty negativo = new SimpleBooleanProperty();
    private final int precision;
    private final int scale;
    private final TextField textField;
    /**
     * Result of the previous updateText pass; a pass whose result equals it counts as stable.
     */
    private String last;
    /**
     * True while a deferred write is pending; updateText returns at once meanwhile.
     */
    private boolean temCoisaPraRodar = false;

    public MascaraDecimal(final TextField textField, int precision, int scale, boolean permitirValorNegativo) {
        this.textField = textField;
        this.precision = precision;
        this.scale = scale;

        textField.addEventFilter(KeyEvent.KEY_PRESSED, (e) -> {
            // Clearing the value makes the property listener empty the text.
            if (e.getCode() == KeyCode.DELETE) {
                bigDecimalProperty.set(null);
            }
        });

        textField.addEventFilter(KeyEvent.KEY_TYPED, (e) -> {
            // Sign keys are consumed so they never reach the text, and the current digits are
            // reformatted with the new sign.
            if (permitirValorNegativo == true) {
                if (e.getCharacter().equals("+")) {
                    negativo.set(false);
                    updateText(textField.getText());
                    textField.selectRange(textField.getText().length(), textField.getText().length());
                    e.consume();
                    return;
                } else if (e.getCharacter().equals("-")) {
                    negativo.set(!negativo.get());
                    updateText(textField.getText());
                    textField.selectRange(textField.getText().length(), textField.getText().length());
                    e.consume();
                    return;
                }
            }

            // Appending scale zeros shifts the digits into the integer part; e.g. with scale 2 the
            // value 0.12 becomes 12.00.
            if (e.getCharacter().equals(",")) {
                String zerros = "";
                while (zerros.length() < scale) {
                    zerros = zerros + "0";
                }
                textField.setText(textField.getText() + zerros);
                textField.selectRange(textField.getText().length(), textField.getText().length());
                e.consume();
                return;
            } else if (e.getCharacter().equals(".")) {
                // Appends three zeros, multiplying the value by 1000 within the precision limit.
                String zerros = "000";
                textField.setText(textField.getText() + zerros);
                textField.selectRange(textField.getText().length(), textField.getText().length());
                e.consume();
                return;
            }

        });

        textField.textProperty().addListener((obs, o, n) -> updateText(n));
        textField.textProperty().addListener((obs, o, n) -> {
            // Together with the caret listener below, this forces the caret to the end after any
            // change or click.
            textField.selectRange(textField.getText().length(), textField.getText().length());
        });
        textField.caretPositionProperty().addListener((obs, o, n) -> {
            textField.selectRange(textField.getText().length(), textField.getText().length());
        });
        bigDecimalProperty.addListener((obs, o, n) -> {
            // An outside value is formatted, then run back through updateText; null gives empty
            // text.
            updateText(n == null ? "" : Sg3Formatador.formatarNumero(n, scale));
        });

    }

    private void updateText(String newValue) {
        if (temCoisaPraRodar == true) {
            return;
        }
        if (newValue == null) {
            newValue = "";
        }
        // Only digits survive; the separators and the sign from the formatter are dropped and then
        // rebuilt.
        String apenasNumeros = getApenasNumeros(newValue);
        String formatado = "";
        BigDecimal valor = null;

        if (apenasNumeros.isEmpty() == false) {
            // encurta se for muito grande
            if (apenasNumeros.length() > precision) {
                // Keeps the leftmost digits, so with precision 5 "123456" becomes "12345" and the
                // last key press is lost.
                apenasNumeros = apenasNumeros.substring(0, precision);
            }

            // afunda
            while (apenasNumeros.length() < precision) {
                // e.g. precision 5, scale 2: digits "1234" become "01234".
                apenasNumeros = "0" + apenasNumeros;
            }

            // adiciona a vírgula
            formatado = apenasNumeros;
            if (scale > 0) {
                // Continuing the example: "012.34", which BigDecimal reads as 12.34.
                formatado = formatado.substring(0, precision - scale) + "." + formatado.substring(precision - scale, precision);
            }

            if (negativo.get()) {
                formatado = "-" + formatado;
            }

            valor = new BigDecimal(formatado);

            formatado = Sg3Formatador.formatarNumero(valor, scale);

        }

        // The pass reruns on its own output until two passes agree; e.g. empty text first differs
        // from the initial null last, recurses once, and then matches.
        if (formatado.equals(last)) {

            final String formatadoFinal = formatado;
            final BigDecimal valorFinal = valor;

            temCoisaPraRodar = true;
            // setText and the property set both fire listeners that re-enter updateText, and the
            // flag turns those calls into no-ops; it is cleared only after both writes.
            Platform.runLater(() -> {
                textField.setText(formatadoFinal);
                textField.selectRange(textField.getText().length(), textField.getText().length());
                bigDecimalProperty.set(valorFinal);
                temCoisaPraRodar = false;
            });
        } else {
            last = formatado;
            updateText(formatado);
        }

    }

    private String getApenasNumeros(String str) {
        StringBuilder sb = new StringBuilder();
        for (char c : str.toCharArray()) {
            if (Character.isDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public ObjectProperty<BigDecimal> bigDecimalProperty() {
        return bigDecimalProperty;
    }

}
