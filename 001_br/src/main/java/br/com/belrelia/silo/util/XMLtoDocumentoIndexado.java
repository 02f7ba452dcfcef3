package br.com.belrelia.silo.util;

import br.garvirex.nfe.servicos.ETipoNFE;
import br.garvirex.nfe.servicos.IdentificarXml;
import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.ETipoNota;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.utils.nfe.Util;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.StringJoiner;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Indice (DocumentoIndexadoVO) de um XML de NF-e/NFC-e, para o upload.
 */
public class XMLtoDocumentoIndexado {

	/**
	 * @return o indice da NF-e/NFC-e (raiz nfeProc ou NFe), ou null quando o XML e de outro tipo
	 */
	public static DocumentoIndexadoVO getIndex(String xml) {
		Document documento = Util.documentFactory(xml);
		ETipoNFE tipo = IdentificarXml.identificaTipoXML(documento);
		if (tipo == null || !(tipo.getTag().equals("NFe") || tipo.getTag().equals("nfeProc"))) {
			return null;
		}
		Element infNFe = (Element) documento.getElementsByTagNameNS("*", "infNFe").item(0);
		Element ide = filho(infNFe, "ide");
		Element emit = filho(infNFe, "emit");
		Element dest = filho(infNFe, "dest");

		DocumentoIndexadoVO vo = new DocumentoIndexadoVO();
		vo.setChave(infNFe.getAttribute("Id").replace("NFe", ""));
		vo.setNumero(Long.parseLong(texto(ide, "nNF")));
		vo.setSerie(Integer.parseInt(texto(ide, "serie")));
		for (EModeloDocumento modelo : EModeloDocumento.values()) {
			if (modelo.getDescricao().equals(texto(ide, "mod"))) {
				vo.setTipoModelo(modelo);
			}
		}
		vo.setDataEmissao(dataHora(texto(ide, "dhEmi")));
		vo.setDataSaidaEntrada(dataHora(texto(ide, "dhSaiEnt")));
		vo.setTipoNota(ETipoNota.getTipoNota(texto(ide, "tpNF")));
		vo.setFormaEmissao(EFormaEmissao.getFormaEmissao(texto(ide, "tpEmis")));
		vo.setFinalidade(EFinalidade.getFinalidade(texto(ide, "finNFe")));
		vo.setNaturezaOperacao(texto(ide, "natOp"));
		vo.setCnpjEmissor(cnpjOuCpf(emit));
		vo.setRazaoEmitente(texto(emit, "xNome"));
		vo.setCnpjDestinatario(cnpjOuCpf(dest));
		vo.setRazaoDestinatario(texto(dest, "xNome"));
		vo.setValor(new BigDecimal(texto(filho(filho(infNFe, "total"), "ICMSTot"), "vNF")));
		StringJoiner produtos = new StringJoiner("; ");
		NodeList prods = infNFe.getElementsByTagNameNS("*", "xProd");
		for (int i = 0; i < prods.getLength(); i++) {
			produtos.add(prods.item(i).getTextContent());
		}
		vo.setProdutos(produtos.toString());
		String cStat = texto(filho(filho(documento.getDocumentElement(), "protNFe"), "infProt"), "cStat");
		vo.setSituacao(cStat == null ? ESituacao.DESCONHECIDO : ESituacao.getSituacao(cStat));
		vo.setTipoOrigem(EOrigemDocumento.MANUAL);
		vo.setStatusManifestacao(EStatusManifestacao.DESCONHECIDO);
		vo.setStatusGestao(EStatusGestao.PENDENTE);
		vo.setStatusAssinaturaDigital(EStatusAssinaturaDigital.A_VALIDAR);
		vo.setCartaCorrecao(ECartaCorrecao.SEM_CARTA_CORRECAO);
		return vo;
	}

	private static Element filho(Element pai, String nome) {
		if (pai == null) {
			return null;
		}
		NodeList lista = pai.getElementsByTagNameNS("*", nome);
		return lista.getLength() == 0 ? null : (Element) lista.item(0);
	}

	private static String texto(Element pai, String nome) {
		Element elemento = filho(pai, nome);
		return elemento == null ? null : elemento.getTextContent().trim();
	}

	private static String cnpjOuCpf(Element pessoa) {
		String cnpj = texto(pessoa, "CNPJ");
		return cnpj != null ? cnpj : texto(pessoa, "CPF");
	}

	private static ZonedDateTime dataHora(String texto) {
		return texto == null ? null : ZonedDateTime.parse(texto);
	}
}
