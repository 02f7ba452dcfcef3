/*
 * Search kinds shown to users, each tying a title to the document model it queries. NFE_ENTRADAS
 * and NFE_SAIDA_55 share model 55, so the model alone does not tell the direction.
 */
package br.garvirex.silodigital.server.enums;

public enum EModeloPesquisa implements IEnum {
    
    NFE_ENTRADAS("Entradas", EModeloDocumento.T55_NFE),
    NFE_SAIDA_55("NF-e", EModeloDocumento.T55_NFE),
    NFCE_SAIDA_65("NFC-e", EModeloDocumento.T65_NFCE),
    CTE_ENTRADAS("CT-e entradas", EModeloDocumento.T57_CTE);
    
    private EModeloPesquisa(String title,EModeloDocumento modelo) {
        this.title=title;    
        this.modelo=modelo;
    }
    
    private EModeloDocumento modelo;
    private String title;

    public EModeloDocumento getModelo() {
        return modelo;
    }
    public String getTitle() {
        return title;
    }
    
    /**
     * Only the two incoming kinds return true, while NFE_SAIDA_55 and NFCE_SAIDA_65 return false.
     */
    public boolean isEntrada(){
        return ((this == NFE_ENTRADAS ) || (this == CTE_ENTRADAS));
    }

    @Override
    public String getDescricao() {
        return getTitle();
    }
    
}
