/*
 * Product status, active or inactive, each carrying the display label exposed through IEnum.
 */
package br.garvirex.silodigital.server.enums;

public enum ESituacaoProduto implements IEnum{

    ATIVO("Ativo"),
    INATIVO("Inativo");

    private String descricao;

    private ESituacaoProduto(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

}
