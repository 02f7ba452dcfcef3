/*
 * Recipient confirmation states, each pairing a code text from "0" to "4" with a display label.
 */
package br.garvirex.silodigital.server.enums;

public enum ESituacaoConfirmacao implements IEnum {
    
    SEM_MANIFESTACAO("0","Sem Manifestação do Destinatário"),
    CONFIRMADA_OPERACAO("1","Confirmada Operação"),
    DESCONHECIDA("2","Desconhecida"),
    OPERACAO_NAO_REALIZADA("3","Operação não Realizada"),
    CIENCIA("4","Ciência");
    
    private String descricao;
    private String codigo;

    private ESituacaoConfirmacao(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }
    
    @Override
    public String getDescricao() {
        return descricao;
    }

    /**
     * Returns the code text, for example "4" for CIENCIA.
     */
    public String getCodigo() {
        return codigo;
    }
    
}
