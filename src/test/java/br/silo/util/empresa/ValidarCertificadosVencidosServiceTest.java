package br.silo.util.empresa;

import static org.junit.jupiter.api.Assertions.assertEquals;

import br.garvirex.silo.client.ClienteTeste;
import br.garvirex.silo.client.Telas;
import br.sg3.platcomutil.formatador.Sg3Formatador;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Which companies of the user the main window lists: certificate or password missing or wrong, or 30 days left at most. */
class ValidarCertificadosVencidosServiceTest {

	private static String novaEmpresa(int dias, String senha) throws Exception {
		String cnpj = Telas.cnpj(String.format("%08d", ThreadLocalRandom.current().nextInt(10_000_000, 100_000_000)) + "0001");
		return Telas.novaEmpresa(cnpj, Telas.certificado(cnpj, dias), senha).getCnpj();
	}

	@Test
	void listaAsEmpresasComCertificadoAVencerSemSenhaOuComSenhaErrada() throws Exception {
		ClienteTeste.logar("SD00000", "admin");
		String valido = novaEmpresa(400, "123456");
		String aVencer = novaEmpresa(20, "123456");
		String senhaErrada = novaEmpresa(400, "errada");
		String semSenha = novaEmpresa(400, null);

		List<String> lista = new ValidarCertificadosVencidosService().processa().getCertificados().stream()
				.map(CertificadoVencido::toString).collect(Collectors.toList());

		Function<String, String> mensagem = cnpj -> lista.stream().filter(c -> c.startsWith(Sg3Formatador.formatarCNPJAdicionaMascara(cnpj)))
				.map(c -> c.replaceAll(".* {2,}", "")).findFirst().orElse("não listada");
		String validade = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 20L * 86_400_000));
		assertEquals("não listada", mensagem.apply(valido));
		assertEquals("Validade " + validade, mensagem.apply(aVencer));
		assertEquals("Senha inválida", mensagem.apply(senhaErrada));
		assertEquals("Senha não informada", mensagem.apply(semSenha));
	}
}
