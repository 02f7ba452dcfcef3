package br.garvirex.nfe.nfeconsultadest;

/**
 * Consulta de NF-e destinadas (consNFeDest); sem membros lidos.
 */
public class TConsNFeDest {
}
