package br.sg3.platcomutil.formatador;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

class Sg3FormatadorTest {

	@Test
	void mascarasDeDocumentosETelefone() {
		assertEquals("11.222.333/0001-81", Sg3Formatador.formatarCNPJAdicionaMascara("11222333000181"));
		assertEquals("11222333000181", Sg3Formatador.formatarCNPJRemoveMascara("11.222.333/0001-81"));
		assertEquals("123.456.789-09", Sg3Formatador.formatarCPFAdicionaMascara("12345678909"));
		assertEquals("12345678909", Sg3Formatador.formatarCPFRemoveMascara("123.456.789-09"));
		assertEquals("01.310-100", Sg3Formatador.formatarCEPAdicionaMascara("01310100"));
		assertEquals("01310100", Sg3Formatador.formatarCEPRemoveMascara("01.310-100"));
		assertEquals("(11) 98765-4321", Sg3Formatador.formatarTelefoneAdicionaMascara("11987654321"));
		assertEquals("(11) 3456-7890", Sg3Formatador.formatarTelefoneAdicionaMascara("1134567890"));
		assertEquals("3456-7890", Sg3Formatador.formatarTelefoneAdicionaMascara("34567890"));
		assertEquals("11987654321", Sg3Formatador.formatarTelefoneRemoveMascara("(11) 98765-4321"));
	}

	@Test
	void valoresPercentualEData() {
		assertEquals("R$ 1.234,50", Sg3Formatador.formatarValorMonetarioComCifrao(new BigDecimal("1234.5")));
		assertEquals("1.234,50", Sg3Formatador.formatarValorMonetarioSemCifrao(new BigDecimal("1234.5")));
		assertEquals("12,50%", Sg3Formatador.formatarValorPecentual(new BigDecimal("12.5")));
		assertEquals("-1.234.567,0", Sg3Formatador.formatarNumero(-1234567, 1));
		assertEquals("0,29", Sg3Formatador.formatarNumero(0.29, 2));
		assertEquals("05/03/2024", Sg3Formatador.formatarData(new GregorianCalendar(2024, 2, 5).getTime()));
		assertEquals("  /  /    ", Sg3Formatador.formatarData(null));
	}
}
