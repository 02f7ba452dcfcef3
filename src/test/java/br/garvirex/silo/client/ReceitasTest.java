package br.garvirex.silo.client;

import static br.garvirex.silo.client.Telas.botao;
import static br.garvirex.silo.client.Telas.campo;
import static br.garvirex.silo.client.Telas.esperar;
import static br.garvirex.silo.client.Telas.esperarMensagem;
import static br.garvirex.silo.client.Telas.tecla;
import static br.garvirex.silo.client.Telas.tela;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import br.com.belrelia.platform.fx.imageview.SpImageView;
import br.garvirex.silodigital.server.dto.ImagemAnexadaDTO;
import br.garvirex.silodigital.server.dto.ItemVendaDTO;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ETipoDocumentoFiscal;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;
import br.garvirex.silodigital.server.rules.remote.INfeServicos;
import br.garvirex.silodigital.server.rules.remote.IPesquisaReceituarioRemote;
import br.sg3.gui.FxThread;
import br.sg3.gui.base.ModeloFX;
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.SpTreeTableView;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import javafx.scene.control.Button;
import javafx.scene.control.TableRow;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Receitas, Imagens e lançamento de item no stand-in, pelas telas como o programa as liga. */
class ReceitasTest {

	private static final String CNPJ = "11222333000181";
	private static final String CHAVE_SEFAZ = "35250111444777000161550010000001231000012347";
	private static long gestao = System.currentTimeMillis() % 100_000_000L * 10;

	@BeforeAll
	static void logar() {
		ClienteTeste.logar("SD00000", "admin");
	}

	@AfterEach
	void fechar() throws Exception {
		Telas.fecharJanelas();
	}

	@Test
	void pesquisaVendasEAbreAVendaComAPrimeiraImagem() throws Exception {
		long numero = venda().getNumeroVendaGestao();
		TfReceitaController receitas = Telas.abrir(TfReceitaController::new);
		FxThread.run(() -> ((SpTextField) campo(receitas, "sptfCNPJ")).requestFocus());
		tecla(campo(receitas, "sptfCNPJ"), KeyCode.F2);
		TpSelecaoEmpresaController empresas = tela(TpSelecaoEmpresaController.class);
		FxThread.run(() -> {
			SpTableView<Empresa> tabela = campo(empresas, "sptResultado");
			tabela.selecionar(tabela.getItems().stream().filter(e -> CNPJ.equals(e.getCnpj())).findFirst().get());
		});
		botao(empresas, "_Ok");
		esperar(() -> CNPJ.equals(((FiltroPesquisaImagem) campo(receitas, "modeloFiltroPesquisaImagem")).getCnpj()));
		digitar(receitas, "sptfNumeroGestao", "n" + numero);
		digitar(receitas, "spdpDataVendaInicial", "15/06/2025");
		digitar(receitas, "spdpDataVendaFinal", "15/06/2025");
		digitar(receitas, "sptfNumeroAutorizacaoInicial", "AUT0");
		digitar(receitas, "sptProduto", "amoxi");
		digitar(receitas, "sptfPaciente", "maria");
		escolher(receitas, "spcbTipoReceita", ETipoReceita.RECEITA_B_AZUL);
		escolher(receitas, "spcbPBM", EPBM.FARMACIA_POPULAR);
		escolher(receitas, "spcbSituacao", ESituacaoVenda.CANCELADO);
		botao(receitas, "_Pesquisar");
		esperarMensagem(receitas, "Não há resultado para o filtro informado.");

		escolher(receitas, "spcbSituacao", ESituacaoVenda.ATIVO);
		tecla(campo(receitas, "spcbSituacao"), KeyCode.ENTER);
		SpTreeTableView<TreeItemRegistroVenda> arvore = campo(receitas, "spttvResultados");
		esperar(() -> arvore.getRoot() != null && arvore.getRoot().getChildren().size() == 1);
		TreeItem<TreeItemRegistroVenda> venda = arvore.getRoot().getChildren().get(0);
		assertEquals(numero, venda.getValue().numeroVendaGestaoProperty().get());
		assertEquals("AMOXICILINA", venda.getChildren().get(0).getValue().descricaoDoItemProperty().get());

		FxThread.run(() -> arvore.getSelectionModel().select(venda.getChildren().get(0)));
		tecla(arvore, KeyCode.ENTER);
		TfImagemController imagens = tela(TfImagemController.class);
		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		SpTableView<ImagemAnexada> tabela = campo(imagens, "sptvImagensAnexadas");
		esperar(() -> tabela.getSelectionModel().getSelectedIndex() == 0);
		assertEquals("img1.png", modelo.getImagemSelected().getNomeArquivo());
		assertNotNull(((SpImageView) campo(imagens, "spImageView")).getImageView().getImage());
		assertEquals(numero, modelo.getNumeroVendaGestao());

		botao(imagens, "_Fechar");
		esperarMensagem(receitas, "Consulta realizada com sucesso.");
		botao(receitas, "_Limpar");
		assertTrue(arvore.getRoot().getChildren().isEmpty());
		assertNull(((FiltroPesquisaImagem) campo(receitas, "modeloFiltroPesquisaImagem")).getProduto());

		assertTrue(temBotao(receitas, "_Novo"));
		Sessao.getUsuarioLogado().setPermitirManutencao(false);
		try {
			assertFalse(temBotao(Telas.abrir(TfReceitaController::new), "_Novo"));
		} finally {
			Sessao.getUsuarioLogado().setPermitirManutencao(true);
		}
	}

	@Test
	void cadastraVendaComItemEImagensRedimensionadas() throws Exception {
		long numero = ++gestao;
		TfReceitaController receitas = Telas.abrir(TfReceitaController::new);
		botao(receitas, "_Novo");
		TfImagemController imagens = tela(TfImagemController.class);
		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		digitar(imagens, "sptfCNPJ", CNPJ);
		digitar(imagens, "spdpDataVenda", "15/06/2025");
		digitar(imagens, "spdpHoraVenda", "10:20:30");
		escolher(imagens, "spcbTipoDocFiscal", ETipoDocumentoFiscal.NFCe);
		digitar(imagens, "sptfNumeroDocFiscal", "321");
		digitar(imagens, "sptfPacienteNome", "Maria");
		digitar(imagens, "sptfFilial", "1");
		digitar(imagens, "sptfSerie", "1");
		digitar(imagens, "sptfNumeroVendaGestao", "" + numero);
		escolher(imagens, "spcbSituacaoVenda", ESituacaoVenda.ATIVO);

		botao(imagens, "Novo _item");
		TfItemLancamentoController item = tela(TfItemLancamentoController.class);
		preencherItem(item, "DIPIRONA");
		botao(item, "_OK");
		esperar(() -> modelo.getItens().size() == 1);
		assertEquals(1, modelo.getItens().get(0).getSeqItem());
		assertEquals(new BigDecimal("12.5"), modelo.getItens().get(0).getValorTotalDoItem());

		File grande = imagem(3000, "png");
		escolher(imagens, "spcbTipoAnexo", ETipoAnexo.RECEITA);
		escolherArquivo(() -> tecla(campo(imagens, "sptsLocalArquivo"), KeyCode.F2), grande);
		assertTrue(modelo.getImagem().getTamanhoArquivo() < grande.length());
		clicar(imagens, "spbtnAddImagem");

		File pequena = imagem(200, "jpg");
		FxThread.run(() -> ((SpTableView<?>) campo(imagens, "sptvItens")).getSelectionModel().select(0));
		escolher(imagens, "spcbVincularCom", ETipoVinculo.ITEM);
		escolher(imagens, "spcbTipoAnexo", ETipoAnexo.CUPOM);
		escolherArquivo(() -> tecla(campo(imagens, "sptsLocalArquivo"), KeyCode.F2), pequena);
		assertArrayEquals(Files.readAllBytes(pequena.toPath()), modelo.getImagem().getBytesImagem());
		clicar(imagens, "spbtnAddImagem");
		assertEquals(String.format("%.3f MB", pequena.length() / 1024.0 / 1024.0), modelo.getImagens().get(1).getTamanhoArquivoApresentavel());

		FxThread.run(() -> ((SpTableView<?>) campo(imagens, "sptvImagensAnexadas")).getSelectionModel().select(0));
		clicar(imagens, "spbtnReprovada");
		botao(imagens, "_Salvar");
		esperarMensagem(imagens, "Salvo com sucesso.");
		assertNull(modelo.getCNPJ());

		RegistroVendaDTO salva = vendaSalva(numero);
		assertEquals("DIPIRONA", salva.getItens().get(0).getDescricaoDoItem());
		ImagemAnexadaDTO receita = salva.getImagens().get(0), cupom = salva.getImagens().get(1);
		assertEquals(ESituacaoAnexo.REPROVADAS, receita.getSituacaoAnexo());
		assertEquals(2000, ImageIO.read(new ByteArrayInputStream(receita.getImagem())).getWidth());
		assertNull(receita.getSeqItem());
		assertEquals(ETipoAnexo.CUPOM, cupom.getTipoAnexo());
		assertEquals(1, cupom.getSeqItem());
	}

	@Test
	void editaVendaNavegaAprovaBaixaEAbreANota() throws Exception {
		RegistroVenda venda = venda();
		TfReceitaController receitas = Telas.abrir(TfReceitaController::new);
		digitar(receitas, "sptfNumeroGestao", "" + venda.getNumeroVendaGestao());
		botao(receitas, "_Pesquisar");
		SpTreeTableView<TreeItemRegistroVenda> arvore = campo(receitas, "spttvResultados");
		esperar(() -> arvore.getRoot() != null && !arvore.getRoot().getChildren().isEmpty());
		tecla(arvore, KeyCode.ENTER);
		TfImagemController imagens = tela(TfImagemController.class);
		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		SpTableView<ItemVenda> itens = campo(imagens, "sptvItens");
		SpTableView<ImagemAnexada> tabela = campo(imagens, "sptvImagensAnexadas");
		esperar(() -> tabela.getSelectionModel().getSelectedIndex() == 0);

		FxThread.run(() -> {
			itens.getSelectionModel().select(0);
			TableRow<?> linha = (TableRow<?>) itens.lookupAll(".table-row-cell").stream().filter(n -> ((TableRow<?>) n).getIndex() == 0).findFirst().get();
			linha.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 2, false, false, false, false, true, false, false, true, false, false, null));
		});
		TfItemLancamentoController item = tela(TfItemLancamentoController.class);
		assertEquals("AUT5", FxThread.call(() -> ((SpTextField) campo(item, "sptfNumeroAutorizaçãoFarmaciaPopular")).getText()));
		digitar(item, "sptfDescricaoItem", "AMOXICILINA 500");
		botao(item, "_OK");
		esperar(() -> "AMOXICILINA 500".equals(modelo.getItens().get(0).getDescricaoDoItem()));
		esperar(() -> Telas.abertas(TfItemLancamentoController.class).isEmpty());
		tecla(itens, KeyCode.INSERT);
		preencherItem(tela(TfItemLancamentoController.class), "NOVALGINA");
		botao(tela(TfItemLancamentoController.class), "_OK");
		esperar(() -> modelo.getItens().size() == 2);
		assertEquals(2, modelo.getItens().get(1).getSeqItem());

		clicar(imagens, "spbtnAvanca");
		assertEquals("img2.png", modelo.getImagemSelected().getNomeArquivo());
		clicar(imagens, "spbtnAprovada");
		clicar(imagens, "spbtnAvanca");
		assertEquals(0, FxThread.call(() -> tabela.getSelectionModel().getSelectedIndex()));
		clicar(imagens, "spbtnVolta");
		assertEquals(1, FxThread.call(() -> tabela.getSelectionModel().getSelectedIndex()));

		File pasta = Files.createTempDirectory("imagens").toFile();
		escolherArquivo(() -> botao(imagens, "_Download"), pasta);
		File baixada = new File(pasta, CNPJ + " 15-06-2025 " + venda.getNumeroDocumentoFiscal() + " RECEITA 2.png");
		assertArrayEquals(venda.getImagens().get(1).getBytesImagem(), Files.readAllBytes(baixada.toPath()));

		digitar(imagens, "sptfChave", "123");
		botao(imagens, "_Salvar");
		esperarMensagem(imagens, "A chave de acesso deve ter 44 dígitos.");
		RemoteEjbFactorySilo.lookupStateles(INfeServicos.class).downloadPorChave(null, CHAVE_SEFAZ);
		digitar(imagens, "sptfChave", CHAVE_SEFAZ);
		botao(imagens, "_Abrir nota");
		botao(tela(TfNfeViewController.class), "_Fechar");

		botao(imagens, "_Salvar");
		esperarMensagem(imagens, "Salvo com sucesso.");
		RegistroVendaDTO salva = vendaSalva(venda.getNumeroVendaGestao());
		assertEquals("AMOXICILINA 500", salva.getItens().get(0).getDescricaoDoItem());
		assertEquals("NOVALGINA", salva.getItens().get(1).getDescricaoDoItem());
		assertEquals(ESituacaoAnexo.APROVADAS, salva.getImagens().get(1).getSituacaoAnexo());
		assertEquals(CHAVE_SEFAZ, salva.getChaveAcesso());
	}

	@Test
	void entradasRecusadasMostramSuaMensagem() throws Exception {
		TfReceitaController receitas = Telas.abrir(TfReceitaController::new);
		botao(receitas, "_Novo");
		TfImagemController imagens = tela(TfImagemController.class);
		botao(imagens, "_Salvar");
		esperarMensagem(imagens, "É obrigatório ter imagem(ns) anexada(s) ao resgistro.");
		escolher(imagens, "spcbTipoAnexo", ETipoAnexo.RECEITA);
		clicar(imagens, "spbtnAddImagem");
		esperarMensagem(imagens, "Por favor, verifique se imagem é válida.");
		digitar(imagens, "sptfChave", "3525011144477700016155");
		botao(imagens, "_Abrir nota");
		esperarMensagem(imagens, "Por favor informe uma chave de acesso válida");

		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		FxThread.run(() -> modelo.getImagens().add(new ImagemAnexada()));
		botao(imagens, "_Limpar");
		Telas.responder("Existem alterações não salvas", "Não");
		assertSame(modelo, campo(imagens, "modeloRegistroVenda"));
		assertTrue(modelo.getImagens().isEmpty());
		botao(imagens, "_Salvar");
		esperarMensagem(imagens, "É obrigatório ter imagem(ns) anexada(s) ao resgistro.");

		botao(imagens, "Novo _item");
		TfItemLancamentoController item = tela(TfItemLancamentoController.class);
		botao(item, "_OK");
		esperarMensagem(item, "Campo obrigatório.");
		digitar(item, "sptfCodigoBarrasItem", "789123456789012345");
		assertEquals("78912345678901", FxThread.call(() -> ((SpTextField) campo(item, "sptfCodigoBarrasItem")).getText()));

		// Enter on the SNGPC box saves the item as OK does, only for a user with maintenance rights
		preencherItem(item, "DIPIRONA");
		Sessao.getUsuarioLogado().setPermitirManutencao(false);
		try {
			tecla(campo(item, "spvbSNGPC"), KeyCode.ENTER);
			Thread.sleep(500);
			FxThread.esperar();
			assertTrue(modelo.getItens().isEmpty());
		} finally {
			Sessao.getUsuarioLogado().setPermitirManutencao(true);
		}
		tecla(campo(item, "spvbSNGPC"), KeyCode.ENTER);
		esperar(() -> modelo.getItens().size() == 1);
	}

	@Test
	void modelosDaVendaValidamECompoemOsDados() {
		ImagemAnexada imagem = new ImagemAnexada();
		assertEquals(List.of("Por favor, verifique se imagem é válida.", "Por favor, selecione um tipo de anexo."), mensagens(imagem));
		ImagemAnexadaDTO dto = new ImagemAnexadaDTO();
		dto.setImagem(new byte[] {1});
		dto.setTipoAnexo(ETipoAnexo.DOCUMENTO);
		dto.setTamanhoArquivo(3 * 1024 * 1024);
		imagem.load(dto);
		assertTrue(mensagens(imagem).isEmpty());
		assertEquals(String.format("%.3f MB", 3.0), imagem.getTamanhoArquivoApresentavel());

		ItemVenda item = new ItemVenda();
		item.addAutoReflectionValidations();
		assertEquals(8, mensagens(item).stream().filter("Campo obrigatório."::equals).count());
		item.setCodigoDaReceita("x".repeat(256));
		assertTrue(mensagens(item).contains("O campo aceita no máximo 255 caracteres."));
		ItemVendaDTO itemDto = new ItemVendaDTO();
		itemDto.setValorTotalDoItem(0);
		itemDto.setDataReceita(ZonedDateTime.of(2025, 6, 15, 0, 0, 0, 0, ZoneId.systemDefault()));
		item.load(itemDto);
		assertNull(item.getValorTotalDoItem());
		assertEquals(LocalDate.of(2025, 6, 15), item.getDataReceita());
		assertEquals(itemDto.getDataReceita(), item.toDTO().getDataReceita());
		assertNull(new ItemVenda().toDTO().getDataReceita());

		RegistroVendaDTO vendaDto = new RegistroVendaDTO();
		vendaDto.setCNPJ("11.222.333/0001-81");
		vendaDto.setGerenteCodigo(0);
		vendaDto.setDataHoraVenda(ZonedDateTime.of(2025, 6, 15, 10, 20, 30, 0, ZoneId.systemDefault()));
		vendaDto.setImagens(new ArrayList<>(List.of(dto)));
		dto.setSeqImagem(4);
		RegistroVenda venda = new RegistroVenda(vendaDto);
		assertEquals(CNPJ, venda.getCNPJ());
		assertNull(venda.getGerenteCodigo());
		assertEquals(LocalTime.of(10, 20, 30), venda.getHoraVenda());
		assertEquals(ETipoVinculo.VENDA, venda.getVinculo());
		assertEquals(5, venda.getNextSeqImg());
		RegistroVendaDTO devolvida = venda.toDTO();
		assertEquals(0, devolvida.getGerenteCodigo());
		assertEquals(vendaDto.getDataHoraVenda(), devolvida.getDataHoraVenda());
		assertTrue(mensagens(venda).isEmpty());

		assertFalse(venda.teveAlteracaoNoModelo());
		venda.getImagens().clear();
		assertTrue(venda.teveAlteracaoNoModelo());
		assertEquals(List.of("É obrigatório ter imagem(ns) anexada(s) ao resgistro."), mensagens(venda));
		venda.limparTeveAlteracao();
		assertFalse(venda.teveAlteracaoNoModelo());
		Sessao.getUsuarioLogado().setPermitirManutencao(false);
		try {
			assertEquals(List.of("Usuário com acesso restrito para efetuar esta operação."), mensagens(venda));
		} finally {
			Sessao.getUsuarioLogado().setPermitirManutencao(true);
		}
	}

	private static List<String> mensagens(ModeloFX<?> modelo) {
		return modelo.getErrosValidacao().stream().map(Exception::getMessage).toList();
	}

	private static void preencherItem(TfItemLancamentoController item, String descricao) throws Exception {
		digitar(item, "spdpDataReceita", "14/06/2025");
		digitar(item, "sptfCodigoBarrasItem", "7891234567890");
		digitar(item, "sptfDescricaoItem", descricao);
		digitar(item, "sptfQuantidadeVendidaItem", "2");
		digitar(item, "sptfValorTotalItem", "12,50");
		escolher(item, "spcbTipoReceita", ETipoReceita.RECEITA_B_AZUL);
		digitar(item, "sptfCodigoReceita", "REC-1");
		escolher(item, "spcbPBM", EPBM.NENHUM);
	}

	/** Uma venda nova no stand-in (um item, duas imagens), gravada pelo cliente. */
	private static RegistroVenda venda() throws Exception {
		RegistroVendaDTO venda = new RegistroVendaDTO();
		venda.setCNPJ(CNPJ);
		venda.setFilial(1);
		venda.setSerie("1");
		venda.setNumeroVendaGestao(++gestao);
		venda.setNumeroDocumentoFiscal(gestao % 1_000_000);
		venda.setTipoDocumentoFiscal(ETipoDocumentoFiscal.NFe);
		venda.setSituacaoVenda(ESituacaoVenda.ATIVO);
		venda.setPacienteNome("Maria da Silva");
		venda.setDataHoraVenda(ZonedDateTime.of(2025, 6, 15, 9, 0, 0, 0, ZoneId.systemDefault()));
		ItemVendaDTO item = new ItemVendaDTO();
		item.setSeqItem(1);
		item.setDescricaoDoItem("AMOXICILINA");
		item.setCodigoDeBarrasItem("7890000000001");
		item.setQuantidadeVendidaDoItem(1);
		item.setValorTotalDoItem(30);
		item.setCodigoDaReceita("RX-9");
		item.setTipoReceita(ETipoReceita.RECEITA_B_AZUL);
		item.setPBM(EPBM.FARMACIA_POPULAR);
		item.setNumeroAutorizacaoFarmaciaPopular("AUT5");
		item.setDataReceita(venda.getDataHoraVenda());
		venda.setItens(new ArrayList<>(List.of(item)));
		venda.setImagens(new ArrayList<>());
		for (int seq = 1; seq <= 2; seq++) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(40 + seq, 30, BufferedImage.TYPE_INT_RGB), "png", bytes);
			ImagemAnexadaDTO imagem = new ImagemAnexadaDTO();
			imagem.setImagem(bytes.toByteArray());
			imagem.setNomeArquivo("img" + seq + ".png");
			imagem.setExtensaoArquivo("png");
			imagem.setSeqImagem(seq);
			imagem.setTipoAnexo(ETipoAnexo.RECEITA);
			imagem.setSituacaoAnexo(ESituacaoAnexo.A_APROVAR);
			venda.getImagens().add(imagem);
		}
		return new SvClientSilo().salvarRegistroVenda(new RegistroVenda(venda));
	}

	private static RegistroVendaDTO vendaSalva(long numeroGestao) throws Exception {
		FiltroPesquisaImagem filtro = new FiltroPesquisaImagem();
		filtro.setNumeroGestao("" + numeroGestao);
		RegistroVenda venda = new SvClientSilo().listarRegistroVenda(filtro).get(0);
		return RemoteEjbFactorySilo.lookupStateles(IPesquisaReceituarioRemote.class).buscarCompleta(Sessao.getIdUsuarioLogado(), venda.getID(), CNPJ);
	}

	private static File imagem(int largura, String formato) throws Exception {
		File arquivo = File.createTempFile("anexo", "." + formato);
		arquivo.deleteOnExit();
		BufferedImage imagem = new BufferedImage(largura, largura / 2, BufferedImage.TYPE_INT_RGB);
		imagem.getGraphics().drawLine(0, 0, largura, largura / 2);
		ImageIO.write(imagem, formato, arquivo);
		return arquivo;
	}

	// --- as telas (o resto em Telas)

	static void digitar(Object tela, String nome, String texto) throws Exception {
		FxThread.run(() -> ((SpTextField) campo(tela, nome)).setText(texto));
	}

	@SuppressWarnings("unchecked")
	static void escolher(Object tela, String nome, Object valor) throws Exception {
		FxThread.run(() -> ((SpComboBox<Object>) campo(tela, nome)).setValue(valor));
	}

	static void clicar(Object tela, String botao) throws Exception {
		FxThread.run(((Button) campo(tela, botao))::fire);
	}

	static boolean temBotao(Slayer tela, String texto) throws Exception {
		return FxThread.call(() -> tela.lookupAll(".toolBarButton").stream().anyMatch(b -> texto.equals(((Button) b).getText())));
	}

	/**
	 * O seletor de arquivos é o nativo (GTK), aberto pela ação: sem gerenciador de janelas ele não recebe o foco do
	 * teclado, então o xdotool o foca, sai de "Recentes" (Alt+Home) e digita o caminho.
	 */
	static void escolherArquivo(FxThread.Acao abrir, File arquivo) throws Exception {
		List<String> antes = janelas();
		CompletableFuture<Void> aberto = CompletableFuture.runAsync(() -> {
			try {
				abrir.executar();
			} catch (Exception e) {
				throw new CompletionException(e);
			}
		});
		String dialogo = null;
		for (int i = 0; i < 100 && dialogo == null; i++) {
			Thread.sleep(100);
			dialogo = janelas().stream().filter(w -> !antes.contains(w)).findFirst().orElse(null);
		}
		assertNotNull(dialogo, "o seletor de arquivos não abriu");
		xdotool("windowfocus", "--sync", dialogo, "key", "alt+Home", "ctrl+l", "type", arquivo.getPath());
		for (int i = 0; i < 20 && janelas().contains(dialogo); i++) {
			xdotool("key", "Return");
			Thread.sleep(300);
		}
		aberto.get(30, TimeUnit.SECONDS);
	}

	private static List<String> janelas() throws Exception {
		return List.of(xdotool("search", "--onlyvisible", "--class", "java").split("\n"));
	}

	private static String xdotool(String... argumentos) throws Exception {
		List<String> comando = new ArrayList<>(List.of("xdotool"));
		comando.addAll(List.of(argumentos));
		Process processo = new ProcessBuilder(comando).start();
		String saida = new String(processo.getInputStream().readAllBytes()).trim();
		processo.waitFor();
		return saida;
	}
}
