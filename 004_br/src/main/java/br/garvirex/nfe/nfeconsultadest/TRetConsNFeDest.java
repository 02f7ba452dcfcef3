package br.garvirex.nfe.nfeconsultadest;

/**
 * Retorno da consulta de NF-e destinadas (retConsNFeDest); sem membros lidos.
 */
public class TRetConsNFeDest {

	public static class Ret {

		public static class ResNFe {
		}

		public static class ResCanc {
		}

		public static class ResCCe {
		}
	}
}
