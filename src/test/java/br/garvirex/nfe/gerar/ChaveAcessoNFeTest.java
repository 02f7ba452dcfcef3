package br.garvirex.nfe.gerar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ChaveAcessoNFeTest {

	@Test
	void geraChaveComDigitoEDivideNosCampos() {
		ChaveAcessoNFe gerador = new ChaveAcessoNFe();
		String chave = gerador.novaChave("35", "2411", "11.222.333/0001-81", "55", "1", "1234", "1", "4567");
		assertEquals("3524111122233300018155001000001234100004567" + gerador.modulo11("3524111122233300018155001000001234100004567"), chave);
		assertEquals(44, chave.length());

		ChaveAcessoNFe lida = new ChaveAcessoNFe();
		assertTrue(lida.validaChave("NFe" + chave));
		assertEquals("35", lida.getCodigoUF());
		assertEquals("2411", lida.getDataAAMM());
		assertEquals("11222333000181", lida.getCnpjCpf());
		assertEquals(55, lida.getModelo());
		assertEquals(1, lida.getSerie());
		assertEquals(1234L, lida.getNumeroNotaFiscal());
		assertEquals("1", lida.getTipoEmissao());
		assertEquals("00004567", lida.getNotaFiscal());
		assertEquals(chave.substring(43), lida.getDigitoVerificador());
		assertFalse(lida.validaChave("1234"));
	}

	@Test
	void modulo11ComoOMainImprime() {
		PrintStream original = System.out;
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(saida));
		try {
			ChaveAcessoNFe.main(new String[0]);
		} finally {
			System.setOut(original);
		}
		assertEquals("9", saida.toString().trim());
		assertEquals(0, new ChaveAcessoNFe().modulo11("0000000000000000000000000000000000000000006"));
	}
}
