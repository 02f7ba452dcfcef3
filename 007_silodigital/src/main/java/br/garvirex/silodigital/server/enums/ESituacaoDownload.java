/*
 * Download readiness states with labels. getSituacao turns a stored label back into its constant.
 */
package br.garvirex.silodigital.server.enums;

public enum ESituacaoDownload implements IEnum {
    
    PRONTO("Pronto"),
    PENDENTE("A processar");
    
    private String descricao;

    private ESituacaoDownload(String desc) {
        this.descricao = desc;
    }
    
    @Override
    public String getDescricao() {
        return descricao;
    }
    
    /**
     * Compares labels, not constant names, so "A processar" yields PENDENTE, while "PENDENTE" or
     * null throws RuntimeException.
     */
    public static ESituacaoDownload getSituacao(String descricao) {
        for (ESituacaoDownload eSituacaoDownloadXML : ESituacaoDownload.values()) {
            if(eSituacaoDownloadXML.getDescricao().equals(descricao)) {
                return eSituacaoDownloadXML;
            }
        }
        throw new RuntimeException(String.format("Situação '%s' desconhecida", descricao));
    }
    
}
