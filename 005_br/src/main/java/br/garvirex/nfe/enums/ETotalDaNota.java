/*
 * Holds the indTot codes "0" and "1"; only getIndTot returns them, since toString keeps the
 * constant name.
 */
package br.garvirex.nfe.enums;

public enum ETotalDaNota {
	VPROD_NAO_COMPOE("0"), VPROD_COMPOE("1");
	
	private String indTot;
	
	ETotalDaNota(String indTot) {
		this.indTot = indTot;
	}

	public String getIndTot() {
		return indTot;
	}
}
