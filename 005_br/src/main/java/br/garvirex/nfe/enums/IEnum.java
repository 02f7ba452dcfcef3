/*
 * Contract for enums that expose a description text through getDescricao, implemented here by
 * EXServ.
 */
package br.garvirex.nfe.enums;

public interface IEnum {
	
	public String getDescricao();
	
}
