/*
 * Maps each server constant to a short code such as "SP" or "SVC-RS"; toString and getSigla both
 * return that code, so string concatenation shows the code rather than the constant name.
 */
package br.garvirex.nfe.enums;

public enum ENomeServidor {
	SEFAZ_AMAZONAS("AM"), 
	SEFAZ_CEARA("CE"), 
	SEFAZ_GOIAS("GO"), 
	SEFAZ_MINAS_GERAIS("MG"), 
	SEFAZ_MARANHAO("MA"), 
	SEFAZ_PARANA("PR"), 
	SEFAZ_BAHIA("BA"), 
	SEFAZ_MATO_GROSSO_DO_SUL("MS"), 
	SEFAZ_MATO_GROSSO("MT"), 
	SEFAZ_PERNAMBUCO("PE"), 
	SEFAZ_RIO_GRANDE_DO_SUL("RS"), 
	SEFAZ_SAO_PAULO("SP"), 
	AMBIENTE_NACIONAL("AN"), 
	SEFAZ_VIRTUAL_AMBIENTE_NACIONAL("SVAN"), 
	SEFAZ_VIRTUAL_RIO_GRANDE_DO_SUL("SVRS"), 
	SEFAZ_CONTINGENCIA_AMBIENTE_NACIONAL("SCAN"),
	SEFAZ_VIRTUAL_DE_CONTINGENCIA_RIO_GRANDE_DO_SUL("SVC-RS"),
	SEFAZ_VIRTUAL_DE_CONTINGENCIA_AMBIENTE_NACIONAL("SVC-AN");
	
	private String sigla;

	ENomeServidor(String sigla) {
		this.sigla = sigla;
	}
	
	@Override
	public String toString() {
		return sigla;
	}
	
	public String getSigla() {
		return sigla;
	}
}
