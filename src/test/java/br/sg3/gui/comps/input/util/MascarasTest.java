package br.sg3.gui.comps.input.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import br.sg3.gui.FxThread;
import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.util.calendario.MascaraData;
import br.sg3.gui.properties.converter.StringIntegerConverter;

class MascarasTest {

	@Test
	void mascaraAceitaSoOQueOPadraoPermite() throws Exception {
		FxThread.run(() -> {
			SpTextField cpf = new SpTextField();
			Mascara.installMask("###.###.###-##", cpf);
			assertEquals("   .   .   -  ", cpf.getText());
			cpf.setText("12345678901");
			assertEquals("123.456.789-01", cpf.getText());
			cpf.setText("12a3");
			assertEquals("123.   .   -  ", cpf.getText());

			SpTextField telefone = new SpTextField();
			Mascara.installMask("(##) ####-#####", telefone);
			telefone.setText("11987654321");
			assertEquals("(11) 9876-54321", telefone.getText());

			// U: upper case; an apostrophe keeps the next character literal
			SpTextField uf = new SpTextField();
			Mascara.installMask("UU-'#", uf);
			uf.setText("sp");
			assertEquals("SP-#", uf.getText());
		});
	}

	@Test
	void mascaraDecimalEMascaraData() throws Exception {
		SpTextField valor = FxThread.call(SpTextField::new);
		SpTextField data = FxThread.call(SpTextField::new);
		MascaraDecimal[] decimal = new MascaraDecimal[1];
		MascaraData[] calendario = new MascaraData[1];
		FxThread.run(() -> {
			decimal[0] = new MascaraDecimal(valor, 11, 2, true);
			valor.setText("1234x56");
			calendario[0] = new MascaraData(data, ETipoBinding.LOCAL_DATE);
			data.setText("10052020");
		});
		FxThread.esperar();
		FxThread.run(() -> {
			assertEquals("1.234,56", valor.getText());
			assertEquals(new BigDecimal("1234.56"), decimal[0].bigDecimalProperty().get());
			assertEquals("10/05/2020", data.getText());
			assertEquals(LocalDate.of(2020, 5, 10), calendario[0].localDateProperty().get());
			data.setText("31022020");
			assertNull(calendario[0].localDateProperty().get());
		});
	}

	@Test
	void conversoresDeTexto() {
		assertEquals("", new StringConverterCNPJ().toString(null));
		StringConverterCPFouCNPJ cpfOuCnpj = new StringConverterCPFouCNPJ();
		assertEquals("123.456.789-09", cpfOuCnpj.toString("123.456.789-09"));
		assertEquals("11.222.333/0001-81", cpfOuCnpj.toString("11222333000181"));
		assertEquals("11222333000181", cpfOuCnpj.fromString("11.222.333/0001-81"));

		assertEquals(LocalDate.of(2020, 2, 29), new StringConverterLocalDate().fromString("29/02/2020"));
		assertNull(new StringConverterLocalDate().fromString("31/02/2020"));
		assertEquals("08:30:00", new StringConverterLocalTime().toString(LocalTime.of(8, 30)));
		assertNull(new StringConverterLocalTime().fromString("25:00:00"));
		StringConverterDate date = new StringConverterDate();
		assertEquals(new GregorianCalendar(2020, 4, 10).getTime(), date.fromString("10/05/2020"));
		assertEquals("10/05/2020", date.toString(new GregorianCalendar(2020, 4, 10).getTime()));
		assertNull(date.fromString("31/02/2020"));
		assertNull(date.fromString("  /  /    "));
		assertEquals("", date.toString(null));

		assertEquals(new BigDecimal("1234.56"), new StringConverterBigDecimal().fromString("1.234,56"));
		assertEquals("1.234,56", new StringConverterBigDecimal().toString(new BigDecimal("1234.56")));
		assertNull(new StringConverterBigDecimal().fromString("abc"));
		StringConverterDouble dinheiro = new StringConverterDouble();
		assertEquals(1234.56, dinheiro.fromString(dinheiro.toString(1234.56)));
		assertEquals(42L, new StringConverterLong().fromString("42"));
		assertNull(new StringConverterLong().fromString("4x"));
		assertEquals(7, new StringIntegerConverter().fromString("7"));
		assertNull(new StringIntegerConverter().fromString("7a"));
		assertEquals("", new StringIntegerConverter().toString(null));
	}
}
