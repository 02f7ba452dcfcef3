/*
 * Fiscal document types, each with the display label getDescricao returns. Labels add a hyphen for
 * NFC-e and NFS-e but keep NFe unhyphenated.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ETipoDocumentoFiscal implements IEnum {
    ECF         ("ECF"),
    NFCe        ("NFC-e"),
    SAT         ("SAT"),
    NFe         ("NFe"),
    M1          ("M1"),
    M2          ("M2"),
    NFSe        ("NFS-e");

    private String descricao;

    ETipoDocumentoFiscal(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
}
