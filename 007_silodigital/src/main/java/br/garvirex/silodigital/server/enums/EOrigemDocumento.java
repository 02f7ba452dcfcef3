/*
 * Records where a stored document came from. The label for MANUAL is "Silo", not the constant's
 * name.
 */
package br.garvirex.silodigital.server.enums;

public enum EOrigemDocumento implements IEnum {
   
    EMAIL("E-mail"),
    SEFAZ("R.F./Sefaz"),
    GESTAO("Gestão"),
    MANUAL("Silo");

    private String descricao;

    private EOrigemDocumento(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
}
