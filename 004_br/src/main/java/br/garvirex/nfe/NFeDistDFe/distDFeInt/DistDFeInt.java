package br.garvirex.nfe.NFeDistDFe.distDFeInt;

/**
 * Pedido de distribuicao de DF-e (elemento distDFeInt); sem membros lidos.
 */
public class DistDFeInt {

	public static class DistNSU {
	}

	public static class ConsNSU {
	}

	public static class ConsChNFe {
	}
}
