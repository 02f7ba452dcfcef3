/*
 * Remote service that sends email, either for a user who forgot their password or about expired
 * certificates. Both calls declare BusinessException.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import javax.ejb.Remote;

@Remote
@Sg3EjbId(module = "silodigital.server", impl = "EnviarEmailService")
public interface IEnviarEmailService {

	void esqueciMinhaSenha(final UsuarioVO usuario) throws BusinessException;

	public void certificadoVencido() throws BusinessException;

}
