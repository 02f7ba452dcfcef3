package br.sg3.gui.comps.cf.selecaoempresa;

/**
 * Empresa (folha da árvore de seleção)
 */
public class EmpresaImpl implements Folha {

    private final Integer id;
    private final String text;

    public EmpresaImpl(Integer id, String text) {
        this.id = id;
        this.text = text;
    }

    @Override
    public Integer getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }
}
