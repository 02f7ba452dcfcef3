package br.sg3.platcomutil.validador;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ValidadorIETest {

	@Test
	void validaInscricaoPorEstado() {
		assertTrue(new ValidadorIE("SP").invalidMessagesFor("110042490114").isEmpty());
		assertFalse(new ValidadorIE("SP").invalidMessagesFor("110042490115").isEmpty());
		assertTrue(new ValidadorIE("MT").invalidMessagesFor("00130000019").isEmpty());
		assertTrue(new ValidadorIE("PA").invalidMessagesFor("159999995").isEmpty());
		// numero da Paraiba: o Para exige o prefixo 15
		assertFalse(new ValidadorIE("PA").invalidMessagesFor("160040175").isEmpty());
		String gerado = new ValidadorIE("MG").generateRandomValid();
		assertTrue(new ValidadorIE("MG").invalidMessagesFor(gerado).isEmpty());
	}

	@Test
	void estadoDesconhecido() {
		assertThrows(IllegalArgumentException.class, () -> new ValidadorIE("XX"));
	}
}
