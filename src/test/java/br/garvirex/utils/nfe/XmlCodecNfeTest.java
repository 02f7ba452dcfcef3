package br.garvirex.utils.nfe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Base64;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;

import org.junit.jupiter.api.Test;

import br.garvirex.nfe.Amostras;
import br.garvirex.nfe4.TIpi;
import br.garvirex.nfe4.TNFe;
import br.garvirex.nfe4.TNFe.InfNFe.Det.Imposto;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.nfe4.TUf;
import br.garvirex.nfe4.TUfEmi;

class XmlCodecNfeTest {

	@Test
	void leNfeNoModeloDoVisualizador() {
		TNfeProc proc = XmlCodecNfe.toModel(Amostras.nfe());
		TNFe.InfNFe inf = proc.getNFe().getInfNFe();
		assertEquals("4.00", proc.getVersao());
		assertEquals("NFe" + Amostras.CHAVE_NFE, inf.getId());
		assertEquals("4521", inf.getIde().getNNF());
		assertEquals("2024-11-05T10:15:00-03:00", inf.getIde().getDhEmi());
		assertEquals("24681357000140", inf.getEmit().getCNPJ());
		assertEquals("DISTRIBUIDORA SILO TESTE LTDA", inf.getEmit().getXNome());
		assertEquals(TUfEmi.SP, inf.getEmit().getEnderEmit().getUF());
		assertEquals("13579246000101", inf.getDest().getCNPJ());
		assertEquals("FARMACIA EXEMPLO SILO LTDA", inf.getDest().getXNome());
		assertEquals("CAMPINAS", inf.getDest().getEnderDest().getXMun());

		assertEquals(2, inf.getDet().size());
		TNFe.InfNFe.Det item = inf.getDet().get(0);
		assertEquals("1", item.getNItem());
		assertEquals("L2024A", item.getProd().getRastro().get(0).getNLote());
		assertEquals("18.90", item.getProd().getMed().getVPMC());
		List<JAXBElement<?>> impostos = item.getImposto().getContent();
		assertEquals(List.of("ICMS", "IPI", "PIS", "COFINS"),
				impostos.stream().map(e -> e.getName().getLocalPart()).collect(Collectors.toList()));
		Imposto.ICMS.ICMS00 icms00 = ((Imposto.ICMS) impostos.get(0).getValue()).getICMS00();
		assertEquals("00", icms00.getCST());
		assertEquals("22.50", icms00.getVICMS());
		assertEquals("53", ((TIpi) impostos.get(1).getValue()).getIPINT().getCST());
		assertEquals("2.06", ((Imposto.PIS) impostos.get(2).getValue()).getPISAliq().getVPIS());
		assertEquals("33.3300", ((Imposto.ICMS) inf.getDet().get(1).getImposto().getContent().get(0).getValue()).getICMS20().getPRedBC());

		assertEquals("282.50", inf.getTotal().getICMSTot().getVNF());
		assertEquals("40.50", inf.getTotal().getICMSTot().getVICMS());
		assertEquals("7.50", inf.getTotal().getICMSTot().getVIPI());
		assertEquals(TUf.SP, inf.getTransp().getVeicTransp().getUF());
		assertEquals("86420975000194", inf.getTransp().getTransporta().getCNPJ());
		assertEquals("7.200", inf.getTransp().getVol().get(0).getPesoB());
		assertEquals(2, inf.getCobr().getDup().size());
		assertEquals("15", inf.getPag().getDetPag().get(0).getTPag());
		assertEquals("7788", inf.getCompra().getXPed());
		assertEquals("G6oyfxSFX3+CzB3ZDcUGRJrw/LY=", Base64.getEncoder().encodeToString(
				proc.getNFe().getSignature().getSignedInfo().getReference().getDigestValue()));
	}

	@Test
	void leNfceComConsumidorPorCpfESimplesNacional() {
		TNFe.InfNFe inf = XmlCodecNfe.toModel(Amostras.nfce()).getNFe().getInfNFe();
		assertEquals("65", inf.getIde().getMod());
		assertNull(inf.getDest().getCNPJ());
		assertEquals("31864792582", inf.getDest().getCPF());
		Imposto imposto = inf.getDet().get(0).getImposto();
		assertEquals("102", ((Imposto.ICMS) imposto.getContent().get(0).getValue()).getICMSSN102().getCSOSN());
		assertEquals("99", ((Imposto.PIS) imposto.getContent().get(1).getValue()).getPISOutr().getCST());
		assertEquals("10.00", inf.getPag().getVTroco());
	}

	@Test
	void xmlMalFormadoFalha() {
		assertThrows(RuntimeException.class, () -> XmlCodecNfe.toModel("<nfeProc><NFe>"));
	}
}
