/*
 * Three filter values whose toString gives the ordinal, 0 to 2.
 */
package br.garvirex.nfe.servicos;

public enum EIndNfe {

	TODAS,
	SEM_MANIFESTACAO_COM_CIENCIA_DA_OPERACAO,
	SEM_MANIFESTACAO_SEM_CIENCIA_DA_OPERACAO;

	@Override
	public String toString() {
		return String.valueOf(ordinal());
	}

}
