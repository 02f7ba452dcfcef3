/*
 * Two processing states with display labels, plus a check on constant names.
 */
package br.garvirex.silodigital.server.enums;

public enum EStatusGestao implements IEnum{
    
    PENDENTE("Pendente"),PROCESSADO("Processado");
    
    private String descricao;
    
    private EStatusGestao(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
    
    /**
     * Tests constant names, not labels, and is case-sensitive: "PENDENTE" is true, while
     * "Pendente" and null are false because the exceptions from valueOf are caught.
     */
    public static boolean contains(String s) {
        try {
            EStatusGestao.valueOf(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
}
