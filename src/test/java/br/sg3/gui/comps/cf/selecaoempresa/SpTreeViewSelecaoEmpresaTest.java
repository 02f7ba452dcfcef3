package br.sg3.gui.comps.cf.selecaoempresa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import br.sg3.gui.FxThread;
import javafx.scene.Scene;
import javafx.scene.control.CheckBox;
import javafx.stage.Stage;

class SpTreeViewSelecaoEmpresaTest {

	@Test
	void marcarGrupoEEmpresasDaOsIds() throws Exception {
		GrupoEmpresaImpl raiz = new GrupoEmpresaImpl(null, "Todos");
		GrupoEmpresaImpl grupo = new GrupoEmpresaImpl(1, "Grupo 1");
		grupo.getFolhas().add(new EmpresaImpl(10, "Empresa 10"));
		grupo.getFolhas().add(new EmpresaImpl(11, "Empresa 11"));
		raiz.getGrupos().add(grupo);
		raiz.getFolhas().add(new EmpresaImpl(12, "Empresa 12"));

		SpTreeViewSelecaoEmpresa tree = FxThread.call(() -> {
			SpTreeViewSelecaoEmpresa t = new SpTreeViewSelecaoEmpresa(() -> raiz);
			Stage stage = new Stage();
			stage.setScene(new Scene(t, 300, 300));
			stage.show();
			return t;
		});
		String ids = FxThread.call(() -> {
			MyTreeCell celula = (MyTreeCell) tree.lookupAll(".tree-cell").stream()
					.filter(c -> "Grupo 1".equals(((MyTreeCell) c).getText())).findFirst().get();
			((CheckBox) celula.getGraphic()).fire();
			return tree.idsSelecteds().get();
		});
		assertEquals("10,11", ids);

		assertEquals("12", FxThread.call(() -> {
			tree.setIdsSelected("12");
			return tree.idsSelecteds().get();
		}));
	}

	/** A cell reused for another row (scrolling, a group collapsed) shows that row's mark and changes no mark. */
	@Test
	void celulaReusadaNaoMudaAMarcacao() throws Exception {
		GrupoEmpresaImpl raiz = new GrupoEmpresaImpl(null, "Todos");
		GrupoEmpresaImpl grupoA = new GrupoEmpresaImpl(1, "Grupo A");
		grupoA.getFolhas().add(new EmpresaImpl(10, "Empresa 10"));
		GrupoEmpresaImpl grupoB = new GrupoEmpresaImpl(2, "Grupo B");
		grupoB.getFolhas().add(new EmpresaImpl(20, "Empresa 20"));
		grupoB.getFolhas().add(new EmpresaImpl(21, "Empresa 21"));
		raiz.getGrupos().add(grupoA);
		raiz.getGrupos().add(grupoB);

		String ids = FxThread.call(() -> {
			SpTreeViewSelecaoEmpresa tree = new SpTreeViewSelecaoEmpresa(() -> raiz);
			tree.setIdsSelected("10,20");
			// rows: 0 Todos, 1 Grupo A, 2 Empresa 10, 3 Grupo B, 4 Empresa 20, 5 Empresa 21
			MyTreeCell celula = new MyTreeCell();
			celula.updateTreeView(tree);
			celula.updateIndex(2);
			celula.updateIndex(3);
			return tree.idsSelecteds().get();
		});
		assertEquals("10,20", ids);
	}
}
