/*
 * Remote contract for companies: lookup by id or CNPJ, save with the saving user, delete, list all
 * or by administrator, search by company name, and list entries tied to invalid certificates. Most
 * calls declare BusinessException.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.util.List;

/**
 * Names the module and the implementing bean behind this interface.
 */
@Sg3EjbId(module = "silodigital.server", impl = "EmpresaBeanRemote")
public interface IEmpresaRemote {
	
	EmpresaVO consultarEmpresaPorId(final Integer id) throws BusinessException;

    void excluirEmpresa(final EmpresaVO empresa) throws BusinessException;

    EmpresaVO salvarEmpresa(final EmpresaVO empresa, UsuarioVO usuarioLogado) throws BusinessException;

    EmpresaVO consultarEmpresaPorCnpj(final String cnpj) throws BusinessException;

	List<EmpresaVO> listarEmpresas();

	List<EmpresaVO> listarEmpresasPorUsuarioAdministrador(Integer idUsuario);

    public List<EmpresaVO> consultarEmpresasPorRazaoSocial(final UsuarioVO usuarioLogado, final String razaoSocial) throws BusinessException;

	/**
	 * Overload of the one-argument CNPJ lookup that also takes the logged-in user.
	 */
	public EmpresaVO consultarEmpresaPorCnpj(final UsuarioVO usuarioLogado, final String cnpj) throws BusinessException;
	
	public List<EmpresaVO> getcertificadosInvalidos(Integer idUsuario);
}
