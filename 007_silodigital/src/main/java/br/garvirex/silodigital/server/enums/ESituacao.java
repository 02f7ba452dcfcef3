/*
 * Note statuses, each with a label and the status code read from a NF-e. getSituacao converts a
 * code to a constant, and getSituacaoPorDescricao converts a label back to a constant.
 */
package br.garvirex.silodigital.server.enums;

public enum ESituacao implements IEnum {

    // código cada código é uma situação é possível ter varias situações sob o mesmo
    AUTORIZADA("Autorizada", "100"),
    CANCELADA("Cancelada", "101"),
    INUTILIZADA("Inutilizada", ""),
    DENEGADA("Denegada", ""),
    REJEITADA("Rejeitada", ""),
    DESCONHECIDO("Desconhecido", "-1");

    private String descricao;
    private String codigoNaNfe;

    private ESituacao(String nome, String codigoNaNfe) {
        this.descricao = nome;
        this.codigoNaNfe = codigoNaNfe;
    }

    public String getCodigoNaNfe() {
        return codigoNaNfe;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

    /**
     * Code "150" is checked first and maps to AUTORIZADA alongside "100". Other codes are matched
     * against codigoNaNfe in declaration order, and a miss, including null, throws
     * RuntimeException.
     */
    public static ESituacao getSituacao(String codigoNFe) {
        if("150".equals(codigoNFe)) {
            return ESituacao.AUTORIZADA;
        }
        
        for (ESituacao eSituacao : ESituacao.values()) {
            if(eSituacao.getCodigoNaNfe().equals(codigoNFe)) {
                return eSituacao;
            }
        }
        
        throw new RuntimeException(String.format("Situação da NF-e '%s' desconhecida", codigoNFe));
    }
    
    /**
     * Matches the exact, case-sensitive label, so "Cancelada" gives CANCELADA while "cancelada"
     * throws.
     */
    public static ESituacao getSituacaoPorDescricao(String descricao) {
        for (ESituacao eSituacao : ESituacao.values()) {
            if(eSituacao.getDescricao().equals(descricao)) {
                return eSituacao;
            }
        }
        throw new RuntimeException(String.format("Situação da NF-e '%s' desconhecida", descricao));
    }
}
