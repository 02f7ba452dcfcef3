/*
 * Remote NF-e operations: distribution query and pending-work processing by CNPJ, automatic
 * manifestation and download, download by key, and digital signature validation.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;

@Sg3EjbId(module = "silodigital.server", impl = "NfeServicosBeanRemote")
public interface INfeServicos {
    public void consultarDistDfePorCNPJ(final String cnpj) throws BusinessException;
    public void manifestarAutomatico() throws BusinessException;
    public void downloadAutomatico() throws BusinessException;
    public void downloadPorChave(String cnpj, String chave) throws BusinessException;
    public void processarPendenciaWS(final String cnpj) throws BusinessException;
    /**
     * No-argument overload of the CNPJ-scoped call above. validarAssinaturaDigital below is the
     * only method here that declares no BusinessException.
     */
    public void processarPendenciaWS() throws BusinessException;
    public void validarAssinaturaDigital();
}
