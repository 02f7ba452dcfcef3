/* Stand-in of the SiloDigital server (stubs/): users, their login and their levels, on the data of {@link Dados}. */
package br.garvirex.silodigital.standin;

import static br.garvirex.silodigital.standin.Dados.erro;
import static br.garvirex.silodigital.standin.Dados.vazio;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.ESituacaoUsuario;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "UsuarioBeanRemote")
@Remote(IUsuarioRemote.class)
public class UsuarioBeanRemote implements IUsuarioRemote {

	@Override
	public UsuarioVO validarLoginUsuario(String login, String senha) throws BusinessException {
		UsuarioVO usuario = Dados.usuarioPorCodigo(login);
		if (usuario == null || !Objects.equals(usuario.getSenhaUsuario(), senha)) {
			throw erro(1, "Usuário ou senha inválidos.");
		}
		if (usuario.getSituacaoUsuario() == ESituacaoUsuario.BLOQUEADO) {
			throw erro(1, "Usuário bloqueado.");
		}
		return Dados.comEmpresas(usuario);
	}

	@Override
	public UsuarioVO consultarUsuarioPorId(Integer idUsuario) {
		return Dados.comEmpresas(Dados.usuario(idUsuario));
	}

	@Override
	public UsuarioVO consultarUsuarioPorCodigo(Integer idEmpresa, String codigo) {
		return Dados.comEmpresas(Dados.usuarioPorCodigo(codigo));
	}

	/** o administrador vê todos; o supervisor, a si e aos seus subordinados; o colaborador, a si */
	@Override
	public List<UsuarioVO> consultarUsuarioPorNome(UsuarioVO usuarioLogado, String nome) {
		UsuarioVO logado = Dados.usuario(usuarioLogado.getIdUsuario());
		return Dados.USUARIOS.values().stream()
				.filter(u -> logado.getNivelAcessoUsuario() == ENivelAcessoUsuario.ADMINISTRADOR
						|| u.getIdUsuario().equals(logado.getIdUsuario())
						|| logado.getNivelAcessoUsuario() == ENivelAcessoUsuario.SUPERVISOR && u.getUsuarioSuperior() != null
								&& logado.getIdUsuario().equals(u.getUsuarioSuperior().getIdUsuario()))
				.filter(u -> Dados.contem(u.getNomeUsuario(), nome)).sorted(Comparator.comparing(UsuarioVO::getNomeUsuario))
				.map(Dados::comEmpresas).collect(Collectors.toList());
	}

	/** cada nível cadastra os níveis abaixo do seu; o próprio usuário altera os seus dados, não o seu nível */
	@Override
	public UsuarioVO salvarUsuario(Integer idUsuarioLogado, UsuarioVO usuario) throws BusinessException {
		UsuarioVO logado = Dados.usuario(idUsuarioLogado);
		if (vazio(usuario.getCodigoUsuario())) {
			throw erro(6, "Informe o usuário.");
		}
		UsuarioVO mesmoCodigo = Dados.usuarioPorCodigo(usuario.getCodigoUsuario());
		if (mesmoCodigo != null && !mesmoCodigo.getIdUsuario().equals(usuario.getIdUsuario())) {
			throw erro(7, "Já existe um usuário com o código " + usuario.getCodigoUsuario() + ".");
		}
		ENivelAcessoUsuario nivel = usuario.getNivelAcessoUsuario();
		boolean proprio = Objects.equals(usuario.getIdUsuario(), idUsuarioLogado);
		if (nivel == null || (proprio ? nivel != logado.getNivelAcessoUsuario()
				: logado.getNivelAcessoUsuario().ordinal() >= nivel.ordinal())) {
			throw erro(11, "Nível de acesso não permitido para o seu usuário.");
		}
		if (vazio(usuario.getNomeUsuario())) {
			throw erro(12, "Informe o nome do usuário.");
		}
		if (vazio(usuario.getSenhaUsuario())) {
			throw erro(13, "Informe a senha do usuário.");
		}
		if (usuario.getUsuarioEmpresas() == null || usuario.getUsuarioEmpresas().isEmpty()) {
			throw erro(9, "Selecione ao menos uma empresa para o usuário.");
		}
		synchronized (Dados.USUARIOS) {
			UsuarioVO anterior = Dados.usuario(usuario.getIdUsuario());
			if (anterior == null) {
				usuario.setIdUsuario(Dados.novoId(Dados.USUARIOS));
				usuario.setUsuarioSuperior(new UsuarioVO(logado.getIdUsuario(), logado.getCodigoUsuario(),
						logado.getNomeUsuario(), logado.getNivelAcessoUsuario()));
			} else {
				usuario.setUsuarioSuperior(anterior.getUsuarioSuperior());
			}
			Dados.USUARIOS.put(usuario.getIdUsuario(), usuario);
		}
		return Dados.comEmpresas(usuario);
	}

	@Override
	public UsuarioVO alterarSituacaoUsuario(Integer idEmpresa, UsuarioVO usuario, ESituacaoUsuario situacao) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
