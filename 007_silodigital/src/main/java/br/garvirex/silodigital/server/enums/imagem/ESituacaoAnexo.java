/*
 * Approval states for attachments, each with a fixed Portuguese label from getDescricao.
 * SEM_ANEXO's label speaks of sales lacking an attachment rather than an approval state.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ESituacaoAnexo implements IEnum {
    A_APROVAR("A aprovar"),
    APROVADAS("Aprovada"),
    REPROVADAS("Reprovada"),
    SEM_ANEXO("Vendas sem anexo");

    private String descricao;

    ESituacaoAnexo(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return this.descricao;
    }
}
