/*
 * User account status, active or blocked, each holding the label returned by getDescricao.
 */
package br.garvirex.silodigital.server.enums;

public enum ESituacaoUsuario implements IEnum {

    ATIVO("Ativo"),
    BLOQUEADO("Bloqueado");

    private String descricao;

    private ESituacaoUsuario(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

}
