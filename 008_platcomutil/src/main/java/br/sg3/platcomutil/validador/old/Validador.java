package br.sg3.platcomutil.validador.old;

/**
 * Interface de validadores<br>
 * Esta interface permite definir um padrão para se criar validadores
 * 
 * @param <T>
 *            Tipo do objeto que o validador deve validar
 */
public interface Validador<T> {
	/**
	 * Valida um objeto<br>
	 * Este método serve para verificar se o objeto passado é valido para este
	 * validador
	 * 
	 * @param objeto
	 *            Objeto a ser validado
	 * @throws ValidadorException
	 *             Caso o objeto não seja válido
	 */
	public void validar(String objeto) throws ValidadorException;

	/**
	 * Formata um objeto<br>
	 * Este método serve para formatar um objeto T para String
	 * 
	 * @param objeto
	 *            Objeto a ser formatado
	 * @return Objeto formatado
	 */
	public String formatar(T objeto);

	/**
	 * Converte um objeto<br>
	 * 
	 * Este método serve para converter um String para um objeto T
	 * 
	 * @param objeto
	 *            String para ser convertido
	 * @return Objeto convertido
	 */
	public T converter(String objeto);
}
