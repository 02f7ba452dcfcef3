package br.garvirex.silo.client;

import br.garvirex.silodigital.server.enums.IEnum;

/**
 * A que se vincula uma imagem anexada: a venda toda ou um de seus itens.
 */
public enum ETipoVinculo implements IEnum {

    VENDA("Venda", "Venda"),
    ITEM("Item", "Nº do item");

    private final String descricao;

    private final String labelDescricao;

    private ETipoVinculo(String descricao, String labelDescricao) {
        this.descricao = descricao;
        this.labelDescricao = labelDescricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

    public String getLabelDescricao() {
        return labelDescricao;
    }
}
