package br.garvirex.utils.nfe;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Utilitarios dos servicos de NF-e: log, preenchimento de campos e leitura de XML.
 */
public final class Util {

	private Util() {
	}

	public static void info(String mensagem) {
		System.out.println(mensagem);
	}

	public static void erro(String mensagem) {
		System.err.println(mensagem);
	}

	/**
	 * Completa o texto a esquerda com o caractere informado ate o tamanho pedido.
	 */
	public static String lpadTo(String texto, int tamanho, char caractere) {
		StringBuilder sb = new StringBuilder(texto == null ? "" : texto);
		while (sb.length() < tamanho) {
			sb.insert(0, caractere);
		}
		return sb.toString();
	}

	/**
	 * Le o XML num Document (com namespaces).
	 */
	public static Document documentFactory(String xml) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			throw new IllegalArgumentException("XML invalido: " + e.getMessage(), e);
		}
	}

	/**
	 * Versao do leiaute: atributo "versao" da raiz ou, quando ausente (raiz NFe), o de infNFe.
	 */
	public static String getVersao(Document documento) {
		Element raiz = documento.getDocumentElement();
		if (!raiz.getAttribute("versao").isEmpty()) {
			return raiz.getAttribute("versao");
		}
		NodeList infNFe = documento.getElementsByTagNameNS("*", "infNFe");
		return infNFe.getLength() > 0 ? ((Element) infNFe.item(0)).getAttribute("versao") : null;
	}
}
