/*
 * Remote contract that saves an NF-e upload for a company under a key, returning a Future with the
 * result, and checks whether a key already exists.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.vo.RetornoUploadNFeVO;
import br.garvirex.silodigital.server.vo.UploadNFeVO;

import java.util.concurrent.Future;

@Sg3EjbId(module = "silodigital.server", impl = "ReplicPersisterImplNew")
public interface IReplicPersister {

    /**
     * Takes a primitive int company id and declares both the platform's Sg3EjbException and
     * BusinessException.
     */
    public Future<RetornoUploadNFeVO> save(final int idEmpresa, final String chave, final UploadNFeVO upload) throws Sg3EjbException, BusinessException;

    boolean consultaChaveExistente(final String chave);

}
