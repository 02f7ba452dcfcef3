/*
 * Pharmacy benefit programs, each with a label and an integer code that does not follow
 * declaration order; for example, NOVARTIS is 1 and FARMACIA_POPULAR is 4.
 */
package br.garvirex.silodigital.server.enums;

public enum EPBM implements IEnum {
        
    NENHUM("Nenhum",0),
    FARMACIA_POPULAR("Farmácia Popular",4),
    E_PHARMA("E-Pharma",2),  
    FUNCIONAL_CARD("Funcional Card",3), 
    NOVARTIS("Novartis",1), 
    PHARMALINK("Pharmalink",7), 
    PREV_SAUDE_ORIZON("Prev Saúde/Orizon",6), 
    VIDA_LINK("Vida Link",5),
    GLOBAL_SAUDE("Global Saúde",8);
    
    private String descricao;  
    private int codigo;
    
    private EPBM(String descricao, int codigo) {
        this.descricao = descricao;
        this.codigo = codigo;
    }
    
    @Override
    public String getDescricao() {
        return descricao;
    }

    public int getCodigo() {
        return codigo;
    }
    
    /**
     * Scans for a matching codigo and falls back to NENHUM, code 0, for any unknown value, so
     * getEPBM(9) returns NENHUM instead of failing.
     */
    public static EPBM getEPBM(int codigo) {
        for (EPBM pbm : EPBM.values()) {
            if (pbm.getCodigo() == codigo) return pbm;
        }
        return NENHUM;
    }
}
