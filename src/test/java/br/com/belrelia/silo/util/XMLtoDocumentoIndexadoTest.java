package br.com.belrelia.silo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.time.ZonedDateTime;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;
import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.ETipoNota;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;

class XMLtoDocumentoIndexadoTest {

	@Test
	void indexaNfeAutorizada() {
		DocumentoIndexadoVO vo = XMLtoDocumentoIndexado.getIndex(Amostras.nfe());
		assertEquals(Amostras.CHAVE_NFE, vo.getChave());
		assertEquals(4521L, vo.getNumero());
		assertEquals(1, vo.getSerie());
		assertEquals(EModeloDocumento.T55_NFE, vo.getTipoModelo());
		assertEquals("24681357000140", vo.getCnpjEmissor());
		assertEquals("DISTRIBUIDORA SILO TESTE LTDA", vo.getRazaoEmitente());
		assertEquals("13579246000101", vo.getCnpjDestinatario());
		assertEquals("FARMACIA EXEMPLO SILO LTDA", vo.getRazaoDestinatario());
		assertEquals(ZonedDateTime.parse("2024-11-05T10:15:00-03:00"), vo.getDataEmissao());
		assertEquals(ZonedDateTime.parse("2024-11-05T14:30:00-03:00"), vo.getDataSaidaEntrada());
		assertEquals(new BigDecimal("282.50"), vo.getValor());
		assertEquals(ETipoNota.SAIDA, vo.getTipoNota());
		assertEquals(EFormaEmissao.NORMAL, vo.getFormaEmissao());
		assertEquals(EFinalidade.NORMAL, vo.getFinalidade());
		assertEquals(ESituacao.AUTORIZADA, vo.getSituacao());
		assertEquals("VENDA DE MERCADORIA ADQUIRIDA DE TERCEIROS", vo.getNaturezaOperacao());
		assertEquals("DIPIRONA SODICA 500MG C/10 COMPRIMIDOS; LUVA DE PROCEDIMENTO LATEX M C/100", vo.getProdutos());
	}

	@Test
	void indexaNfceComConsumidorPorCpf() {
		DocumentoIndexadoVO vo = XMLtoDocumentoIndexado.getIndex(Amostras.nfce());
		assertEquals(Amostras.CHAVE_NFCE, vo.getChave());
		assertEquals(EModeloDocumento.T65_NFCE, vo.getTipoModelo());
		assertEquals("31864792582", vo.getCnpjDestinatario());
		assertNull(vo.getDataSaidaEntrada());
		assertEquals(new BigDecimal("90.00"), vo.getValor());
	}

	@Test
	void nfeSemProtocoloTemSituacaoDesconhecida() {
		DocumentoIndexadoVO vo = XMLtoDocumentoIndexado.getIndex(Amostras.nfeSemProtocolo());
		assertEquals(Amostras.CHAVE_NFE, vo.getChave());
		assertEquals(ESituacao.DESCONHECIDO, vo.getSituacao());
	}

	@Test
	void xmlQueNaoENfeNaoEIndexado() {
		assertNull(XMLtoDocumentoIndexado.getIndex("<retConsStatServ xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"4.00\">"
				+ "<tpAmb>1</tpAmb><cStat>107</cStat></retConsStatServ>"));
		assertNull(XMLtoDocumentoIndexado.getIndex("<pedido><numero>7788</numero></pedido>"));
	}
}
