/*
 * Two-state flag for whether a correction letter applies, each constant carrying the label that
 * IEnum.getDescricao returns.
 */
package br.garvirex.silodigital.server.enums;

public enum ECartaCorrecao implements IEnum {
    COM_CARTA_CORRECAO("Com CC-e"),
    SEM_CARTA_CORRECAO("Sem CC-e");
    
    private String descricao;
    
    private ECartaCorrecao(String descricao) {
        this.descricao = descricao;
    }
    
    @Override
    public String getDescricao() {
        return descricao;
    }
    
}
