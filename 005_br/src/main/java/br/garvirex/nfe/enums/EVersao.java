/*
 * Maps each version constant to its dotted text, such as V310 to "3.10", returned by both toString
 * and getVersao.
 */
package br.garvirex.nfe.enums;

public enum EVersao {
	V100("1.00"), V200("2.00"), V300("3.00"), V310("3.10"), V400("4.00");
	
	private String versao;

	EVersao(String versao) {
		this.versao = versao;
	}
	
	@Override
	public String toString() {
		return versao;
	}
	
	public String getVersao() {
		return versao;
	}
	
}
