package br.garvirex.silodigital.server.vo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Resultado do envio de NF-e: erros por chave de acesso (chave -> mensagem).
 */
public class RetornoUploadNFeVO implements Serializable {

	private static final long serialVersionUID = 1529076380641530388L;

	private Map<String, String> erros = new HashMap<>();

	public Map<String, String> getErros() {
		return erros;
	}

	public void setErros(Map<String, String> erros) {
		this.erros = erros;
	}
}
