package br.sg3.gui.comps.cf.selecaoempresa;

import java.util.List;

/**
 * Representação de um grupo (pai)
 *
 */
public interface Grupo {
    Integer getId();
    String getText();
    /**
     * Either list may be null; TreeItemGrupoEmpresa treats null as empty.
     */
    List<Grupo> getGrupos();
    List<Folha> getFolhas();
}
