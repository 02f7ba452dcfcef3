/*
 * Remote contract for sale records with prescription images. It inserts a record for a company,
 * looks one sale up by sale id and prescriber in three forms (record, full record or image), and
 * searches by filter.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.vo.FiltroPesquisaImagemVO;
import br.garvirex.silodigital.server.vo.RetornoPesquisaReceituarioVO;
import br.garvirex.silodigital.server.vo.UploadImagensVO;

@Sg3EjbId(module = "silodigital.server", impl = "PesquisaReceituarioRemote")
public interface IPesquisaReceituarioRemote {

    public RegistroVendaDTO insert(final Integer idEmpresa, final RegistroVendaDTO upload) throws BusinessException;

    /**
     * Identifies a sale by company, a primitive long sale id and the prescriber string, so the id
     * cannot be null.
     */
    public RegistroVendaDTO buscar(final Integer idEmpresa, final long idVenda, final String prescritor)
            throws BusinessException;

    /**
     * Overload that searches by filter and returns a result object instead of one record.
     */
    public RetornoPesquisaReceituarioVO buscar(final Integer idEmpresa, final FiltroPesquisaImagemVO filtro)
            throws BusinessException;

    public UploadImagensVO getImagem(final Integer idEmpresa, final long idVenda, final String prescritor)
            throws BusinessException;

    public RegistroVendaDTO buscarCompleta(final Integer idEmpresa, final long idVenda, final String prescritor)
            throws BusinessException;
}
