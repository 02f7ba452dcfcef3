package br.silo.util.download;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ESituacaoComTodos implements IEnum {
	TODOS("Todos", ""),
	AUTORIZADA("Autorizada", "100"),
	CANCELADA("Cancelada", "101"),
	INUTILIZADA("Inutilizada", ""),
	DENEGADA("Denegada", ""),
	REJEITADA("Rejeitada", ""),
	DESCONHECIDO("Desconhecido", "-1");
	
	private String descricao;
	private String codigoNaNfe;
	
	private ESituacaoComTodos(String nome, String codigoNaNfe) {
		this.descricao = nome;
		this.codigoNaNfe = codigoNaNfe;
	}
	
	public String getCodigoNaNfe() {
		return codigoNaNfe;
	}

	@Override
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Exact, case-sensitive match: "Cancelada" gives CANCELADA but "cancelada" throws; null also
	 * throws, since no description equals null.
	 */
	public static ESituacaoComTodos getSituacaoPorDescricao(String descricao) {
		for (ESituacaoComTodos eSituacao : ESituacaoComTodos.values()) {
			if (eSituacao.getDescricao().equals(descricao)) {
				return eSituacao;
			}
		}
		throw new RuntimeException(String.format("Situação da NF-e '%s' desconhecida", descricao));
	}
}
