package br.sg3.gui.comps.cf.selecaoempresa;

/**
 * Classe FakeService para simulação retorno dos dados (Grupo)
 */
public class FakeService {

    public static Grupo getGrupoRoot() {
        GrupoEmpresaImpl root = new GrupoEmpresaImpl(null, "Todos");
        root.getGrupos().add(getGrupo());
        root.getGrupos().add(getGrupo());
        root.getFolhas().add(getEmpresa());
        root.getFolhas().add(getEmpresa());
        return root;
    }

    
    /**
     * Counters never reset, so repeated getGrupoRoot calls give new ids: groups 1–2 and companies
     * 1–6 on the first call, then groups 3–4 and companies 7–12.
     */
    private static int countGrupo = 1;
    private static Grupo getGrupo() {
        int id = countGrupo++;
        Grupo grupo = new GrupoEmpresaImpl(id,  "Grupo "+id);
        grupo.getFolhas().add(getEmpresa());
        grupo.getFolhas().add(getEmpresa());
        return grupo;
    }
    private static int countEmpresa = 1;
    private static Folha getEmpresa() {
        int id = countEmpresa++;
        return new EmpresaImpl(id, "Empresa "+id);
    }
    
}
