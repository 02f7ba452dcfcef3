/*
 * Converts a CPF between its digits-only and masked forms by delegating both ways to
 * Sg3Formatador; null becomes an empty string in either direction.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.util.StringConverter;

public class StringConverterCPF extends StringConverter<String> {

    @Override
    public String toString(String cpfSemMascara) {
        if (cpfSemMascara == null) {
            return "";
        }
        return Sg3Formatador.formatarCPFAdicionaMascara(cpfSemMascara);
    }

    @Override
    public String fromString(String cpfComMascara) {
        if (cpfComMascara == null) {
            return "";
        }
        return Sg3Formatador.formatarCPFRemoveMascara(cpfComMascara);
    }

}
