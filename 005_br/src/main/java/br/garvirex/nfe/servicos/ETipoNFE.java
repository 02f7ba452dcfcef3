/*
 * Pairs each document kind and layout version with a root tag name, which IdentificarXml compares
 * against, and an identifier attribute name, some of them empty. Several constants share one tag,
 * so the tag alone does not pick a constant and the version must be checked too. getFirstNode
 * returns the same name for every constant.
 */
package br.garvirex.nfe.servicos;

public enum ETipoNFE {
	
	NFE_V200("NFe", "NFe"),NFE_PROC_V200("nfeProc", ""), CANC_NFE_V200("cancNFe", ""), INUT_NFE_V200(
			"inutNFe", "Id"), RET_CONS_STAT_SERV_V200("retConsStatServ", ""),
			
	ENVI_NFE_V200("enviNFe","NFe"), 
	
	PROC_NFE_V200("procNFe","NFe"),
	
	NFE_V310("NFe", "NFe"),NFE_PROC_V310("nfeProc", "Id"), CANC_NFE_V310("cancNFe", ""), INUT_NFE_V310(
			"inutNFe", "Id"), RET_CONS_STAT_SERV_V310("retConsStatServ", ""),
			
	ENVI_NFE_V310("enviNFe","NFe"), 
	
	NFCE_V300("NFe", "NFe"),
	
	NFCE_V310("NFe", "NFe"),
	
	NFCE_PROC_V300("nfeProc","NFe"),
	
	NFCE_PROC_V310("nfeProc","NFe"),
	
	NFE_V400("NFe", "NFe4"),NFE_PROC_V400("nfeProc", "NFe4"),
	CANC_NFE_V400("cancNFe","NFe4"),
	PROC_NFE_V400("procNFe", "NFe4"),
	NFCE_V400("NFe","NFe4"),
	NFCE_PROC_V400("nfeProc","NFe4"),
	CANC_NFCE_V400("cancNFe","NFe4"),
	PROC_NFCE_V400("procNFe","NFe4");
	
	private String tag;
	private String identi;
	
	ETipoNFE(String tag, String identi){
		this.tag = tag;
		this.identi = identi;
	}

	public String getTag() {
		return tag;
	}

	public String getAtributoIdentificador() {
		return identi;
	}
	
	public String getFirstNode(){
		return "infInut";
	}
}
