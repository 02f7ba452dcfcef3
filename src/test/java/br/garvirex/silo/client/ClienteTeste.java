package br.garvirex.silo.client;

/**
 * Test helper: logs in on the server stand-in as the login screen does.
 */
public final class ClienteTeste {

	private ClienteTeste() {
	}

	public static Usuario logar(String codigo, String senha) {
		Usuario usuario = new SvClientSilo().validarLogin(codigo, senha);
		Sessao.setUsuarioLogado(usuario);
		return usuario;
	}
}
