/*
 * Document models whose label is the model number as text, such as "55" for T55_NFE.
 */
package br.garvirex.silodigital.server.enums;

import java.util.ArrayList;
import java.util.List;

public enum EModeloDocumento implements IEnum {
    
    T55_NFE("55"),
    T57_CTE("57"),
    T65_NFCE("65");
    
    private EModeloDocumento(String decricao) {
        this.descricao = decricao;
    }
    
    private String descricao;
    
    @Override
    public String getDescricao() {
        return descricao;
    }
    
    /**
     * Builds a new ArrayList of all three constants in declaration order. The list is freshly
     * created on each call, so callers may add or remove entries without affecting the enum.
     */
    public static List<EModeloDocumento> toList() {
        List<EModeloDocumento> list = new ArrayList<EModeloDocumento>();
        for (EModeloDocumento eModeloDocumento : EModeloDocumento.values()) {
            list.add(eModeloDocumento);
        }
        return list;
    }
    
}
