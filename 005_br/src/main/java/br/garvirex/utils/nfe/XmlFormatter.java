package br.garvirex.utils.nfe;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

/**
 * Formata XML para leitura (um elemento por linha, recuo de 4 espacos).
 */
public final class XmlFormatter {

	private XmlFormatter() {
	}

	/**
	 * @return o XML recuado, com declaracao UTF-8; o proprio texto quando nao e XML valido
	 */
	public static String prettyFormat(String xml) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			StringWriter saida = new StringWriter();
			transformer.transform(new DOMSource(Util.documentFactory(xml.replaceAll(">\\s+<", "><"))), new StreamResult(saida));
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + saida.toString().trim() + "\n";
		} catch (Exception e) {
			return xml;
		}
	}
}
