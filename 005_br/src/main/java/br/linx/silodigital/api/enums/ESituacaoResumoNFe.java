/*
 * Lists three situations for a NF-e summary, each carrying a one-character string code from "1" to
 * "3".
 */
package br.linx.silodigital.api.enums;

public enum ESituacaoResumoNFe {

    AUTORIZADO("1"),
    DENEGADO("2"),
    CANCELADA("3");

    private String codigo;

    private ESituacaoResumoNFe(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return this.codigo;
    }

}
