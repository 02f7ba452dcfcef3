/*
 * Converts a CEP between its digits-only and masked forms by delegating both ways to
 * Sg3Formatador; null becomes an empty string in either direction.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.util.StringConverter;

public class StringConverterCEP extends StringConverter<String> {

    @Override
    public String toString(String cepSemMascara) {
        if (cepSemMascara == null) {
            return "";
        }
        return Sg3Formatador.formatarCEPAdicionaMascara(cepSemMascara);
    }

    @Override
    public String fromString(String cepComMascara) {
        if (cepComMascara == null) {
            return "";
        }
        return Sg3Formatador.formatarCEPRemoveMascara(cepComMascara);
    }

}
