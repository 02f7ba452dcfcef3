package br.garvirex.nfe.nfedownloadnf;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlAttribute;

import org.w3c.dom.Element;

/**
 * Retorno do download de NF-e (retDownloadNFe).
 */
public class TRetDownloadNFe {

	public static class RetNFe {

		/**
		 * NF-e baixada (nfeProc): atributo versao e os elementos filhos (NFe, protNFe) como estao no XML.
		 */
		public static class ProcNFe {
			@XmlAnyElement
			protected List<Element> any = new ArrayList<>();
			@XmlAttribute
			protected String versao;
		}

		public static class ProcNFeGrupoZip {
		}
	}
}
