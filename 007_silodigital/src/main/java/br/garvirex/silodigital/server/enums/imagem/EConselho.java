/*
 * Lists professional registration councils, each paired with a display label that getDescricao
 * returns unchanged.
 */
package br.garvirex.silodigital.server.enums.imagem;

import br.garvirex.silodigital.server.enums.IEnum;

public enum EConselho implements IEnum {
    CRM ("CRM - Médico"),
    CRO ("CRO - Odontologista"),
    CRV ("CRV - Veterinário"),
    CRN ("CRN - Nutricionista"),
    RMS ("RMS - Registro Ministério da Saúde (Mais Médicos)");

    /**
     * Set once by the constructor, and each label begins with its constant's own name.
     */
    private String descricao;

    EConselho(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
}
