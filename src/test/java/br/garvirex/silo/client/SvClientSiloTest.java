package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.sg3.platcomutil.ejb.Sg3EjbException;

import org.junit.jupiter.api.Test;

/**
 * Login and ping against the running server stand-in (stubs/start.sh), through the client's SvClientSilo and
 * RemoteEjbFactorySilo.
 */
class SvClientSiloTest {

	private final SvClientSilo cliente = new SvClientSilo();

	@Test
	void loginComASenhaCertaTrazOUsuarioComAsSuasEmpresas() {
		Usuario usuario = cliente.validarLogin("SD00001", "gerente");

		assertEquals(ENivelAcessoUsuario.SUPERVISOR, usuario.getNivelAcessoUsuario());
		assertEquals("11222333000181", usuario.getUsuarioEmpresas().get(0).getCnpj());
	}

	@Test
	void loginComASenhaErradaERecusadoComMensagem() {
		Sg3EjbException erro = assertThrows(Sg3EjbException.class, () -> cliente.validarLogin("SD00001", "errada"));

		assertEquals("Usuário ou senha inválidos.", erro.getMensagem());
	}

	@Test
	void pingResponde() {
		cliente.doPing();
	}
}
