package br.sg3.platcomutil.validador.old;

class LixoValidadorRegistros {

	/**
	 * Verifica se um numero de registro MS é valido
	 * 
	 * @param registerMS
	 * @return um boleano indicando se tal registro é valido ou não
	 */
	public static boolean isRegistroMSValido(String registerMS) {
		// Valid only with exactly 13 characters, a leading '1' and all digits. For example,
		// "1234567890123" passes.
		if (registerMS.length() == 13 && registerMS.charAt(0) == '1') {
			for (int i = 0; i < registerMS.length(); i++) {
				if (!Character.isDigit(registerMS.charAt(i))) {
					return false;
				}
			}
		} else {
			return false;
		}
		return true;
	}

}
