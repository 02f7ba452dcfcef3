package br.garvirex.nfe4;

/**
 * Endereco do emitente da NF-e 4.00.
 */
public class TEnderEmi {

	protected String xLgr, nro, xBairro, cMun, xMun;
	protected TUfEmi UF;
	protected String CEP, cPais, xPais, fone;

	public String getXLgr() { return xLgr; }
	public String getNro() { return nro; }
	public String getXBairro() { return xBairro; }
	public String getCMun() { return cMun; }
	public String getXMun() { return xMun; }
	public TUfEmi getUF() { return UF; }
	public String getCEP() { return CEP; }
	public String getCPais() { return cPais; }
	public String getXPais() { return xPais; }
	public String getFone() { return fone; }
}
