package br.garvirex.nfe4;

/**
 * Veiculo do transporte da NF-e 4.00.
 */
public class TVeiculo {

	protected String placa;
	protected TUf UF;
	protected String RNTC;

	public String getPlaca() { return placa; }
	public TUf getUF() { return UF; }
	public String getRNTC() { return RNTC; }
}
