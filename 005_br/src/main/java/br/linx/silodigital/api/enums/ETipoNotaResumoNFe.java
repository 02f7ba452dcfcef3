/*
 * Lists entry and exit note types, carrying the string codes "0" and "1" in that order.
 */
package br.linx.silodigital.api.enums;

public enum ETipoNotaResumoNFe {

    ENTRADA("0"),
    SAIDA("1");

    private String codigo;

    private ETipoNotaResumoNFe(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigo() {
        return this.codigo;
    }

}
