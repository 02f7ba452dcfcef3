/*
 * Product types numbered 1 to 4, each with a label. get maps a number back to its constant and
 * returns null when nothing matches.
 */
package br.garvirex.silodigital.server.enums;

public enum ETipoProduto implements IEnum{
    
    NF_E_ENTRADA(1,"NF-e Entrada"),
    NF_E_EMITIDA(2,"NF-e Emitida"),
    NFC_E_EMITIDA(3,"NFC-e Emitida"),
    RECEITUARIO(4,"Armazenamento de imagens");
    
    private Integer codigo;
    private String descricao;
    
    private ETipoProduto(Integer codigo, String descricao) {
    this.descricao=descricao;    
    setCodigo(codigo);
    }

    public static ETipoProduto get(Integer codigo){
        for (ETipoProduto tp : ETipoProduto.values()) {
            if (tp.getCodigo()==codigo) {
                return tp;
            }
        }
        return null;
    }
    
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Changing codigo on a constant changes it for every user in the JVM, and get then finds that
     * constant by the new number.
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
    
}
