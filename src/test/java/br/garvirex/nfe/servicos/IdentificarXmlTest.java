package br.garvirex.nfe.servicos;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;
import br.garvirex.nfe.nfedownloadnf.TRetDownloadNFe;

class IdentificarXmlTest {

	@Test
	void identificaOTipoPelaRaizEVersao() {
		assertEquals(ETipoNFE.NFE_PROC_V400, IdentificarXml.identificaTipoXML(Amostras.nfe()));
		assertEquals(ETipoNFE.NFE_PROC_V400, IdentificarXml.identificaTipoXML(Amostras.nfce()));
		assertEquals(ETipoNFE.NFE_V400, IdentificarXml.identificaTipoXML(Amostras.nfeSemProtocolo()));
		assertEquals(ETipoNFE.NFE_V310, IdentificarXml.identificaTipoXML(Amostras.nfeSemProtocolo().replace("4.00", "3.10")));
		assertNull(IdentificarXml.identificaTipoXML("<retConsStatServ versao=\"4.00\"><cStat>107</cStat></retConsStatServ>"));
		assertEquals(TRetDownloadNFe.RetNFe.ProcNFe.class, IdentificarXml.identificaClassXML(Amostras.nfe()));
	}
}
