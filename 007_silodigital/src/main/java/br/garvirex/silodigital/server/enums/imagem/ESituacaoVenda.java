/*
 * Sale states, namely active, cancelled or returned, each with the label getDescricao returns.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ESituacaoVenda implements IEnum {
    ATIVO ("Ativo"),
    CANCELADO("Cancelado"),
    DEVOLVIDO("Devolvido");

    /**
     * Has package access and is not final, unlike the private field in EConselho.
     */
    String descricao;

    ESituacaoVenda(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return this.descricao;
    }
}
