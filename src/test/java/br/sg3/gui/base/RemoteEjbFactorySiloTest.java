package br.sg3.gui.base;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.rules.remote.IPing;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import org.junit.jupiter.api.Test;

/**
 * Login and ping against the running server stand-in (stubs/start.sh), through the client's RemoteEjbFactorySilo.
 * To move to SvClientSilo.validarLogin / doPing once SvClientSilo compiles.
 */
class RemoteEjbFactorySiloTest {

	private final IUsuarioRemote usuarios = RemoteEjbFactorySilo.lookupStateles(IUsuarioRemote.class);

	@Test
	void loginComASenhaCertaTrazOUsuarioComAsSuasEmpresas() throws BusinessException {
		UsuarioVO usuario = usuarios.validarLoginUsuario("SD00001", "gerente");

		assertEquals(ENivelAcessoUsuario.SUPERVISOR, usuario.getNivelAcessoUsuario());
		assertEquals("11222333000181", usuario.getUsuarioEmpresas().get(0).getCnpj());
	}

	@Test
	void loginComASenhaErradaERecusadoComMensagem() {
		BusinessException erro = assertThrows(BusinessException.class, () -> usuarios.validarLoginUsuario("SD00001", "errada"));

		assertEquals("Usuário ou senha inválidos.", SiloUtil.getException(erro).getMensagem());
	}

	@Test
	void pingResponde() {
		assertTrue(RemoteEjbFactorySilo.lookupStateles(IPing.class).ping().startsWith("Silo Digital"));
	}
}
