package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import br.sg3.gui.FxThread;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.input.SpPasswordField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The login screen against the server stand-in: a wrong password, then the right one opens the main window. */
class TfLoginControllerTest {

	@AfterEach
	void fechar() throws Exception {
		Telas.fecharJanelas();
	}

	@Test
	void senhaErradaMostraAMensagemDoServidorECertaAbreAJanelaPrincipal() throws Exception {
		FxThread.run(() -> new TfLoginController().set("SD00001", "errada"));
		TfLoginController login = Telas.tela(TfLoginController.class);
		Telas.esperarMensagem(login, "Usuário ou senha inválidos.");

		FxThread.run(() -> {
			((SpPasswordField) login.lookup("#fxpfSenha")).setText("gerente");
			((SpButton) login.lookup("#fxbLogar")).fire();
		});
		TfSiloController<?> principal = Telas.tela(TfSiloController.class);

		assertEquals("SD00001", Sessao.getUsuarioLogado().getCodigoUsuario());
		assertFalse(FxThread.call(() -> login.getScene().getWindow().isShowing()));
		assertEquals("Gerente Alfa e Beta", FxThread.call(() -> ((javafx.scene.control.Label) principal.lookup("#jxlblNomeUsuario")).getText()));
	}
}
