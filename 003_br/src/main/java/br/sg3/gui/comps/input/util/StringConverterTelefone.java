/*
 * Converts a phone number between its bare and masked forms by delegating both ways to
 * Sg3Formatador; null is passed on as an empty string.
 */
package br.sg3.gui.comps.input.util;

import br.sg3.platcomutil.formatador.Sg3Formatador;

import javafx.util.StringConverter;

public class StringConverterTelefone extends StringConverter<String> {

	@Override
	public String toString(String semMascara) {
		if (semMascara == null) {
			semMascara = "";
		}
		return Sg3Formatador.formatarTelefoneAdicionaMascara(semMascara);
	}

	@Override
	public String fromString(String comMascara) {
		if (comMascara == null) {
			comMascara = "";
		}
		return Sg3Formatador.formatarTelefoneRemoveMascara(comMascara);
	}

}
