package br.garvirex.silo.client;

import static br.garvirex.silo.client.Telas.campo;
import static br.garvirex.silo.client.Telas.esperar;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.belrelia.silo.util.XMLtoDocumentoIndexado;
import br.garvirex.nfe.Amostras;
import br.garvirex.nfe.gerar.ChaveAcessoNFe;
import br.garvirex.silodigital.server.enums.ELocalArmazenamentoNotas;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.sg3.gui.FxThread;
import br.sg3.gui.comps.action.SpCheckBox;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerService;
import br.silo.util.download.ESituacaoComTodos;
import br.garvirex.silodigital.server.enums.ESituacaoDownload;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;
import java.util.zip.ZipFile;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableRow;
import javafx.scene.control.TabPane;
import javafx.scene.control.TitledPane;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client's NF-e jobs on the server stand-in, through their screens: upload, search, access key, viewer,
 * manifestation and bulk download. Each test makes its own documents (copies of the samples with new keys and
 * numbers, between the companies BETA and ALFA of the stand-in).
 */
class TelasNFeTest {

	static final String ALFA = "11222333000181";
	static final String BETA = "11444777000161";

	@TempDir
	Path pasta;

	@BeforeAll
	static void logar() {
		ClienteTeste.logar("SD00000", "admin");
	}

	@Test
	void uploadDeUmaPastaComOuSemSubpastasMarcaOsJaImportadosEMostraOResultadoDeCadaArquivo() throws Exception {
		String importado = nova(Amostras.nfe(), BETA, ALFA);
		enviar(importado);
		Files.writeString(pasta.resolve("importado.xml"), importado);
		Files.writeString(pasta.resolve("nfce.xml"), nova(Amostras.nfce(), ALFA, null));
		Files.writeString(pasta.resolve("outro.xml"), "<cte/>");
		Files.createDirectory(pasta.resolve("sub"));
		Files.writeString(pasta.resolve("sub/saida.xml"), nova(Amostras.nfe(), ALFA, BETA));
		TfUploadController tela = Telas.abrir(TfUploadController::new);
		SpTableView<DocumentoIndexadoParaUpload> tabela = campo(tela, "sptvDocumentos");
		FxThread.run(() -> ((SpTextField) campo(tela, "sptsDiretorio")).setText(pasta.toString()));
		// the read task hands its rows to the table on the JavaFX thread
		Set<Boolean> naThreadFx = ConcurrentHashMap.newKeySet();
		FxThread.run(() -> tabela.itemsProperty().addListener((o, antes, lista) -> {
			naThreadFx.add(Platform.isFxApplicationThread());
			lista.addListener((ListChangeListener<DocumentoIndexadoParaUpload>) c -> naThreadFx.add(Platform.isFxApplicationThread()));
		}));

		Method ler = TfUploadController.class.getDeclaredMethod("lerNotasDaPasta", javafx.event.ActionEvent[].class);
		ler.setAccessible(true);
		FxThread.run(() -> ler.invoke(tela, (Object) new javafx.event.ActionEvent[0]));
		esperar(() -> tabela.getItems().size() == 2 && !((javafx.concurrent.Service<?>) campo(tela, "serviceLer")).isRunning());
		FxThread.run(() -> ((SpCheckBox) campo(tela, "spcRecursivo")).setSelected(true));
		FxThread.run(() -> ler.invoke(tela, (Object) new javafx.event.ActionEvent[0]));
		esperar(() -> tabela.getItems().size() == 3 && !((javafx.concurrent.Service<?>) campo(tela, "serviceLer")).isRunning());
		assertEquals(Set.of(true), naThreadFx);
		Map<String, DocumentoIndexadoParaUpload> lidos = new HashMap<>();
		FxThread.run(() -> tabela.getItems().forEach(d -> lidos.put(d.getFileName(), d)));
		assertEquals("Sim", lidos.get("importado.xml").getImportado());
		assertEquals("Não", lidos.get("nfce.xml").getImportado());

		FxThread.run(() -> {
			tabela.selecionar(lidos.get("nfce.xml"));
			tabela.selecionar(lidos.get("sub" + File.separator + "saida.xml"));
		});
		Telas.botao(tela, "_Upload");
		Telas.esperarMensagem(tela, "Operação realizada com sucesso.");
		assertEquals("Importado com sucesso.", lidos.get("nfce.xml").getResultado());
		assertEquals("Sim", lidos.get("sub" + File.separator + "saida.xml").getImportado());
		assertTrue(new SvClientSilo().isDocumentoFiscalImportado(lidos.get("nfce.xml").getChave()));

		// a file of the list opens in the viewer, which downloads that file's XML
		FxThread.run(() -> {
			tabela.getSelectionModel().select(lidos.get("nfce.xml"));
			tabela.lookupAll(".table-row-cell").stream().filter(n -> ((TableRow<?>) n).getIndex() == tabela.getSelectionModel().getSelectedIndex())
					.findFirst().get().fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 2, false, false,
							false, false, true, false, false, true, false, false, null));
		});
		TfNfeViewController visualizador = (TfNfeViewController) topo(tela);
		Path baixados = Files.createDirectory(pasta.resolve("baixados"));
		ReceitasTest.escolherArquivo(() -> Telas.botao(visualizador, "_Download"), baixados.toFile());
		assertEquals(Files.readString(pasta.resolve("nfce.xml")),
				Files.readString(baixados.resolve(lidos.get("nfce.xml").getChave() + ".xml")));
	}

	/** the batch result: what the server refuses is marked not imported, with its reason */
	@Test
	void uploadNovamenteDeUmDocumentoJaImportadoVoltaComOErroDoServidor() throws Exception {
		String xml = nova(Amostras.nfe(), BETA, ALFA);
		enviar(xml);
		TfUploadController tela = Telas.abrir(TfUploadController::new);
		DocumentoIndexadoParaUpload repetido = paraUpload(xml);
		DocumentoIndexadoParaUpload novo = paraUpload(nova(Amostras.nfe(), BETA, ALFA));
		Method uploadDireto = TfUploadController.class.getDeclaredMethod("uploadDireto", List.class);
		uploadDireto.setAccessible(true);
		FxThread.run(() -> uploadDireto.invoke(tela, List.of(repetido, novo)));
		Telas.esperarMensagem(tela, "1 notas de 2 importadas com sucesso.");
		assertEquals("Não", repetido.getImportado());
		assertEquals("Documento já importado.", repetido.getResultado());
		assertEquals("Sim", novo.getImportado());
	}

	@Test
	void pesquisaNosTresModosPelosFiltrosComOsMeusCnpjEscolhidosNoF2ELimpar() throws Exception {
		String entrada = enviar(nova(Amostras.nfe(), BETA, ALFA));
		String saida = enviar(nova(Amostras.nfe(), ALFA, BETA));
		String nfce = enviar(nova(Amostras.nfce(), ALFA, null));

		TfPesquisaNFeController entradas = pesquisa(EModeloPesquisa.NFE_ENTRADAS);
		SpTextField meusCnpj = campo(entradas, "sptfMeusCnpj");
		Telas.tecla(meusCnpj, KeyCode.F2);
		TpSelecaoEmpresaController selecao = (TpSelecaoEmpresaController) topo(entradas);
		SpTableView<Empresa> empresas = campo(selecao, "sptResultado");
		FxThread.run(() -> empresas.selecionar(empresas.getItems().stream().filter(e -> e.getCnpj().equals(ALFA)).findAny().get()));
		Telas.botao(selecao, "_Ok");
		assertEquals(ALFA, FxThread.call(meusCnpj::getText));
		assertEquals(List.of(entrada), encontrados(entradas, numero(entrada), "LUVA"));

		FxThread.run(entradas::limpar);
		assertEquals("", FxThread.call(meusCnpj::getText));
		assertTrue(FxThread.call(() -> ((SpTableView<?>) campo(entradas, "sptvResultados")).getItems().isEmpty()));

		TfPesquisaNFeController nfe = pesquisa(EModeloPesquisa.NFE_SAIDA_55);
		FxThread.run(() -> ((SpTextField) campo(nfe, "sptfMeusCnpj")).setText(ALFA));
		assertEquals(List.of(saida), encontrados(nfe, numero(saida), ""));
		TfPesquisaNFeController nfces = pesquisa(EModeloPesquisa.NFCE_SAIDA_65);
		assertEquals(List.of(nfce), encontrados(nfces, numero(nfce), "DIPIRONA"));
		assertEquals(List.of(), encontrados(nfces, numero(nfce), "LUVA"));
	}

	@Test
	void chaveDeAcessoArmazenadaOuSoNaSefazLevaAPesquisaAoDocumento() throws Exception {
		String armazenada = enviar(nova(Amostras.nfe(), BETA, ALFA));
		String xmlSefaz = nova(Amostras.nfe(), BETA, ALFA);
		String naSefaz = chave(xmlSefaz);
		// the stand-in plays SEFAZ with the XML files of stubs/sefaz/
		Path arquivoSefaz = Paths.get("stubs", "sefaz", naSefaz + ".xml");
		Files.writeString(arquivoSefaz, xmlSefaz);
		try {
			TfPesquisaNFeController tela = pesquisa(EModeloPesquisa.NFE_ENTRADAS);
			for (String chave : List.of(armazenada, naSefaz)) {
				TpChaveController porChave = porChave(tela, chave);
				esperar(() -> topo(tela) == tela);
				Telas.esperarMensagem(tela, "1 documento(s) encontrado(s).");
				assertEquals(List.of(chave), chaves(tela));
			}
			assertTrue(new SvClientSilo().isDocumentoFiscalImportado(naSefaz));
		} finally {
			Files.delete(arquivoSefaz);
		}
		TpChaveController nfce = porChave(pesquisa(EModeloPesquisa.NFCE_SAIDA_65), null);
		assertFalse(FxThread.call(() -> ((TitledPane) campo(nfce, "tpCNPJ")).isVisible()));
	}

	/** access-key rule: 44 digits, model 55 or 65 */
	@Test
	void chaveDeAcessoComTamanhoOuModeloErradoERecusada() throws Exception {
		TpChaveController tela = porChave(pesquisa(EModeloPesquisa.NFE_ENTRADAS), null);
		Map<String, String> recusas = Map.of(
				"3524111122233300018155001000000123100000123", "Chave de acesso inválida. A chave de acesso deve ter 44 dígitos.",
				"35241111222333000181570010000001231000001234", "Modelo \"57\" desconhecido.");
		for (Map.Entry<String, String> recusa : recusas.entrySet()) {
			FxThread.run(() -> {
				((SpTextField) campo(tela, "sptfChaveAcesso")).setText(recusa.getKey());
				tela.pesquisar();
			});
			Telas.esperarMensagem(tela, recusa.getValue());
		}
		// the screen's model holds the typed key, all its 44 digits
		String chave = "35241111222333000181550010000001231000001234";
		FxThread.run(() -> ((SpTextField) campo(tela, "sptfChaveAcesso")).setText(chave));
		assertEquals(chave, FxThread.call(() -> ((ModeloPesquisaPorChaveAcesso) campo(tela, "model")).toDTO()));
	}

	@Test
	void visualizadorMostraAsAbasImprimeODanfeEAbreUmDocumentoPendenteDeDownload() throws Exception {
		String xmlSefaz = nova(Amostras.nfe(), BETA, ALFA);
		String pendente = chave(xmlSefaz);
		Path arquivoSefaz = Paths.get("stubs", "sefaz", pendente + ".xml");
		Files.writeString(arquivoSefaz, xmlSefaz);
		TfPesquisaNFeController tela = pesquisa(EModeloPesquisa.NFE_ENTRADAS);
		try {
			FxThread.run(() -> ((SpComboBox<ELocalArmazenamentoNotas>) campo(tela, "spcbLocalArmazenamentoNotas"))
					.setValue(ELocalArmazenamentoNotas.PENDENTE_DOWNLOAD));
			assertEquals(List.of(pendente), encontrados(tela, numero(pendente), ""));
			Telas.tecla(campo(tela, "sptvResultados"), KeyCode.ENTER);
		} finally {
			Files.delete(arquivoSefaz);
		}
		TfNfeViewController visualizador = (TfNfeViewController) topo(tela);
		FxThread.esperar();
		assertTrue(new SvClientSilo().isDocumentoFiscalImportado(pendente));
		TabPane abas = FxThread.call(() -> (TabPane) ((VBox) campo(visualizador, "principal")).getChildren().get(1));
		assertEquals(List.of("NFe", "Emitente", "Destinatário", "Produtos e Serviços", "Totais", "Transporte", "Cobrança",
				"Dados Adicionais", "Carta correção"), FxThread.call(() -> abas.getTabs().stream().map(t -> t.getText()).toList()));
		List<String> botoes = FxThread.call(() -> visualizador.lookupAll(".toolBarButton").stream().map(b -> ((Button) b).getText()).toList());
		assertTrue(botoes.containsAll(List.of("_Imprimir", "_Download", "_M.D.", "_View XML")), botoes.toString());

		File[] danfe = new File[1];
		FxThread.run(() -> ((SlayerService<?>) campo(visualizador, "serviceGerarDanfe"))
				.addOnSucceeded(e -> danfe[0] = (File) e.getSource().getValue()));
		Telas.botao(visualizador, "_Imprimir");
		esperar(() -> danfe[0] != null);
		assertTrue(Files.readString(danfe[0].toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).startsWith("%PDF"));
		assertTrue(Files.readString(danfe[0].toPath(), java.nio.charset.StandardCharsets.ISO_8859_1).contains(pendente));
	}

	@Test
	void manifestacaoEGestaoDosSelecionadosAparecemNaPesquisa() throws Exception {
		String a = enviar(nova(Amostras.nfe(), BETA, ALFA));
		String b = enviar(nova(Amostras.nfe(), BETA, ALFA));
		TfPesquisaNFeController tela = pesquisa(EModeloPesquisa.NFE_ENTRADAS);
		SpTableView<DocumentoIndexado> resultados = campo(tela, "sptvResultados");
		encontrados(tela, numero(a) + "," + numero(b), "");
		FxThread.run(resultados::selecionarTudo);
		Telas.botao(tela, "_M. D.");
		TfProcessamentoController processamento = (TfProcessamentoController) topo(tela);
		SpComboBox<EStatusManifestacao> manifestacao = campo(processamento, "spcbManifestacao");
		FxThread.run(() -> {
			manifestacao.setValue(EStatusManifestacao.CIENCIA_DA_OPERACAO);
			((SpComboBox<EStatusGestao>) campo(processamento, "spcbGestao")).setValue(EStatusGestao.PROCESSADO);
		});
		Telas.botao(processamento, "_Processar");
		esperar(() -> topo(tela) == tela);

		FxThread.run(() -> {
			((SpComboBox<EStatusManifestacao>) campo(tela, "spcbManifestacao")).setValue(EStatusManifestacao.CIENCIA_DA_OPERACAO);
			((SpComboBox<EStatusGestao>) campo(tela, "spcbStatusGestao")).setValue(EStatusGestao.PROCESSADO);
		});
		assertEquals(List.of(a, b).stream().sorted().toList(), encontrados(tela, numero(a) + "," + numero(b), ""));
	}

	/** manifestation rule: only the moves allowed from the documents' statuses are offered and applied */
	@Test
	void manifestacaoSoOfereceEAplicaAsTransicoesPermitidas() throws Exception {
		DocumentoIndexado ciencia = documento(EStatusManifestacao.CIENCIA_DA_OPERACAO);
		DocumentoIndexado confirmada = documento(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO);
		TfProcessamentoController tela = Telas.abrir(TfProcessamentoController::new);
		SpComboBox<EStatusManifestacao> manifestacao = campo(tela, "spcbManifestacao");
		DocumentoIndexado desconhecido = documento(EStatusManifestacao.DESCONHECIDO);
		FxThread.run(() -> tela.setDocumentoIndexado(desconhecido));
		assertEquals(4, FxThread.call(() -> manifestacao.getItems().size()));
		FxThread.run(() -> tela.setDocumentoIndexado(ciencia));
		assertEquals(List.of(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO, EStatusManifestacao.OPERACAO_NAO_REALIZADA,
				EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO), FxThread.call(() -> manifestacao.getItems().stream().sorted().toList()));

		FxThread.run(() -> {
			tela.setDocumentoIndexado(ciencia, confirmada);
			manifestacao.setValue(EStatusManifestacao.OPERACAO_NAO_REALIZADA);
		});
		Telas.botao(tela, "_Processar");
		esperar(() -> tela.getParent() == null);
		assertEquals(EStatusManifestacao.OPERACAO_NAO_REALIZADA, new SvClientSilo().getDocumentoIndexado(ciencia.getChave()).getStatusManifestacao());
		assertEquals(EStatusManifestacao.OPERACAO_NAO_REALIZADA, new SvClientSilo().getDocumentoIndexado(confirmada.getChave()).getStatusManifestacao());

		TfProcessamentoController outra = Telas.abrir(TfProcessamentoController::new);
		FxThread.run(() -> {
			outra.setDocumentoIndexado(confirmada);
			((SpComboBox<EStatusManifestacao>) campo(outra, "spcbManifestacao")).setValue(EStatusManifestacao.CIENCIA_DA_OPERACAO);
		});
		Telas.botao(outra, "_Processar");
		esperar(() -> outra.getParent() == null);
		assertEquals(EStatusManifestacao.OPERACAO_NAO_REALIZADA, new SvClientSilo().getDocumentoIndexado(confirmada.getChave()).getStatusManifestacao());
	}

	@Test
	void pedidoDeDownloadDeUmMesGeradoListadoEBaixadoComTodasAsPartes() throws Exception {
		String chave = enviar(nova(Amostras.nfe(), BETA, ALFA));
		TfDownloadController tela = Telas.abrir(TfDownloadController::new);
		PedidoDownload pedido = campo(tela, "pd");
		FxThread.run(() -> {
			pedido.setOperacao("Entradas");
			pedido.setCnpj(ALFA);
			pedido.setDataInicial(LocalDate.of(2024, 11, 1));
			pedido.setDataFinal(LocalDate.of(2024, 12, 1));
		});
		// one-month rule
		assertEquals("Data inválida, a data final deve estar no mesmo mês e ano que a data inicial.", Telas.mensagem(tela));
		FxThread.run(() -> {
			pedido.setDataFinal(LocalDate.of(2024, 11, 30));
			pedido.setSituacao(ESituacaoComTodos.TODOS);
		});
		Telas.botao(tela, "_Gerar");
		Telas.esperarMensagem(tela, "arquivos para processar");
		assertTrue(Telas.mensagem(tela).matches("Salvo com sucesso, [1-9]\\d* arquivos para processar"), Telas.mensagem(tela));
		SpTableView<PedidoDownload> pedidos = campo(tela, "sptvResultado");
		PedidoDownload gerado = FxThread.call(() -> pedidos.getItems().stream()
				.max((x, y) -> Integer.compare(Integer.parseInt(x.getId()), Integer.parseInt(y.getId()))).get());
		assertEquals(ESituacaoDownload.PRONTO, FxThread.call(gerado::getStatus));

		Method partes = TfDownloadController.class.getDeclaredMethod("getFilesToDownload", PedidoDownload.class);
		partes.setAccessible(true);
		Method abrir = Slayer.class.getDeclaredMethod("open", Slayer.class);
		abrir.setAccessible(true);
		FxThread.run(() -> {
			TfDownloadControllerPart baixar = new TfDownloadControllerPart(gerado, true);
			baixar.setLocalDownload(pasta.toFile());
			baixar.montaTela((Map<String, Integer>) partes.invoke(tela, gerado));
			abrir.invoke(tela, baixar);
		});
		Path zip = pasta.resolve(ALFA + "_Entradas_20241101_20241130_1_1.zip");
		esperar(() -> {
			try (ZipFile baixado = new ZipFile(zip.toFile())) {
				return baixado.getEntry(chave + ".xml") != null;
			} catch (java.io.IOException incompleto) {
				return false;
			}
		});
	}

	// ---------------------------------------------------------------- helpers

	private static TfPesquisaNFeController pesquisa(EModeloPesquisa modelo) throws Exception {
		return Telas.abrir(() -> {
			TfPesquisaNFeController tela = new TfPesquisaNFeController();
			tela.setModeloPesquisa(modelo);
			return tela;
		});
	}

	/** searches by number (and product) and answers the keys found */
	private static List<String> encontrados(TfPesquisaNFeController tela, String numero, String produto) throws Exception {
		Label mensagem = campo(tela, "labelMensagem");
		FxThread.run(() -> {
			((SpTextField) campo(tela, "sptfNumeroNotaFiscal")).setText(numero);
			((SpTextField) campo(tela, "sptfProduto")).setText(produto);
			mensagem.setText("");
			tela.pesquisar();
		});
		esperar(() -> !mensagem.getText().isEmpty());
		return chaves(tela);
	}

	private static List<String> chaves(TfPesquisaNFeController tela) throws Exception {
		return FxThread.call(() -> ((SpTableView<DocumentoIndexado>) campo(tela, "sptvResultados")).getItems().stream()
				.map(DocumentoIndexado::getChave).sorted().toList());
	}

	/** opens the access-key screen from the search and, given a key, looks it up */
	private static TpChaveController porChave(TfPesquisaNFeController pesquisa, String chave) throws Exception {
		FxThread.run(() -> ((Label) campo(pesquisa, "labelMensagem")).setText(""));
		Telas.botao(pesquisa, "_Chave");
		TpChaveController tela = (TpChaveController) topo(pesquisa);
		FxThread.esperar();
		if (chave != null) {
			FxThread.run(() -> ((SpTextField) campo(tela, "sptfChaveAcesso")).setText(chave));
			Telas.tecla(campo(tela, "sptfChaveAcesso"), KeyCode.ENTER);
		}
		return tela;
	}

	private static DocumentoIndexado documento(EStatusManifestacao status) throws Exception {
		DocumentoIndexado doc = new SvClientSilo().getDocumentoIndexado(enviar(nova(Amostras.nfe(), BETA, ALFA)));
		new SvClientSilo().update(doc.getChave(), status);
		doc.setStatusManifestacao(status);
		return doc;
	}

	private static DocumentoIndexadoParaUpload paraUpload(String xml) {
		DocumentoIndexadoParaUpload doc = new DocumentoIndexadoParaUpload(XMLtoDocumentoIndexado.getIndex(xml));
		doc.setStringXML(xml);
		return doc;
	}

	/** a copy of a sample with a new key and number, from emitente to destinatario (null: keep the sample's) */
	static String nova(String xml, String emitente, String destinatario) {
		long numero = ThreadLocalRandom.current().nextLong(1_000_000, 999_999_999);
		String antiga = chave(xml);
		String nova = new ChaveAcessoNFe().novaChave("35", "2411", emitente, antiga.substring(20, 22), "1",
				String.valueOf(numero), "1", String.valueOf(numero % 100_000_000));
		String emitenteAntigo = xml.replaceAll("(?s).*<emit><CNPJ>(\\d+)<.*", "$1");
		xml = xml.replace(antiga, nova).replace(emitenteAntigo, emitente).replaceAll("<nNF>\\d+<", "<nNF>" + numero + "<");
		return destinatario == null ? xml : xml.replaceAll("<dest><(CNPJ|CPF)>\\d+</\\1>", "<dest><CNPJ>" + destinatario + "</CNPJ>");
	}

	static String chave(String xml) {
		return xml.replaceAll("(?s).*Id=\"NFe(\\d{44})\".*", "$1");
	}

	static String numero(String chave) {
		return String.valueOf(Long.parseLong(chave.substring(25, 34)));
	}

	/** stores the XML on the stand-in as the upload screen does; answers its key */
	static String enviar(String xml) throws Exception {
		DocumentoIndexadoVO indice = XMLtoDocumentoIndexado.getIndex(xml);
		assertEquals(Map.of(), new SvClientSilo().insert(new HashMap<>(Map.of(indice, xml))).get().getErros());
		return indice.getChave();
	}

	/** the screen on top of the window (read on the JavaFX thread or after it settled) */
	static Slayer topo(Slayer tela) {
		List<Node> telas = tela.getParent().getChildrenUnmodifiable();
		return (Slayer) telas.get(telas.size() - 1);
	}
}
