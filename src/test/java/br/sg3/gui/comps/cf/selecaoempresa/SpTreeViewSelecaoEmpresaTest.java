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
}
