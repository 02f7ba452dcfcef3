/*
 * Tells where notes stand, either already stored or still waiting for download, each with a label
 * exposed through getDescricao.
 */
package br.garvirex.silodigital.server.enums;

public enum ELocalArmazenamentoNotas implements IEnum {
    
    ARMAZENADAS("Armazenadas"),
    PENDENTE_DOWNLOAD("Pendente de download");
    
    
    private String descricao;

    private ELocalArmazenamentoNotas(String descricao) {
        this.descricao = descricao;
    }   

    @Override
    public String getDescricao() {
        return descricao;
    }
    
}
