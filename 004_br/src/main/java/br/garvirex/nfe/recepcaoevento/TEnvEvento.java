package br.garvirex.nfe.recepcaoevento;

/**
 * Lote de eventos da NF-e (elemento envEvento); sem membros lidos.
 */
public class TEnvEvento {
}
