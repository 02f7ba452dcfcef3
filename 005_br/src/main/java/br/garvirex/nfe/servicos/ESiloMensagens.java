/*
 * Coded error messages. setParamMsg fills the %s of the template with String.format and stores the
 * result for the calling thread only. getMsg on that thread then returns that text, or the raw
 * template if nothing was set there. The stored text stays until the same thread sets another.
 */
package br.garvirex.nfe.servicos;

public enum ESiloMensagens {
	TAG_INVALIDA(01, "Tag %s não pode ser nulo"),
	CONSULTA_MSG_1(02, "Erro ao efetuar a consulta."),
	CONSULTA_MSG_2(03, "Erro ao transformar String em OM Element."),
	CONSULTA_MSG_3(04, "Erro ao converter URL."),
	CONSULTA_MSG_4(05, "Erro ao ler XML."),
	CONFIRMACAO_MSG_1(06, "Erro ao efetuar a confirmação."),
	DOWNLOAD_MSG_1(07, "Erro ao efetuar o download.");
	
	private int codigo;
	private String msg;
	private final ThreadLocal<String> msgParam = new ThreadLocal<String>();
	
	private ESiloMensagens(int codigo, String msg){
		this.codigo = codigo;
		this.msg = msg;
	}

	public String getMsg() {
		String m = msgParam.get();
		return m != null ? m : msg;
	}

	public int getCodigo() {
		return codigo;
	}
	
	public ESiloMensagens setParamMsg(String param){
		msgParam.set(String.format(msg, param));
		return this;
	}
	
}
