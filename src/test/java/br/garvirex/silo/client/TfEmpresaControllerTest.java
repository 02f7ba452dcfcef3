package br.garvirex.silo.client;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.input.SpPasswordField;
import br.sg3.gui.comps.input.SpTextField;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

import javafx.scene.input.KeyCode;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The companies screen against the server stand-in, on companies of its own with certificates made by keytool. */
class TfEmpresaControllerTest {

	@AfterEach
	void fechar() throws Exception {
		Telas.fecharJanelas();
	}

	private static String raiz() {
		return String.format("%08d", ThreadLocalRandom.current().nextInt(10_000_000, 100_000_000));
	}

	private static SpTextField campo(TfEmpresaController tela, String id) {
		return (SpTextField) tela.lookup("#" + id);
	}

	private static void consultarPorCnpj(TfEmpresaController tela, String cnpj) throws Exception {
		FxThread.run(() -> campo(tela, "sptfCNPJ").setText(cnpj));
		Telas.tecla(campo(tela, "sptfCNPJ"), KeyCode.ENTER);
		Telas.esperarMensagem(tela, "Consulta realizada com sucesso.");
	}

	/** What the .pfx file chooser does with the file picked, then the password typed. */
	private static void carregarCertificado(TfEmpresaController tela, byte[] certificado) throws Exception {
		Field modelo = TfEmpresaController.class.getDeclaredField("model");
		modelo.setAccessible(true);
		Empresa empresa = (Empresa) modelo.get(tela);
		FxThread.run(() -> {
			empresa.setCertificado(certificado);
			empresa.setTituloCertificado("empresa.pfx");
			((SpPasswordField) tela.lookup("#sppfSenhaCertificado")).setText("123456");
		});
	}

	private static EmpresaVO salva(String cnpj) {
		return new SvClientSilo().consultarEmpresaPorCnpj(Sessao.getUsuarioLogado().toDTO(), cnpj).toDTO();
	}

	@Test
	void administradorCriaEmpresaComCertificadoEAAchaPeloNomeEPeloCnpj() throws Exception {
		ClienteTeste.logar("SD00000", "admin");
		TfEmpresaController tela = Telas.abrir(TfEmpresaController::new);
		String cnpj = Telas.cnpj(raiz() + "0001");
		byte[] certificado = Telas.certificado(cnpj, 400);
		consultarPorCnpj(tela, cnpj);
		FxThread.run(() -> {
			campo(tela, "sptfRazaoSocial").setText("FARMACIA NOVA " + cnpj);
			campo(tela, "sptfCodigo").setText(cnpj.substring(0, 7));
			campo(tela, "sptfEmail").setText("nova@farmacia.example");
			campo(tela, "sptfContato").setText("Ana");
		});
		carregarCertificado(tela, certificado);
		String validade = new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis() + 400L * 86_400_000));
		Telas.esperar(() -> validade.equals(campo(tela, "sptfDataValidade").getText()));
		Telas.botao(tela, "_Salvar");
		Telas.esperarMensagem(tela, "Salvo com sucesso.");
		assertArrayEquals(certificado, salva(cnpj).getCertificado());
		assertEquals("123456", salva(cnpj).getSenhaCertificado());

		Telas.tecla(campo(tela, "sptfCNPJ"), KeyCode.F2);
		TpEmpresaController pesquisa = Telas.tela(TpEmpresaController.class);
		FxThread.run(() -> ((SpTextField) pesquisa.lookup("#sptfRazaoSocial")).setText("nova " + cnpj));
		Telas.tecla(pesquisa.lookup("#sptfRazaoSocial"), KeyCode.ENTER);
		Telas.esperar(() -> ((SpTableView<?>) pesquisa.lookup("#sptResultado")).getItems().size() == 1);
		Telas.tecla(pesquisa.lookup("#sptResultado"), KeyCode.ENTER);
		Telas.esperar(() -> ("FARMACIA NOVA " + cnpj).equals(campo(tela, "sptfRazaoSocial").getText()));

		FxThread.run(() -> campo(tela, "sptfContato").setText("Bia"));
		Telas.botao(tela, "_Salvar");
		Telas.esperarMensagem(tela, "Salvo com sucesso.");
		consultarPorCnpj(tela, cnpj);
		assertEquals("Bia", FxThread.call(() -> campo(tela, "sptfContato").getText()));
		assertEquals(validade, FxThread.call(() -> campo(tela, "sptfDataValidade").getText()));
	}

	@Test
	void certificadoDeOutraRaizDeCnpjERecusado() throws Exception {
		ClienteTeste.logar("SD00000", "admin");
		String cnpj = Telas.novaEmpresa(Telas.cnpj(raiz() + "0001"), null, null).getCnpj();
		TfEmpresaController tela = Telas.abrir(TfEmpresaController::new);
		consultarPorCnpj(tela, cnpj);
		carregarCertificado(tela, Telas.certificado(Telas.cnpj(raiz() + "0001"), 400));
		Telas.botao(tela, "_Salvar");
		Telas.responder("Certificado digital não pertence ao CNPJ informado.", "Ok");
		assertNull(salva(cnpj).getCertificado());

		// one that cannot be read (wrong password) after the company's own was read
		carregarCertificado(tela, Telas.certificado(cnpj, 400));
		byte[] outro = Telas.certificado(Telas.cnpj(raiz() + "0001"), 400);
		FxThread.run(() -> {
			((SpPasswordField) tela.lookup("#sppfSenhaCertificado")).setText("errada");
			Telas.<Empresa>campo(tela, "model").setCertificado(outro);
		});
		Telas.botao(tela, "_Salvar");
		Telas.responder("Certificado digital não pertence ao CNPJ informado.", "Ok");
		assertNull(salva(cnpj).getCertificado());
	}

	@Test
	void certificadoCopiadoParaAsFiliaisDaMesmaRaiz() throws Exception {
		ClienteTeste.logar("SD00000", "admin");
		String raiz = raiz();
		EmpresaVO matriz = Telas.novaEmpresa(Telas.cnpj(raiz + "0001"), null, null);
		EmpresaVO filial = Telas.novaEmpresa(Telas.cnpj(raiz + "0002"), null, null);
		String supervisor = Telas.novoUsuario(ENivelAcessoUsuario.SUPERVISOR, "chefe@empresa.example", matriz.getIdEmpresa(),
				filial.getIdEmpresa()).getCodigoUsuario();
		ClienteTeste.logar(supervisor, "senha1");
		TfEmpresaController tela = Telas.abrir(TfEmpresaController::new);
		consultarPorCnpj(tela, matriz.getCnpj());
		byte[] certificado = Telas.certificado(matriz.getCnpj(), 400);
		carregarCertificado(tela, certificado);
		Telas.botao(tela, "_Salvar");
		Telas.responder("Deseja utilizar este mesmo certificado e senha para \ntodas as filiais de base CNPJ", "Sim");
		Telas.esperarMensagem(tela, "Salvo com sucesso.");
		assertArrayEquals(certificado, salva(filial.getCnpj()).getCertificado());
		assertEquals("123456", salva(filial.getCnpj()).getSenhaCertificado());
	}
}
