/*
 * Remote contract for indexed NF-e documents scoped by company id and access key. It inserts
 * documents or uploads, changes management, manifestation or signature status, pages through
 * searches, fetches one document or its XML, and checks or filters keys already imported. Upload
 * insert and upload update return a Future, so their results arrive later.
 */
package br.garvirex.silodigital.server.rules.remote;

import br.sg3.platcomutil.ejb.Sg3EjbId;
import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.ParametrosListarVO;
import br.garvirex.silodigital.server.vo.RetornoPesquisaVO;
import br.garvirex.silodigital.server.vo.RetornoUpdateNFeVO;
import br.garvirex.silodigital.server.vo.RetornoUploadNFeVO;
import br.garvirex.silodigital.server.vo.UploadNFeVO;

import java.util.Map;
import java.util.concurrent.Future;

@Sg3EjbId(module = "silodigital.server", impl = "PesquisaNFeRemote")
public interface IPesquisaNFeRemote {
    public void insert(final Integer idEmpresa, final DocumentoIndexadoVO documento,final String Cnpj) throws BusinessException;

    /**
     * Returns a Future, so the caller must call get to see the result, and a failure inside
     * surfaces as an ExecutionException from get.
     */
    public Future<RetornoUploadNFeVO> insert(final Integer idEmpresa, final UploadNFeVO upload) throws BusinessException;

    /**
     * Three update overloads differ only in the status enum type. The compiler picks one from the
     * static type of situacao, so passing a bare null does not compile without a cast.
     */
    public void update(final Integer idEmpresa, final String chave, final EStatusGestao situacao)throws BusinessException;

    public void update(final Integer idEmpresa, final String chave, final EStatusManifestacao situacao)throws BusinessException;

    public void update(final Integer idEmpresa, final String chave, final EStatusAssinaturaDigital situacao)throws BusinessException;

    public RetornoPesquisaVO getDocumentosIndexados(final Integer idEmpresa, final ParametrosListarVO parametros) throws BusinessException;

    public DocumentoIndexadoVO getDocumentoIndexado(final Integer idEmpresa, final String chave)throws BusinessException;

    public String selectXml(final Integer idEmpresa, final String chave)throws BusinessException;

    /**
     * Declares no BusinessException, unlike the lookups above.
     */
    public boolean isDocumentoIndexadoJaImportado(final String chave);

    /**
     * Unlike the other update overloads, this takes no company id or key and returns a Future.
     */
    public Future<RetornoUpdateNFeVO> update(final UploadNFeVO upload) throws BusinessException;

    /**
     * Takes a map of keys to integers and returns a map of the same shape.
     */
    public Map<String, Integer> filtraDocumentosJaImportados(Map<String, Integer> chaves);

}
