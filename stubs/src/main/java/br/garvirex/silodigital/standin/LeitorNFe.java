/*
 * Stand-in of the SiloDigital server (stubs/): indexes an NF-e/NFC-e XML (nfeProc or NFe), and plays SEFAZ with the
 * XML files of stubs/sefaz/.
 */
package br.garvirex.silodigital.standin;

import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.ETipoNota;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

final class LeitorNFe {

	private LeitorNFe() {
	}

	/** os XML que a "SEFAZ" conhece, pela chave de acesso */
	static Map<String, String> sefaz() {
		Map<String, String> xmls = new HashMap<>();
		try (Stream<Path> arquivos = Files.list(Dados.PASTA.resolve("sefaz"))) {
			for (Path arquivo : (Iterable<Path>) arquivos.filter(a -> a.toString().endsWith(".xml"))::iterator) {
				String xml = new String(Files.readAllBytes(arquivo), StandardCharsets.UTF_8);
				xmls.put(indexar(xml).getChave(), xml);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return xmls;
	}

	static DocumentoIndexadoVO indexar(String xml) {
		try {
			Element raiz = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement();
			Element inf = elemento(raiz, "infNFe");
			Element ide = elemento(inf, "ide");
			Element emit = elemento(inf, "emit");
			Element dest = elemento(inf, "dest");
			DocumentoIndexadoVO doc = new DocumentoIndexadoVO();
			doc.setChave(Dados.digitos(inf.getAttribute("Id")));
			for (EModeloDocumento modelo : EModeloDocumento.values()) {
				if (modelo.getDescricao().equals(texto(ide, "mod"))) {
					doc.setTipoModelo(modelo);
				}
			}
			doc.setSerie(Integer.parseInt(texto(ide, "serie")));
			doc.setNumero(Long.parseLong(texto(ide, "nNF")));
			doc.setDataEmissao(data(texto(ide, "dhEmi")));
			doc.setDataSaidaEntrada(data(texto(ide, "dhSaiEnt")));
			doc.setNaturezaOperacao(texto(ide, "natOp"));
			doc.setTipoNota(ETipoNota.getTipoNota(texto(ide, "tpNF")));
			doc.setFinalidade(EFinalidade.getFinalidade(texto(ide, "finNFe")));
			doc.setFormaEmissao(EFormaEmissao.getFormaEmissao(texto(ide, "tpEmis")));
			doc.setCnpjEmissor(documento(emit));
			doc.setRazaoEmitente(texto(emit, "xNome"));
			if (dest != null) {
				doc.setCnpjDestinatario(documento(dest));
				doc.setRazaoDestinatario(texto(dest, "xNome"));
			}
			doc.setValor(new BigDecimal(texto(elemento(inf, "ICMSTot"), "vNF")));
			List<String> produtos = new ArrayList<>();
			NodeList nomes = inf.getElementsByTagName("xProd");
			for (int i = 0; i < nomes.getLength(); i++) {
				produtos.add(nomes.item(i).getTextContent());
			}
			doc.setProdutos(String.join(", ", produtos));
			String cStat = texto(raiz, "cStat");
			doc.setSituacao(cStat == null ? ESituacao.DESCONHECIDO : ESituacao.getSituacao(cStat));
			return doc;
		} catch (Exception e) {
			throw new IllegalArgumentException("XML de NF-e inválido: " + e.getMessage(), e);
		}
	}

	private static Element elemento(Element pai, String nome) {
		NodeList lista = pai.getElementsByTagName(nome);
		return lista.getLength() == 0 ? null : (Element) lista.item(0);
	}

	private static String texto(Element pai, String nome) {
		Element elemento = elemento(pai, nome);
		return elemento == null ? null : elemento.getTextContent().trim();
	}

	private static String documento(Element parte) {
		String cnpj = texto(parte, "CNPJ");
		return cnpj != null ? cnpj : texto(parte, "CPF");
	}

	private static ZonedDateTime data(String texto) {
		return texto == null ? null : ZonedDateTime.parse(texto);
	}
}
