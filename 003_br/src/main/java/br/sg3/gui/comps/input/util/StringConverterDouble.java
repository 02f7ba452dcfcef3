/*
 * Converts Double amounts to and from pt-BR currency text. dinheiro formats with the locale's
 * currency instance and removes the "R$ " prefix, while fromString strips the symbol, non-breaking
 * spaces and grouping dots before parsing.
 */
package br.sg3.gui.comps.input.util;

import java.text.NumberFormat;
import java.util.Locale;

import javafx.util.StringConverter;

public class StringConverterDouble extends StringConverter<Double> {

    @Override
    public String toString(Double object) {
        return dinheiro(object);
    }

    @Override
    public Double fromString(String string) {
        if (string == null || string.trim().isEmpty()) {
            return null;
        }

        // This is the text that dinheiro gives for null, so null round-trips back to null.
        if (string.equals("R$ 0,00")) {
            return null;
        }

        // e.g. "R$ 1.234,56" becomes "1234.56" after the replacements and trim.
        string = string.replace("R$", "").replace("\u00A0", "").replace(".", "").replace(",", ".").trim();

        try {
            return new Double(string);
        } catch (Exception e) {
            System.err.println("erro parseando \"" + string + "\" para Double");
            return null;
        }
    }

    public static String dinheiro(Double v) {
        if (v == null) {
            // A null amount shows as zero, which fromString maps back to null.
            return "R$ 0,00";
        }
        try {
            NumberFormat currencyInstance = NumberFormat.getCurrencyInstance(new Locale("pt", "BR"));
            return currencyInstance.format(v).replace("R$ ", "");
        } catch (Exception ex) {
            ex.printStackTrace();
            return v.toString();
        }
    }

}
