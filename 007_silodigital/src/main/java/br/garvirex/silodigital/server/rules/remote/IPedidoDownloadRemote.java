/*
 * Remote contract for download requests: find them by CNPJ, persist one and return the stored
 * result, or count items matching a filter.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.dto.PedidoDownloadDTO;

import java.util.List;
import java.util.Set;

@Sg3EjbId(module = "silodigital.server", impl = "PedidoDownloadBean")
public interface IPedidoDownloadRemote  {

     /**
      * Takes a Set, so each CNPJ is passed at most once.
      */
     List<PedidoDownloadDTO> buscaPedidoDownloadPorCNPJ(Set<String> cnpjs);

     PedidoDownloadDTO persist(PedidoDownloadDTO entity) throws BusinessException;

     Long executeQueryCountItens(PedidoDownloadDTO filtro) throws BusinessException;

}
