/*
 * Status of the digital signature check. INVALIDO is labelled "Inconsistente", so its label and
 * constant name differ.
 */
package br.garvirex.silodigital.server.enums;

public enum EStatusAssinaturaDigital implements IEnum {
    
    A_VALIDAR("A validar"),
    VALIDADO("Validado"),
    INVALIDO("Inconsistente");
    
    private String descricao;

    private EStatusAssinaturaDigital(String descricao) {
        this.descricao = descricao;
    }
    
    @Override
    public String getDescricao() {
        return descricao;
    }
    
}
