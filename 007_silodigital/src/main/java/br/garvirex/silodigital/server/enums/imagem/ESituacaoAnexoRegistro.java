/*
 * Attachment states with fixed labels returned by getDescricao. Next to ESituacaoAnexo in the same
 * package, it adds INDEFINIDO and names its constants in the singular.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum ESituacaoAnexoRegistro implements IEnum {

    A_APROVAR("A aprovar"),
    APROVADA("Aprovada"),
    REPROVADA("Reprovada"),
    INDEFINIDO("Indefinido"),
    SEM_ANEXO("Sem anexo");

    private String descricao;

    ESituacaoAnexoRegistro(String desc) {
        this.descricao = desc;
    }
    @Override
    public String getDescricao() {
        return this.descricao;
    }
}
