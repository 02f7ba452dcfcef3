package br.garvirex.nfe;

/**
 * NF-e (elemento NFe) das mensagens de manifestacao/download; sem membros lidos.
 */
public class TNFe {
}
