/*
 * Converts a CPF or a CNPJ between masked and bare forms. It strips '.', '-', '/' and spaces, then
 * chooses the Sg3Formatador mask by length; null input is treated as empty.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.util.StringConverter;

public class StringConverterCPFouCNPJ extends StringConverter<String> {

    @Override
    public String toString(String semMascara) {
        if (semMascara == null) {
            semMascara = "";
        }
        semMascara = removerMask(semMascara);
        // More than 11 characters after stripping picks the CNPJ mask; 11 or fewer, including
        // empty, picks the CPF mask.
        if (semMascara.length() > 11) {
            return Sg3Formatador.formatarCNPJAdicionaMascara(semMascara);
        } else {
            return Sg3Formatador.formatarCPFAdicionaMascara(semMascara);
        }

    }

    @Override
    public String fromString(String comMascara) {
        if (comMascara == null) {
            comMascara = "";
        }
        return removerMask(comMascara);
    }

    private String removerMask(String comMascara) {
        return comMascara.
                replace(".", "").
                replace("-", "").
                replace("/", "").
                replace(" ", "");
    }

}
