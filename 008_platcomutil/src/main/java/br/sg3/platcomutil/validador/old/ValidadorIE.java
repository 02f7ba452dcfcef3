/*
 * Implements the legacy Validador for strings with empty bodies: validar accepts any input, and
 * formatar and converter return null.
 */
package br.sg3.platcomutil.validador.old;

class ValidadorIE implements Validador<String> {

	public ValidadorIE() {
	}

	@Override
	public void validar(String objeto) throws ValidadorException {

	}

	@Override
	public String formatar(String t) {
		return null;
	}

	@Override
	public String converter(String s) {
		return null;
	}

}
