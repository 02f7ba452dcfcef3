package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.sg3.gui.FxThread;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import updater.ClientTeste;

/**
 * The program as its users start it (AppSilo with --usuario/--senha/--servidor/--porta), against the server stand-in:
 * it logs in by itself; told by the updater (ClientTeste) that an update exists, it warns before closing.
 */
class AppSiloTest {

	@BeforeAll
	static void iniciar() throws Exception {
		FxThread.iniciar();
		String porta = System.getProperty("remote.connection.default.port", "8080");
		Thread app = new Thread(() -> AppSilo.main("--usuario=SD00001", "--senha=gerente", "--servidor=localhost", "--porta=" + porta));
		app.setDaemon(true);
		app.start();
		Telas.tela(TfSiloController.class);
	}

	@AfterAll
	static void fechar() throws Exception {
		Sessao.setAtualiza(false);
		Telas.fecharJanelas();
	}

	@Test
	void usuarioESenhaDaLinhaDeComandoEntramSozinhos() throws Exception {
		assertEquals("SD00001", Sessao.getUsuarioLogado().getCodigoUsuario());
	}

	@Test
	void avisoDeAtualizacaoDoUpdaterPedeParaFechar() throws Exception {
		FxThread.run(() -> Sessao.setAtualiza(false));
		ClientTeste.main(new String[0]);
		Telas.responder("Existe uma atualização disponível.\nO sistema sera finalizado.", null);
	}
}
