/*
 * Lists the emission modes, each pairing the code text read from a note with a display label.
 * getFormaEmissao turns a code back into its constant.
 */
package br.garvirex.silodigital.server.enums;

public enum EFormaEmissao implements IEnum {
    
    NORMAL("1", "Normal"),
    FS_IA("2", "FS-IA"),
    SCAN("3", "SCAN"),
    DPEC("4", "DPEC"),
    FS_DA("5", "FS-DA"),
    SVC_AN("6", "SVC-AN"),
    SVC_RS("7", "SVC-RS"),
    OFF_LINE_NFC_E("9", "Off-line NFC-e");
    
    private String descricao;
    private String codigo;

    private EFormaEmissao(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    /**
     * Compares each constant's codigo with the argument in declaration order, so "6" yields
     * SVC_AN. Code "8", which no constant has, and null both reach the RuntimeException.
     */
    public static EFormaEmissao getFormaEmissao(String formaEmissao) {
        for (EFormaEmissao forma : EFormaEmissao.values()) {
            if (forma.codigo.equals(formaEmissao)) {
                return forma;
            }
        }
        throw new RuntimeException(String.format("Finalidade da nota fiscal '%s' desconhecido.", formaEmissao));
    }

    @Override
    public String getDescricao() {
        return descricao;
    }
   
}
