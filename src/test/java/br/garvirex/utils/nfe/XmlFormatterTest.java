package br.garvirex.utils.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;

class XmlFormatterTest {

	@Test
	void recuaUmElementoPorLinha() {
		String formatado = XmlFormatter.prettyFormat(Amostras.nfe());
		assertTrue(formatado.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<nfeProc"), formatado);
		assertTrue(formatado.contains("\n            <ide>\n                <cUF>35</cUF>\n"), formatado);
		assertEquals("NFe" + Amostras.CHAVE_NFE, XmlCodecNfe.toModel(formatado).getNFe().getInfNFe().getId());
		assertEquals(formatado, XmlFormatter.prettyFormat(formatado));
	}

	@Test
	void textoQueNaoEXmlVoltaComoVeio() {
		assertEquals("nao e xml <", XmlFormatter.prettyFormat("nao e xml <"));
	}
}
