/*
 * Two bare processing states, pending or processed, with no labels.
 */
package br.garvirex.silodigital.server.enums;

public enum EManifestacaoSefaz {
    PENDENTE, PROCESSADO
}
