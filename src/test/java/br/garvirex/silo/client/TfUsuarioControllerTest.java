package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.silodigital.server.vo.UsuarioVO;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpListView;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.input.SpPasswordField;
import br.sg3.gui.comps.input.SpTextField;

import java.util.List;
import java.util.concurrent.Callable;

import javafx.scene.Node;
import javafx.scene.control.ListCell;
import javafx.scene.control.TabPane;
import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The users screen against the server stand-in, each test on users of its own. */
@SuppressWarnings("unchecked")
class TfUsuarioControllerTest {

	@AfterEach
	void fechar() throws Exception {
		Telas.fecharJanelas();
	}

	private static <T extends Node> T no(Node tela, String id) {
		return (T) tela.lookup("#" + id);
	}

	private static void consultarPorCodigo(TfUsuarioController tela, String codigo) throws Exception {
		SpTextField campo = no(tela, "jxtfCPF");
		FxThread.run(() -> campo.setText(codigo));
		Telas.tecla(campo, KeyCode.ENTER);
		Telas.esperarMensagem(tela, "Operação realizada com sucesso.");
	}

	@Test
	void supervisorCriaColaboradorComEmpresaEProgramasEAlteraDepoisDeAcharPeloNome() throws Exception {
		ClienteTeste.logar("SD00001", "gerente");
		TfUsuarioController tela = Telas.abrir(TfUsuarioController::new);
		String codigo = "u" + Long.toString(System.nanoTime(), 36);
		SpTextField campoCodigo = no(tela, "jxtfCPF");
		FxThread.run(() -> campoCodigo.setText(codigo));
		Telas.tecla(campoCodigo, KeyCode.ENTER);
		Telas.esperarMensagem(tela, "Operação realizada com sucesso.");
		SpTableView<Empresa> empresas = no(tela, "sptbEmpresasLiberadas");
		Telas.esperar(() -> empresas.getItems().size() == 2);
		SpListView<EPrograma> produtos = no(tela, "splvProdutos");
		SpListView<EPrograma> acesso = no(tela, "splvAcesso");
		FxThread.run(() -> {
			((SpTextField) no(tela, "jxtfNome")).setText("Maria " + codigo);
			((SpPasswordField) no(tela, "jxpfSenha")).setText("abc123");
			((SpComboBox<ENivelAcessoUsuario>) no(tela, "jxcbNivelAcesso")).getSelectionModel().select(ENivelAcessoUsuario.COLABORADOR);
			((SpTextField) no(tela, "sptfEmail")).setText("maria@alfa.example");
			empresas.selecionar(empresas.getItems().get(0));
			((TabPane) no(tela, "tbpControleAcesso")).getSelectionModel().select(1);
			((SpButton) no(tela, "spbtnRemoveTodosProdutos")).fire();
		});
		Callable<Node> celula = () -> produtos.lookupAll(".list-cell").stream()
				.filter(c -> ((ListCell<?>) c).getItem() == EPrograma.PROGRAM_ENTRADAS).findFirst().orElse(null);
		Telas.esperar(() -> celula.call() != null);
		Node entradas = FxThread.call(celula);
		Telas.arrastar(entradas, acesso);
		Telas.esperar(() -> acesso.getItems().equals(List.of(EPrograma.PROGRAM_ENTRADAS)));
		Telas.botao(tela, "_Salvar");
		Telas.esperar(() -> campoCodigo.getText() == null || campoCodigo.getText().isEmpty());

		UsuarioVO salvo = new SvClientSilo().consultarUsuarioPorCodigo(1, codigo);
		assertEquals(ENivelAcessoUsuario.COLABORADOR, salvo.getNivelAcessoUsuario());
		assertEquals("maria@alfa.example", salvo.getEmailUsuario());
		assertEquals("11222333000181", salvo.getUsuarioEmpresas().get(0).getCnpj());
		assertEquals(1, salvo.getUsuarioEmpresas().size());
		assertEquals(List.of(EPrograma.PROGRAM_ENTRADAS), salvo.getProdutosLiberados());

		Telas.tecla(campoCodigo, KeyCode.F2);
		TpUsuarioController pesquisa = Telas.tela(TpUsuarioController.class);
		FxThread.run(() -> ((SpTextField) no(pesquisa, "sptfNome")).setText(codigo));
		Telas.tecla(no(pesquisa, "sptfNome"), KeyCode.ENTER);
		SpTableView<Usuario> resultado = no(pesquisa, "sptResultado");
		Telas.esperar(() -> resultado.getItems().size() == 1);
		Telas.tecla(resultado, KeyCode.ENTER);
		Telas.esperar(() -> codigo.equals(campoCodigo.getText()));
		assertTrue(FxThread.call(() -> empresas.getSelecionados().size() == 1 && empresas.getSelecionados().get(0).getCnpj().equals("11222333000181")));

		FxThread.run(() -> ((SpTextField) no(tela, "jxtfNome")).setText("Maria Alterada " + codigo));
		Telas.botao(tela, "_Salvar");
		Telas.esperar(() -> campoCodigo.getText() == null || campoCodigo.getText().isEmpty());
		assertEquals("Maria Alterada " + codigo, new SvClientSilo().consultarUsuarioPorCodigo(1, codigo).getNomeUsuario());
	}

	@Test
	void colaboradorSoTrocaASuaSenha() throws Exception {
		ClienteTeste.logar("SD00001", "gerente");
		String codigo = Telas.novoUsuario(ENivelAcessoUsuario.COLABORADOR, "ana@alfa.example", 1).getCodigoUsuario();
		ClienteTeste.logar(codigo, "senha1");
		TfUsuarioController tela = Telas.abrir(() -> {
			TfUsuarioController usuario = new TfUsuarioController();
			usuario.setModoColaborador();
			usuario.alterarSenha(true);
			return usuario;
		});
		Telas.esperar(() -> codigo.equals(((SpTextField) no(tela, "jxtfCPF")).getText()));
		assertTrue(FxThread.call(() -> no(tela, "jxtfCPF").isDisabled() && no(tela, "jxtfNome").isDisabled() && no(tela, "sptfEmail").isDisabled()));
		assertEquals(1, (int) FxThread.call(() -> ((TabPane) no(tela, "tbpControleAcesso")).getTabs().size()));

		SpPasswordField senha = no(tela, "jxpfSenha");
		FxThread.run(() -> senha.setText("nova123"));
		Telas.tecla(senha, KeyCode.ENTER);
		Telas.esperarMensagem(tela, "Operação realizada com sucesso.");
		assertEquals(codigo, new SvClientSilo().validarLogin(codigo, "nova123").getCodigoUsuario());
	}

	@Test
	void quemTiraUmProgramaDeSiMesmoSaiDoSistema() throws Exception {
		ClienteTeste.logar("SD00000", "admin");
		String codigo = Telas.novoUsuario(ENivelAcessoUsuario.SUPERVISOR, "chefe@alfa.example", 1).getCodigoUsuario();
		ClienteTeste.logar(codigo, "senha1");
		FxThread.run(() -> new TfSiloController<>());
		TfSiloController<?> principal = Telas.tela(TfSiloController.class);
		Telas.tecla(principal, KeyCode.F7);
		TfUsuarioController tela = Telas.tela(TfUsuarioController.class);
		Telas.esperar(() -> tela.lookupAll(".toolBarButton").size() == 4);
		consultarPorCodigo(tela, codigo);

		SpListView<EPrograma> acesso = no(tela, "splvAcesso");
		FxThread.run(() -> acesso.getSelectionModel().select(EPrograma.PROGRAM_UPLOAD));
		Telas.tecla(acesso, KeyCode.SPACE);
		Telas.botao(tela, "_Salvar");
		Telas.tela(TfLoginController.class);
		assertFalse(FxThread.call(() -> principal.getScene().getWindow().isShowing()));
	}
}
