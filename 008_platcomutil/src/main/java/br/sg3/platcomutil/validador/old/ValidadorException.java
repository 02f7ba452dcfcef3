package br.sg3.platcomutil.validador.old;

/**
 * Classe de exeção para classes do pacote de validadores<br>
 * Esta exceção carrega uma mensagem com detalhes sobre o o erro que ocorreu
 */
public class ValidadorException extends RuntimeException {
	private String mensagem;

	/**
	 * The text is kept only in mensagem. super() receives nothing, so getMessage() returns null.
	 */
	public ValidadorException(String _mensagem) {
		mensagem = _mensagem;
	}

	public String getMensagem() {
		return mensagem;
	}
}
