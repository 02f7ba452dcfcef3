/*
 * Search scope over registered CNPJ bases: all, third-party only or own, each with a display
 * label.
 */
package br.garvirex.silodigital.server.enums;

public enum ETipoPesquisaBaseCNPJ implements IEnum {

    TODAS("Todas"), TERCEIROS("Terceiros"), PROPRIA("Própria");

    private String descricao;

    private ETipoPesquisaBaseCNPJ(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

}
