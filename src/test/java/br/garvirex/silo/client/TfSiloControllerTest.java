package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.sg3.gui.FxThread;
import br.silo.util.empresa.CertificadoVencido;

import java.util.List;
import java.util.stream.Collectors;

import javafx.scene.control.Hyperlink;
import javafx.scene.control.Labeled;
import javafx.scene.control.ListView;
import javafx.scene.input.KeyCode;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The main window as the login opens it, against the server stand-in. */
class TfSiloControllerTest {

	@AfterEach
	void fechar() throws Exception {
		Telas.fecharJanelas();
	}

	private static TfSiloController<?> abrir(String usuario, String senha) throws Exception {
		ClienteTeste.logar(usuario, senha);
		FxThread.run(() -> new TfSiloController<>());
		return Telas.tela(TfSiloController.class);
	}

	private static List<String> botoes(TfSiloController<?> principal) throws Exception {
		return FxThread.call(() -> principal.lookupAll(".toolBarButton").stream().map(b -> ((Labeled) b).getText())
				.collect(Collectors.toList()));
	}

	@Test
	void supervisorVeTodosOsProgramasAInformacaoECertificadosASeremVistosESaiPeloLogoff() throws Exception {
		TfSiloController<?> principal = abrir("SD00001", "gerente");
		assertEquals(List.of("_Entradas", "_NF-e", "NF_C-e", "_Receitas", "_Download", "_Upload", "Usuári_o", "E_mpresa", "_Fechar"),
				botoes(principal));

		TextFlow info = (TextFlow) principal.lookup("#info");
		Telas.esperar(() -> !info.getChildren().isEmpty());
		String texto = FxThread.call(() -> info.getChildren().stream()
				.map(n -> n instanceof Text ? ((Text) n).getText() : ((Hyperlink) n).getText()).collect(Collectors.joining("|")));
		assertEquals("Ambiente de testes do Silo Digital: servidor stand-in, dados em memória.\nPortal da NF-e: |"
				+ "http://www.nfe.fazenda.gov.br/portal| ", texto.replace(System.lineSeparator(), "\n"));

		@SuppressWarnings("unchecked")
		ListView<CertificadoVencido> vencidos = (ListView<CertificadoVencido>) principal.lookup("#lvCertificadosVencidos");
		Telas.esperar(() -> vencidos.getItems().size() >= 2);
		String lista = FxThread.call(() -> vencidos.getItems().toString());
		assertTrue(lista.matches("(?s).*11.222.333/0001-81 +ALFA FARMACIA LTDA +Validade \\d\\d/\\d\\d/\\d{4}.*"), lista);
		assertTrue(lista.matches("(?s).*11.444.777/0001-61 +BETA DISTRIBUIDORA DE MEDICAMENTOS LTDA +Certificado e senha não informado.*"), lista);

		Telas.tecla(principal, KeyCode.F8);
		TfEmpresaController empresa = Telas.tela(TfEmpresaController.class);
		FxThread.run(empresa::close);

		Telas.tecla(principal, KeyCode.ESCAPE);
		Telas.responder("Deseja sair do sistema?", "Não");
		assertTrue(FxThread.call(() -> principal.getScene().getWindow().isShowing()));
		Telas.tecla(principal, KeyCode.ESCAPE);
		Telas.responder("Deseja sair do sistema?", "Logoff");
		Telas.tela(TfLoginController.class);
		assertFalse(FxThread.call(() -> principal.getScene().getWindow().isShowing()));
	}

	@Test
	void colaboradorComSenhaPadraoSoVeOsSeusProgramasETrocaASenha() throws Exception {
		TfSiloController<?> principal = abrir("joao", "SILODIGITAL");
		assertEquals(List.of("_Entradas", "_NF-e", "_Receitas", "_Download", "Usuári_o", "_Fechar"), botoes(principal));

		Telas.responder("Deseja alterar sua senha agora ?", "Sim");
		TfUsuarioController usuario = Telas.tela(TfUsuarioController.class);
		Telas.esperar(() -> usuario.isModoColaborador() && usuario.lookup("#tbpControleAcesso") != null);
		assertEquals(1, (int) FxThread.call(() -> ((javafx.scene.control.TabPane) usuario.lookup("#tbpControleAcesso")).getTabs().size()));
		FxThread.run(usuario::close);

		// the F-keys open only the programs of the toolbar
		Telas.tecla(principal, KeyCode.F8);
		Telas.tecla(principal, KeyCode.F12);
		FxThread.esperar();
		assertTrue(FxThread.call(principal::isCurrentSlayer));
		Telas.tecla(principal, KeyCode.F7);
		Telas.esperar(() -> !principal.isCurrentSlayer());
	}
}
