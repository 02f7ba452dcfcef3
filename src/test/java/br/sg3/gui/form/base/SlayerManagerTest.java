package br.sg3.gui.form.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

import br.garvirex.silo.client.Telas;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.sg3.gui.form.dialog.TestDialogs;
import debug.PostOpen;
import javafx.scene.Node;
import javafx.scene.input.KeyCode;
import javafx.scene.control.TextField;
import javafx.stage.Window;
import solvanor.Tela1Controller;
import solvanor.Tela2Controller;
import tabela.TesteTelaTabelaSelecaoExclusao;

class SlayerManagerTest {

	/** Deixa a tela ser desenhada (o Slayer se mede depois de um pulso) e rodar o postOpen. */
	static void mostrar() throws Exception {
		Thread.sleep(300);
		FxThread.esperar();
	}

	/** Abre o Slayer como os programas de teste (RunTesteFX) e devolve o manager da janela, depois do postOpen. */
	static SlayerManager abrir(Supplier<? extends Slayer> slayer) throws Exception {
		RunTesteFX.open(slayer);
		mostrar();
		return FxThread.call(() -> (SlayerManager) Window.getWindows().get(Window.getWindows().size() - 1).getScene().getRoot());
	}

	@Test
	void abreUmaTelaPorCimaEFecha() throws Exception {
		SlayerManager manager = abrir(TestDialogs::new);
		Telas.botao(manager, "Abrir dialog");
		mostrar();
		FxThread.run(() -> {
			Slayer base = (Slayer) manager.getChildren().get(0);
			Slayer dialog = (Slayer) manager.getChildren().get(1);
			assertTrue(dialog instanceof SlayerDialog);
			assertTrue(base.isDisabled());
			assertTrue(dialog.isCurrentSlayer());
			assertFalse(base.isCurrentSlayer());
			dialog.close();
			assertEquals(List.of(base), manager.getChildren());
			assertFalse(base.isDisabled());
			base.close();
			assertFalse(manager.getScene().getWindow().isShowing());
		});
	}

	@Test
	void telaQueAbreOutraEFechaASiMesma() throws Exception {
		SlayerManager manager = abrir(Tela1Controller::new);
		Telas.botao(manager, "Tela 2");
		mostrar();
		FxThread.run(() -> {
			assertEquals(1, manager.getChildren().size());
			assertTrue(manager.getChildren().get(0) instanceof Tela2Controller);
			assertFalse(manager.getChildren().get(0).isDisabled());
		});
		Telas.botao(manager, "_Fechar");
		assertFalse(FxThread.call(() -> manager.getScene().getWindow().isShowing()));
	}

	@Test
	void postOpenRodaComAJanelaNaTelaDepoisDeQuemAbriuConfigurar() throws Exception {
		SlayerManager manager = abrir(PostOpen::new);
		assertEquals("a'", FxThread.call(() -> ((TextField) manager.getScene().getFocusOwner()).getText()));
		Telas.botao(manager, "Open");
		mostrar();
		FxThread.run(() -> {
			assertEquals(2, manager.getChildren().size());
			TextField foco = (TextField) manager.getScene().getFocusOwner();
			assertSame(manager.getChildren().get(1), foco.getParent().getParent());
			manager.getScene().getWindow().hide();
		});
	}

	@Test
	void dialogDevolveARespostaClicada() throws Exception {
		SlayerManager manager = abrir(TestDialogs::new);
		List<SlayerDialogResponse> respostas = new ArrayList<>();
		FxThread.run(() -> {
			SlayerDialog dialog = SlayerDialogBuilder.buildDialogSalvar();
			for (SlayerDialogResponse r : List.of(SlayerDialogResponse.SIM, SlayerDialogResponse.NAO, SlayerDialogResponse.CANCELAR)) {
				dialog.addOnCloseAnswer(r, () -> respostas.add(r));
			}
			manager.open(dialog);
		});
		mostrar();
		Telas.botao(FxThread.call(() -> manager.getChildren().get(1)), "Não");
		FxThread.run(() -> {
			assertEquals(List.of(SlayerDialogResponse.NAO), respostas);
			assertEquals(1, manager.getChildren().size());
			manager.getScene().getWindow().hide();
		});
	}

	@Test
	@SuppressWarnings("unchecked")
	void tabelaComColunasDeSelecaoEExclusao() throws Exception {
		SlayerManager manager = abrir(TesteTelaTabelaSelecaoExclusao::new);
		SpTableView<Object> tabela = FxThread.call(() -> (SpTableView<Object>) manager.lookup(".table-view"));
		assertEquals("Excluir", FxThread.call(() -> tabela.getColumns().get(tabela.getColumns().size() - 1).getText()));
		FxThread.run(() -> tabela.getSelectionModel().select(0));
		Telas.tecla(tabela, KeyCode.F8);
		assertEquals(Set.copyOf(tabela.getItems()), FxThread.call(() -> Set.copyOf(tabela.getSelecionados())));
		Telas.tecla(tabela, KeyCode.F8);
		FxThread.run(() -> {
			assertTrue(tabela.getSelecionados().isEmpty());
			tabela.selecionar(tabela.getItems().get(1));
			assertEquals(List.of(tabela.getItems().get(1)), tabela.getSelecionados());
		});
		mostrar(); // checkboxes checked by select-all or redrawn leave the selected row alone
		assertEquals(0, (int) FxThread.call(() -> tabela.getSelectionModel().getSelectedIndex()));
		FxThread.run(() -> tabela.getSelectionModel().select(0));
		Telas.tecla(tabela, KeyCode.DELETE);
		mostrar();
		Object primeiro = tabela.getItems().get(0);
		Node dialog = FxThread.call(() -> manager.getChildren().get(1));
		assertTrue(dialog instanceof SlayerDialog);
		Telas.botao(dialog, "Sim");
		FxThread.run(() -> {
			assertEquals(2, tabela.getItems().size());
			assertFalse(tabela.getItems().contains(primeiro));
			manager.getScene().getWindow().hide();
		});
	}
}
