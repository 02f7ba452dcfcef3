/*
 * Stand-in of the SiloDigital server (stubs/): stores uploaded NF-e/NFC-e XML with their indexes, searches them by
 * the parameters of the client, returns them and changes their statuses, on the data of {@link Dados}.
 */
package br.garvirex.silodigital.standin;

import static br.garvirex.silodigital.standin.Dados.contem;
import static br.garvirex.silodigital.standin.Dados.entre;
import static br.garvirex.silodigital.standin.Dados.igual;

import br.garvirex.silodigital.exception.BusinessException;
import br.garvirex.silodigital.server.enums.ELocalArmazenamentoNotas;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.ETipoPesquisaBaseCNPJ;
import br.garvirex.silodigital.server.rules.remote.IPesquisaNFeRemote;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.ParametrosListarVO;
import br.garvirex.silodigital.server.vo.RetornoPesquisaVO;
import br.garvirex.silodigital.server.vo.RetornoUpdateNFeVO;
import br.garvirex.silodigital.server.vo.RetornoUploadNFeVO;
import br.garvirex.silodigital.server.vo.UploadNFeVO;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.stream.Collectors;

import javax.ejb.AsyncResult;
import javax.ejb.Asynchronous;
import javax.ejb.Remote;
import javax.ejb.Stateless;

@Stateless(name = "PesquisaNFeRemote")
@Remote(IPesquisaNFeRemote.class)
public class PesquisaNFeRemote implements IPesquisaNFeRemote {

	@Override
	@Asynchronous
	public Future<RetornoUploadNFeVO> insert(Integer idUsuario, UploadNFeVO upload) {
		RetornoUploadNFeVO retorno = new RetornoUploadNFeVO();
		upload.getNfes().forEach((doc, xml) -> {
			if (doc.getChave() == null || xml == null) {
				retorno.getErros().put(String.valueOf(doc.getChave()), "Documento sem chave de acesso ou sem XML.");
			} else if (Dados.DOCUMENTOS.putIfAbsent(doc.getChave(), doc) != null) {
				retorno.getErros().put(doc.getChave(), "Documento já importado.");
			} else {
				Dados.armazenar(doc, xml, EOrigemDocumento.MANUAL);
			}
		});
		return new AsyncResult<>(retorno);
	}

	/** cada documento vem com o nome do status novo (de gestão, de manifestação ou de assinatura) */
	@Override
	@Asynchronous
	public Future<RetornoUpdateNFeVO> update(UploadNFeVO upload) {
		RetornoUpdateNFeVO retorno = new RetornoUpdateNFeVO();
		upload.getNfes().forEach((doc, status) -> {
			DocumentoIndexadoVO armazenado = Dados.DOCUMENTOS.get(String.valueOf(doc.getChave()));
			if (armazenado == null) {
				retorno.getErros().put(String.valueOf(doc.getChave()), "Documento não armazenado.");
			} else if (EStatusGestao.contains(status)) {
				armazenado.setStatusGestao(EStatusGestao.valueOf(status));
			} else if (EStatusManifestacao.contains(status)) {
				armazenado.setStatusManifestacao(EStatusManifestacao.valueOf(status));
			} else {
				armazenado.setStatusAssinaturaDigital(EStatusAssinaturaDigital.valueOf(status));
			}
		});
		return new AsyncResult<>(retorno);
	}

	@Override
	public void update(Integer idUsuario, String chave, EStatusGestao situacao) throws BusinessException {
		armazenado(chave).setStatusGestao(situacao);
	}

	@Override
	public void update(Integer idUsuario, String chave, EStatusManifestacao situacao) throws BusinessException {
		armazenado(chave).setStatusManifestacao(situacao);
	}

	@Override
	public void update(Integer idUsuario, String chave, EStatusAssinaturaDigital situacao) throws BusinessException {
		armazenado(chave).setStatusAssinaturaDigital(situacao);
	}

	/** os armazenados, ou os que a SEFAZ conhece e ainda não foram baixados; só das empresas do usuário */
	@Override
	public RetornoPesquisaVO getDocumentosIndexados(Integer idUsuario, ParametrosListarVO parametros) {
		Collection<DocumentoIndexadoVO> documentos = Dados.DOCUMENTOS.values();
		if (parametros.getLocalArmazenamento() == ELocalArmazenamentoNotas.PENDENTE_DOWNLOAD) {
			documentos = LeitorNFe.sefaz().entrySet().stream().filter(e -> !Dados.DOCUMENTOS.containsKey(e.getKey()))
					.map(e -> LeitorNFe.indexar(e.getValue())).collect(Collectors.toList());
			documentos.forEach(doc -> {
				doc.setDownloadPendente(true);
				doc.setStatusManifestacao(EStatusManifestacao.DESCONHECIDO);
			});
		}
		List<DocumentoIndexadoVO> encontrados = pesquisar(documentos, parametros, Dados.cnpjsVisiveis(idUsuario));
		RetornoPesquisaVO retorno = new RetornoPesquisaVO();
		retorno.setRegistros(encontrados);
		retorno.setTotalEncontrado(encontrados.size());
		retorno.setMsgSucesso(encontrados.size() + " documento(s) encontrado(s).");
		return retorno;
	}

	@Override
	public DocumentoIndexadoVO getDocumentoIndexado(Integer idUsuario, String chave) throws BusinessException {
		return armazenado(chave);
	}

	@Override
	public String selectXml(Integer idUsuario, String chave) throws BusinessException {
		armazenado(chave);
		return Dados.XMLS.get(chave);
	}

	@Override
	public boolean isDocumentoIndexadoJaImportado(String chave) {
		return Dados.DOCUMENTOS.containsKey(String.valueOf(chave));
	}

	private static DocumentoIndexadoVO armazenado(String chave) throws BusinessException {
		DocumentoIndexadoVO doc = Dados.DOCUMENTOS.get(String.valueOf(chave));
		if (doc == null) {
			throw Dados.erro(0, "Documento " + chave + " não está armazenado.");
		}
		return doc;
	}

	/** os documentos que atendem aos parâmetros; cnpjsPermitidos null: de qualquer empresa */
	static List<DocumentoIndexadoVO> pesquisar(Collection<DocumentoIndexadoVO> documentos, ParametrosListarVO p,
			Set<String> cnpjsPermitidos) {
		return documentos.stream().filter(d -> atende(d, p, cnpjsPermitidos))
				.sorted(Comparator.comparing(DocumentoIndexadoVO::getChave)).collect(Collectors.toList());
	}

	private static boolean atende(DocumentoIndexadoVO d, ParametrosListarVO p, Set<String> cnpjsPermitidos) {
		EModeloPesquisa modelo = p.getModeloPesquisa();
		boolean entrada = modelo != null && modelo.isEntrada();
		String meu = entrada ? d.getCnpjDestinatario() : d.getCnpjEmissor();
		String oposto = entrada ? d.getCnpjEmissor() : d.getCnpjDestinatario();
		return (cnpjsPermitidos == null || cnpjsPermitidos.contains(meu))
				&& (modelo == null || modelo.getModelo() == d.getTipoModelo())
				&& igual(Dados.digitos(p.getChave()), d.getChave())
				&& umDe(p.getListaMeusCnpj(), meu) && umDe(p.getListaDocumentoOposto(), oposto)
				&& mesmaBase(p.getTipoPesquisaBaseCNPJ(), meu, oposto)
				&& (p.getProdutos() == null || p.getProdutos().isEmpty()
						|| p.getProdutos().stream().anyMatch(produto -> contem(d.getProdutos(), produto)))
				&& entre(d.getDataEmissao(), p.getEmissaoIni(), p.getEmissaoFim())
				&& entre(d.getDataSaidaEntrada(), p.getSaidaEntradaIni(), p.getSaidaEntradaFim())
				&& Dados.umDe(p.getNumeroNotaFiscal(), d.getNumero()) && Dados.umDe(p.getSerie(), d.getSerie())
				&& (p.getStatusManifestacao() == null || p.getStatusManifestacao().isEmpty()
						|| p.getStatusManifestacao().contains(d.getStatusManifestacao()))
				&& igual(p.getStatusGestao(), d.getStatusGestao())
				&& igual(p.getStatusAssinaturaDigital(), d.getStatusAssinaturaDigital())
				&& igual(p.getSituacao(), d.getSituacao()) && igual(p.getFinalidade(), d.getFinalidade())
				&& igual(p.getFormaEmissao(), d.getFormaEmissao()) && igual(p.getTipoNota(), d.getTipoNota())
				&& igual(p.getCartaCorrecao(), d.getCartaCorrecao())
				&& (p.getPbm() == null || d.getPbm().contains(p.getPbm()))
				&& contem(d.getNaturezaOperacao(), p.getNaturezaOperacao())
				&& contem(d.getRazaoEmitente(), p.getRazaoEmitente());
	}

	private static boolean umDe(List<String> cnpjs, String cnpj) {
		return cnpjs == null || cnpjs.isEmpty() || cnpjs.stream().map(Dados::digitos).anyMatch(c -> c.equals(cnpj));
	}

	/** PROPRIA: o outro lado tem a mesma base (8 primeiros dígitos) de CNPJ; TERCEIROS: outra base */
	private static boolean mesmaBase(ETipoPesquisaBaseCNPJ tipo, String meu, String oposto) {
		if (tipo == null || tipo == ETipoPesquisaBaseCNPJ.TODAS) {
			return true;
		}
		boolean mesma = meu != null && oposto != null && meu.length() >= 8 && oposto.startsWith(meu.substring(0, 8));
		return mesma == (tipo == ETipoPesquisaBaseCNPJ.PROPRIA);
	}

	@Override
	public void insert(Integer idEmpresa, DocumentoIndexadoVO documento, String cnpj) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}

	@Override
	public Map<String, Integer> filtraDocumentosJaImportados(Map<String, Integer> chaves) {
		throw new UnsupportedOperationException("não usado pelo cliente");
	}
}
