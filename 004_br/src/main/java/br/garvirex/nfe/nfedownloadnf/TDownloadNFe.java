package br.garvirex.nfe.nfedownloadnf;

/**
 * Pedido de download de NF-e (downloadNFe); sem membros lidos.
 */
public class TDownloadNFe {
}
