package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.vo.UsuarioVO;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.platcomutil.ejb.Sg3EjbException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Password recovery, opened from the login screen, against the server stand-in (which writes the mail to a file). */
class TfRecuperarSenhaControllerTest {

	@AfterEach
	void fechar() throws Exception {
		Telas.fecharJanelas();
	}

	private static TfRecuperarSenhaController abrir() throws Exception {
		FxThread.run(() -> new TfLoginController());
		TfLoginController login = Telas.tela(TfLoginController.class);
		Telas.esperar(() -> login.lookup("#fxbEsqueciSenha").getOnMouseClicked() != null || ((SpButton) login.lookup("#fxbEsqueciSenha")).getOnAction() != null);
		FxThread.run(() -> ((SpButton) login.lookup("#fxbEsqueciSenha")).fire());
		TfRecuperarSenhaController recuperar = Telas.tela(TfRecuperarSenhaController.class);
		Telas.esperar(() -> ((SpButton) recuperar.lookup("#spbtnEnviar")).getOnAction() != null);
		return recuperar;
	}

	@Test
	void enviaOEmailDeQuemInformaUmCnpjSeu() throws Exception {
		ClienteTeste.logar("SD00001", "gerente");
		UsuarioVO usuario = Telas.novoUsuario(ENivelAcessoUsuario.COLABORADOR, "maria@alfa.example", 1);
		TfRecuperarSenhaController recuperar = abrir();

		FxThread.run(() -> {
			((SpTextField) recuperar.lookup("#sptfUsuario")).setText(usuario.getCodigoUsuario());
			((SpTextField) recuperar.lookup("#sptfCNPJ")).setText("11.222.333/0001-81");
			((SpButton) recuperar.lookup("#spbtnEnviar")).fire();
		});
		Telas.esperarMensagem(recuperar, "E-mail enviado com sucesso para maria@alfa.example.");

		try (Stream<Path> emails = Files.list(Paths.get("stubs/target/emails"))) {
			assertTrue(emails.anyMatch(p -> p.getFileName().toString().startsWith(usuario.getCodigoUsuario() + "-")));
		}
		assertEquals(usuario.getIdUsuario(), new SvClientSilo().validarLogin(usuario.getCodigoUsuario(), "SILODIGITAL").getIdUsuario());
	}

	@Test
	void recusaUsuarioDesconhecidoAdministradorEmailInvalidoECnpjAlheio() throws Exception {
		ClienteTeste.logar("SD00001", "gerente");
		String emailInvalido = Telas.novoUsuario(ENivelAcessoUsuario.COLABORADOR, "maria@", 1).getCodigoUsuario();
		TfRecuperarSenhaController recuperar = abrir();

		assertEquals("O usuário informado não está cadastrado no sistema.",
				assertThrows(Sg3EjbException.class, () -> recuperar.recuperar("ninguem", "11222333000181")).getMensagem());
		assertEquals("Não é possível recuperar a senha do usuário administrador.",
				assertThrows(Sg3EjbException.class, () -> recuperar.recuperar("SD00000", "11222333000181")).getMensagem());
		assertEquals("E-mail inválido, favor verificar o e-mail cadastrado.",
				assertThrows(Sg3EjbException.class, () -> recuperar.recuperar(emailInvalido, "11222333000181")).getMensagem());
		assertEquals("O CNPJ informado não está vinculado para o usuário joao.",
				assertThrows(Sg3EjbException.class, () -> recuperar.recuperar("joao", "11.444.777/0001-61")).getMensagem());
	}
}
