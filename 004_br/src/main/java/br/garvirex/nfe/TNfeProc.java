package br.garvirex.nfe;

/**
 * NF-e com protocolo (elemento nfeProc) das mensagens de manifestacao/download; sem membros lidos.
 */
public class TNfeProc {
}
