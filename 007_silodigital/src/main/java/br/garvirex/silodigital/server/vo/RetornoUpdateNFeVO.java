package br.garvirex.silodigital.server.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Resultado da alteração de status de NF-e: erros por chave de acesso (chave -> mensagem).
 */
public class RetornoUpdateNFeVO implements Serializable {

	private static final long serialVersionUID = -3850152713964720474L;

	private Map<String, String> erros = new HashMap<>();

	public Map<String, String> getErros() {
		return erros;
	}

	public void setErros(Map<String, String> erros) {
		this.erros = erros;
	}
}
