package br.garvirex.utils.nfe;

/**
 * Conversao de texto em numero; texto vazio ou invalido da null.
 */
public final class ConvertStr {

	private ConvertStr() {
	}

	public static Integer toInteger(String texto) {
		try {
			return Integer.valueOf(texto.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}

	public static Long toLong(String texto) {
		try {
			return Long.valueOf(texto.trim());
		} catch (RuntimeException e) {
			return null;
		}
	}
}
