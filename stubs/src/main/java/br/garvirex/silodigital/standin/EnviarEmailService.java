/*
 * Stand-in of the SiloDigital server (stubs/): instead of sending e-mail, writes each message to a file in
 * stubs/target/emails/.
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.rules.remote.IEnviarEmailService;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "EnviarEmailService")
@Remote(IEnviarEmailService.class)
public class EnviarEmailService implements IEnviarEmailService {

	/** a senha volta a ser a padrão (SILODIGITAL), que o cliente pede para trocar no próximo acesso */
	@Override
	public void esqueciMinhaSenha(UsuarioVO usuario) throws BusinessException {
		UsuarioVO cadastrado = Dados.usuarioPorCodigo(usuario.getCodigoUsuario());
		if (cadastrado == null || Dados.vazio(cadastrado.getEmailUsuario())) {
			throw Dados.erro(0, "Usuário sem e-mail cadastrado.");
		}
		cadastrado.setSenhaUsuario("SILODIGITAL");
		String mensagem = "To: " + cadastrado.getEmailUsuario() + "\nSubject: Silo Digital - recuperação de senha\n\n"
				+ "Olá, " + cadastrado.getNomeUsuario() + ".\n\nA senha do usuário " + cadastrado.getCodigoUsuario()
				+ " foi redefinida para a senha padrão: SILODIGITAL\nTroque-a no próximo acesso.\n";
		try {
			Path pasta = Files.createDirectories(Dados.PASTA.resolve("target/emails"));
			Files.write(pasta.resolve(cadastrado.getCodigoUsuario() + "-" + System.currentTimeMillis() + ".eml"),
					mensagem.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw Dados.erro(0, "Não foi possível enviar o e-mail: " + e.getMessage());
		}
	}

	@Override
	public void certificadoVencido() {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
