/*
 * Note direction, entry or exit, with codes "0" and "1" and display labels.
 */
package br.garvirex.silodigital.server.enums;

public enum ETipoNota implements IEnum {
    
    ENTRADA("0", "Entrada"),
    SAIDA("1", "Saída");
    
    private String codigo;
    private String descricao;

    ETipoNota(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    @Override
    public String getDescricao() {
        return descricao;
    }

    public String getCodigo() {
        return codigo;
    }
    
    /**
     * Matches the code text exactly, so "1" gives SAIDA. Any other value, including null, throws
     * RuntimeException with a message that does not name the value.
     */
    public static ETipoNota getTipoNota(String tipoOperacao) {
        for (ETipoNota tipoNota : ETipoNota.values()) {
            if(tipoNota.getCodigo().equals(tipoOperacao)) {
                return tipoNota;
            }
        }
        throw new RuntimeException("Tipo de Operação inesperado.");
    }
}
