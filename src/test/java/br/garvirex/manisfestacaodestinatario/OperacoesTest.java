package br.garvirex.manisfestacaodestinatario;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;
import br.garvirex.nfe.servicos.ETipoNFE;
import br.garvirex.nfe.servicos.IdentificarXml;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.utils.nfe.XmlCodecNfe;

class OperacoesTest {

	@Test
	void leEGravaANfeBaixada() {
		String xml = Amostras.nfe();
		Object procNFe = Operacoes.strToObject(xml, IdentificarXml.identificaClassXML(xml));
		String gravado = Operacoes.objToStr(procNFe);

		assertEquals(ETipoNFE.NFE_PROC_V400, IdentificarXml.identificaTipoXML(gravado));
		TNfeProc proc = XmlCodecNfe.toModel(gravado);
		assertEquals("NFe" + Amostras.CHAVE_NFE, proc.getNFe().getInfNFe().getId());
		assertEquals(2, proc.getNFe().getInfNFe().getDet().size());
		assertEquals(20, proc.getNFe().getSignature().getSignedInfo().getReference().getDigestValue().length);
		assertNull(Operacoes.objToStr(null));
	}
}
