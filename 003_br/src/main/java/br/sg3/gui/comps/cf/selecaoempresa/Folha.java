package br.sg3.gui.comps.cf.selecaoempresa;

/**
 * Representação de uma folha (filho)
 *
 */
public interface Folha {
    /**
     * For an empresa, this is the value written into the selection text.
     */
    Integer getId();
    String getText();
}
