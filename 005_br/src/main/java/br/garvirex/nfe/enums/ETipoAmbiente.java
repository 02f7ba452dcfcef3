package br.garvirex.nfe.enums;

public enum ETipoAmbiente {
	/**
	 * Maps the two environments to the codes "1" and "2", which toString returns instead of the
	 * constant name.
	 */
	PRODUCAO("1"), 
	HOMOLOGACAO("2");
	
	private String ambiente;

	ETipoAmbiente(String ambiente) {
		this.ambiente = ambiente;
	}
	
	@Override
	public String toString() {
		return ambiente;
	}
}
