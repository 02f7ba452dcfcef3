/*
 * Prescription types, each with the descriptive label getDescricao returns. Most labels name the
 * form and the colour of its paper.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ETipoReceita implements IEnum {
    /**
     * Stands for a type that was not given. It is listed first, so its ordinal is 0 and any
     * ordinal-based storage depends on this order.
     */
    NAO_INFORMADO("Não informado"),
    RECEITA_A_AMARELA("Notificação de receita A (amarela)"),
    RECEITA_B_AZUL("Notificação de receita B (azul)"),
    RECEITA_DE_CONTROLE_ESPECIAL_EM_2_VIAS_BRANCA("Receita de controle especial em 2 vias (branca)"),
    RECEITA_ESPECIAL_BRANCA("Notificação de receita especial (branca)"),
    RECEITA_ANTIMICROBIANO_EM_DUAS_VIAS("Receita Antimicrobiano em duas vias");

    private String descricao;

    ETipoReceita(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return this.descricao;
    }
}
