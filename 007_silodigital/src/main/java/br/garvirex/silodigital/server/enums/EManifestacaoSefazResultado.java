/*
 * Bare success or failure outcome, with no label and no IEnum.
 */
package br.garvirex.silodigital.server.enums;

public enum EManifestacaoSefazResultado {
    SUCESSO,FALHA
}
