/*
 * Kinds of attachment (prescription, receipt or document), each with the label getDescricao
 * returns.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ETipoAnexo implements IEnum {
    RECEITA ("Receita"),
    CUPOM("Cupom"),
    DOCUMENTO("Documento");

    /**
     * Has package access and is not final, so same-package code can reach it.
     */
    String descricao;

    ETipoAnexo(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return this.descricao;
    }
}
