/*
 * Converts a CNPJ between its digits-only and masked forms by delegating both ways to
 * Sg3Formatador; null becomes an empty string in either direction.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.util.StringConverter;

public class StringConverterCNPJ extends StringConverter<String> {

    @Override
    public String toString(String cnpjSemMascara) {
        if (cnpjSemMascara == null) {
            return "";
        }
        return Sg3Formatador.formatarCNPJAdicionaMascara(cnpjSemMascara);
    }

    @Override
    public String fromString(String cnpjComMascara) {
        if (cnpjComMascara == null) {
            return "";
        }
        return Sg3Formatador.formatarCNPJRemoveMascara(cnpjComMascara);
    }

}
