/*
 * Maps a note's purpose to one of four constants, each with a display label.
 */
package br.garvirex.silodigital.server.enums;

public enum EFinalidade implements IEnum{

    NORMAL("Normal"),
    COMPLEMENTAR("Complementar"),
    AJUSTE("Ajuste"),
    DEVOLUCAO("Devolução");

    private String descricao;

    private EFinalidade(String finalidade) {
        descricao = finalidade;
    }

    @Override
    public String getDescricao() {
        return this.descricao;
    }

    /**
     * Turns the code text "1" to "4" into a constant, so "3" gives AJUSTE. Any other text throws
     * RuntimeException, and null makes the string switch throw NullPointerException.
     */
    public static EFinalidade getFinalidade(String finalidade) {
        switch(finalidade) {
            case "1":
                return NORMAL;
            case "2":
                return COMPLEMENTAR;
            case "3":
                return AJUSTE;
            case "4":
                return DEVOLUCAO;
            default:
                throw new RuntimeException(String.format("Finalidade da nota fiscal '%s'desconhecido.", finalidade));
        }
    }
}
