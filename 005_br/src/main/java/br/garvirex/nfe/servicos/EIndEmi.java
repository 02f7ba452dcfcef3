/*
 * Emitter filter whose toString gives its ordinal, 0 or 1.
 */
package br.garvirex.nfe.servicos;

public enum EIndEmi {

	TODOS_EMITENTES,TODOS_COM_BASE_CNPJ_DIFERENTE;

	@Override
	public String toString() {
		return String.valueOf(ordinal());
	}

}
