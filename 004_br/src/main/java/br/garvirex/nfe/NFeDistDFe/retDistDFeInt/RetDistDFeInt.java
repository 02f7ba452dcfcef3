package br.garvirex.nfe.NFeDistDFe.retDistDFeInt;

/**
 * Retorno da distribuicao de DF-e (elemento retDistDFeInt); sem membros lidos.
 */
public class RetDistDFeInt {

	public static class LoteDistDFeInt {

		public static class DocZip {
		}
	}
}
