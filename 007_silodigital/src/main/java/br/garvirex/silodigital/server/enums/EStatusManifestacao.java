/*
 * Recipient manifestation statuses with labels, plus a builder that lists all constants and a
 * check on constant names.
 */
package br.garvirex.silodigital.server.enums;

import java.util.ArrayList;
import java.util.List;

public enum EStatusManifestacao  implements IEnum{
    
    CONFIRMACAO_DA_OPERACAO("Confirmação da Operação"),OPERACAO_NAO_REALIZADA("Operação não Realizada"),DESCONHECIMENTO_DA_OPERACAO("Desconhecimento da Operação"),CIENCIA_DA_OPERACAO("Ciência da Emissão"),DESCONHECIDO("Não definida");
    
    private String descricao;
    
    private EStatusManifestacao(String descricao) {
        this.descricao = descricao;
    }
    
    @Override
    public String getDescricao() {
        return descricao;
    }
    
    /**
     * Returns a new ArrayList of all five constants in declaration order, ending with
     * DESCONHECIDO.
     */
    public static List<EStatusManifestacao> toList() {
        List<EStatusManifestacao> retorno = new ArrayList<EStatusManifestacao>();
        for (EStatusManifestacao eStatusManifestacao : EStatusManifestacao.values()) {
            retorno.add(eStatusManifestacao);
        }
        return retorno;
    }
    
    /**
     * Checks constant names through valueOf. "CIENCIA_DA_OPERACAO" is true, but its label "Ciência
     * da Emissão" is false, and null is false because the exception is swallowed.
     */
    public static boolean contains(String s) {
        try {
            EStatusManifestacao.valueOf(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
