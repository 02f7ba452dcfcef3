/*
 * Carries an integer code, a message and a BusinessExceptionType as a checked exception, and
 * getException walks a throwable's cause chain to return the first BusinessException found in it.
 */
package br.garvirex.silodigital.exception;

public class BusinessException extends Exception {
	
	private static final long serialVersionUID = 1138492436800191620L;
	
	private Integer codigo;
	private String mensagem;
	private BusinessExceptionType tipoErro;
	
	public BusinessException(Integer codigo, String mensagem, BusinessExceptionType tipoErro) {
		// Passing mensagem to super makes getMessage return the same text as getMensagem.
		super(mensagem);
		this.codigo = codigo;
		this.mensagem = mensagem;
		this.tipoErro = tipoErro;
	}

	public Integer getCodigo() {
		return codigo;
	}

	public String getMensagem() {
		return mensagem;
	}

	public BusinessExceptionType getTipoErro() {
		return tipoErro;
	}
	
	/**
	 * Checks throwable itself first, then each getCause in turn, and returns the first
	 * BusinessException met; if the chain holds none, prints the stack trace and returns a new one
	 * with code 0 and type ERRO.
	 */
	public static BusinessException getException(Throwable throwable) {
		BusinessException exception = null;
		Throwable cause = throwable;
		while(cause != null) {
			if(cause instanceof BusinessException) {
				exception = (BusinessException) cause;
				break;
			}
			else {
				cause = cause.getCause();
			}
		}
		if(exception == null) {
			throwable.printStackTrace();
			exception = new BusinessException(0, "Erro interno.", BusinessExceptionType.ERRO);
		}
		return exception;
	}
}
