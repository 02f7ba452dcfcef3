/*
 * Remote contract for users: save within a company, look up by id, by code or by name, change
 * situation, and validate login. All calls declare BusinessException.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.ESituacaoUsuario;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.util.List;

@Sg3EjbId(module = "silodigital.server", impl = "UsuarioBeanRemote")
public interface IUsuarioRemote {

    /**
     * Returns a UsuarioVO, so callers should use the returned object rather than the one they
     * passed in.
     */
    UsuarioVO salvarUsuario(final Integer idEmpresa, final UsuarioVO usuario) throws BusinessException;

    UsuarioVO consultarUsuarioPorId(final Integer idUsuario) throws BusinessException;

    UsuarioVO consultarUsuarioPorCodigo(Integer idEmpresa, final String codigo) throws BusinessException;

    /**
     * Takes the user and the new situation separately and returns the resulting UsuarioVO.
     */
    UsuarioVO alterarSituacaoUsuario(Integer idEmpresa, final UsuarioVO usuario, final ESituacaoUsuario situacao) throws BusinessException;


    /**
     * Takes login and password and returns the matching user, or may throw BusinessException.
     */
    UsuarioVO validarLoginUsuario(final String login, final String senha) throws BusinessException;

    /**
     * Takes the logged-in user first, as the name and CNPJ searches in IEmpresaRemote do.
     */
    public List<UsuarioVO> consultarUsuarioPorNome(UsuarioVO usuarioLogado, final String nome) throws BusinessException;
}
