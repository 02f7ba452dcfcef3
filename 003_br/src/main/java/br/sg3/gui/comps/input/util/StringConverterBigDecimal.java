/*
 * Converts BigDecimal values to and from pt-BR number text with one shared NumberFormat. Null maps
 * to an empty string, and null or blank text maps to null.
 */
package br.sg3.gui.comps.input.util;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import javafx.util.StringConverter;

public class StringConverterBigDecimal extends StringConverter<BigDecimal> {

    static final Locale ptBR = new Locale("pt", "BR");
    static final NumberFormat numberFormatBR = NumberFormat.getNumberInstance(ptBR);

    @Override
    public String toString(BigDecimal object) {
        if (object == null) {
            return "";
        }
        try {
            return numberFormatBR.format(object);
        } catch (Exception e) {
            e.printStackTrace();
            return String.valueOf(object);
        }
    }

    @Override
    public BigDecimal fromString(String string) {
        if (string == null || string.trim().isEmpty()) {
            return null;
        }
        try {
            // The pt-BR format reads '.' as grouping and ',' as the decimal separator, e.g.
            // "1.234,5" gives 1234.5; the Number's string form is then parsed into the BigDecimal.
            return new BigDecimal(numberFormatBR.parse(string).toString());
        } catch (ParseException e) {
            System.err.println("erro parseando \"" + string + "\" para bigDecimal");
            return null;
        }
    }

}
