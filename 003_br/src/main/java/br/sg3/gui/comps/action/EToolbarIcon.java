/*
 * Maps each toolbar icon to the path of its PNG image, so callers pick an icon by constant and
 * read its location through getPath instead of repeating path strings. Each path is fixed when its
 * constant is built and never changes.
 */
package br.sg3.gui.comps.action;

/**
 * Enumerado dos ícones utilizados na barra de ferramentas
 *
 */
public enum EToolbarIcon {

    ICO_BLOQUEAR("/img/t32/IMG_TB_BLOQUEAR.png"),
    ICO_CANCELAR("/img/t32/IMG_TB_CANCELAR.png"),
    ICO_EXCLUIR("/img/t32/IMG_TB_EXCLUIR.png"),
    ICO_FECHAR("/img/t32/IMG_TB_FECHAR.png"),
    ICO_IMPRIMIR("/img/t32/IMG_TB_IMPRIMIR.png"),
    ICO_LIMPAR("/img/t32/IMG_TB_LIMPAR.png"),
    ICO_NOVO("/img/t32/IMG_TB_NOVO.png"),
    ICO_OK("/img/t32/IMG_TB_OK.png"),
    ICO_PESQUISAR("/img/t32/IMG_TB_PESQUISAR.png"),
    ICO_SALVAR("/img/t32/IMG_TB_SALVAR.png"),
    ICO_SITUACAO("/img/t32/IMG_TB_SITUACAO.png"),
    ICO_ATIVAR("/img/t32/IMG_TB_ATIVAR.png"),
    ICO_INATIVAR("/img/t32/IMG_TB_INATIVAR.png");

    private String path;

    EToolbarIcon(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }
}
