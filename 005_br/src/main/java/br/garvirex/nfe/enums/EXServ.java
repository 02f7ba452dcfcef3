/*
 * Gives each service constant a text that may differ from its name, as CONS_CAD becomes "CONS-CAD"
 * and DOWNLOAD_NFE "DOWNLOAD NFE"; getXServ and getDescricao return the same value.
 */
package br.garvirex.nfe.enums;

public enum EXServ implements IEnum {
	STATUS("STATUS"), 
	CONS_CAD("CONS-CAD"), 
	CANCELAR("CANCELAR"), 
	CONSULTAR("CONSULTAR"), 
	INUTILIZAR("INUTILIZAR"), 
	DOWNLOAD_NFE("DOWNLOAD NFE"),
	CONSULTAR_NFE_DEST("CONSULTAR NFE DEST");
	
	private String servico;

	EXServ(String servico) {
		this.servico = servico;
	}
	
	public String getXServ() {
		return servico;
	}
	
	@Override
	public String getDescricao() {
		return servico;
	}
}
