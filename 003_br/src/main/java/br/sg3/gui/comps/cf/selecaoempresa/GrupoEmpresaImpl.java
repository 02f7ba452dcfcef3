package br.sg3.gui.comps.cf.selecaoempresa;

import java.util.ArrayList;
import java.util.List;

/**
 * Grupo de empresas: subgrupos e empresas (folhas)
 */
public class GrupoEmpresaImpl implements Grupo {

    private final Integer id;
    private final String text;
    private final List<Grupo> grupos = new ArrayList<Grupo>();
    private final List<Folha> folhas = new ArrayList<Folha>();

    public GrupoEmpresaImpl(Integer id, String text) {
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

    @Override
    public List<Grupo> getGrupos() {
        return grupos;
    }

    @Override
    public List<Folha> getFolhas() {
        return folhas;
    }
}
