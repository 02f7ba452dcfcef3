package br.garvirex.silo.client;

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
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableRow;
import javafx.scene.control.TreeItem;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;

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

	@Test
	void pesquisaVendasEAbreAVendaComAPrimeiraImagem() throws Exception {
		long numero = venda().getNumeroVendaGestao();
		TfReceitaController receitas = ClienteTeste.abrir(TfReceitaController::new);
		digitar(receitas, "sptfCNPJ", CNPJ);
		digitar(receitas, "sptfNumeroGestao", "n" + numero);
		digitar(receitas, "spdpDataVendaInicial", "15/06/2025");
		digitar(receitas, "spdpDataVendaFinal", "15/06/2025");
		digitar(receitas, "sptfNumeroAutorizacaoInicial", "AUT0");
		digitar(receitas, "sptProduto", "amoxi");
		digitar(receitas, "sptfPaciente", "maria");
		escolher(receitas, "spcbTipoReceita", ETipoReceita.RECEITA_B_AZUL);
		escolher(receitas, "spcbPBM", EPBM.FARMACIA_POPULAR);
		escolher(receitas, "spcbSituacao", ESituacaoVenda.CANCELADO);
		acao(receitas, "_Pesquisar");
		ate(() -> mensagem(receitas).equals("Não há resultado para o filtro informado."));

		escolher(receitas, "spcbSituacao", ESituacaoVenda.ATIVO);
		acao(receitas, "_Pesquisar");
		SpTreeTableView<TreeItemRegistroVenda> arvore = campo(receitas, "spttvResultados");
		ate(() -> arvore.getRoot() != null && arvore.getRoot().getChildren().size() == 1);
		TreeItem<TreeItemRegistroVenda> venda = arvore.getRoot().getChildren().get(0);
		assertEquals(numero, venda.getValue().numeroVendaGestaoProperty().get());
		assertEquals("AMOXICILINA", venda.getChildren().get(0).getValue().descricaoDoItemProperty().get());

		FxThread.run(() -> {
			arvore.getSelectionModel().select(venda.getChildren().get(0));
			tecla(arvore, KeyCode.ENTER);
		});
		ate(() -> topo(receitas) instanceof TfImagemController);
		TfImagemController imagens = (TfImagemController) topo(receitas);
		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		SpTableView<ImagemAnexada> tabela = campo(imagens, "sptvImagensAnexadas");
		ate(() -> tabela.getSelectionModel().getSelectedIndex() == 0);
		assertEquals("img1.png", modelo.getImagemSelected().getNomeArquivo());
		assertNotNull(((SpImageView) campo(imagens, "spImageView")).getImageView().getImage());
		assertEquals(numero, modelo.getNumeroVendaGestao());

		acao(imagens, "_Fechar");
		ate(() -> mensagem(receitas).equals("Consulta realizada com sucesso."));
		acao(receitas, "_Limpar");
		assertTrue(arvore.getRoot().getChildren().isEmpty());
		assertNull(((FiltroPesquisaImagem) campo(receitas, "modeloFiltroPesquisaImagem")).getProduto());

		assertNotNull(botao(receitas, "_Novo"));
		Sessao.getUsuarioLogado().setPermitirManutencao(false);
		try {
			assertNull(botao(ClienteTeste.abrir(TfReceitaController::new), "_Novo"));
		} finally {
			Sessao.getUsuarioLogado().setPermitirManutencao(true);
		}
	}

	@Test
	void cadastraVendaComItemEImagensRedimensionadas() throws Exception {
		long numero = ++gestao;
		TfReceitaController receitas = ClienteTeste.abrir(TfReceitaController::new);
		acao(receitas, "_Novo");
		TfImagemController imagens = (TfImagemController) topo(receitas);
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

		acao(imagens, "Novo _item");
		TfItemLancamentoController item = (TfItemLancamentoController) topo(receitas);
		preencherItem(item, "DIPIRONA");
		acao(item, "_OK");
		ate(() -> topo(receitas) == imagens);
		assertEquals(1, modelo.getItens().get(0).getSeqItem());
		assertEquals(new BigDecimal("12.5"), modelo.getItens().get(0).getValorTotalDoItem());

		File grande = imagem(3000, "png");
		escolher(imagens, "spcbTipoAnexo", ETipoAnexo.RECEITA);
		escolherArquivo(() -> tecla(campo(imagens, "sptsLocalArquivo"), KeyCode.F2), grande);
		assertTrue(modelo.getImagem().getTamanhoArquivo() < grande.length());
		FxThread.run(((Button) campo(imagens, "spbtnAddImagem"))::fire);

		File pequena = imagem(200, "jpg");
		FxThread.run(() -> ((SpTableView<?>) campo(imagens, "sptvItens")).getSelectionModel().select(0));
		escolher(imagens, "spcbVincularCom", ETipoVinculo.ITEM);
		escolher(imagens, "spcbTipoAnexo", ETipoAnexo.CUPOM);
		escolherArquivo(() -> tecla(campo(imagens, "sptsLocalArquivo"), KeyCode.F2), pequena);
		assertArrayEquals(Files.readAllBytes(pequena.toPath()), modelo.getImagem().getBytesImagem());
		FxThread.run(((Button) campo(imagens, "spbtnAddImagem"))::fire);
		assertEquals(String.format("%.3f MB", pequena.length() / 1024.0 / 1024.0), modelo.getImagens().get(1).getTamanhoArquivoApresentavel());

		FxThread.run(() -> ((SpTableView<?>) campo(imagens, "sptvImagensAnexadas")).getSelectionModel().select(0));
		FxThread.run(((Button) campo(imagens, "spbtnReprovada"))::fire);
		acao(imagens, "_Salvar");
		ate(() -> mensagem(imagens).equals("Salvo com sucesso."));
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
		TfReceitaController receitas = ClienteTeste.abrir(TfReceitaController::new);
		digitar(receitas, "sptfNumeroGestao", "" + venda.getNumeroVendaGestao());
		FxThread.run(() -> tecla(campo(receitas, "spcbSituacao"), KeyCode.ENTER));
		SpTreeTableView<TreeItemRegistroVenda> arvore = campo(receitas, "spttvResultados");
		ate(() -> arvore.getRoot() != null && !arvore.getRoot().getChildren().isEmpty());
		FxThread.run(() -> tecla(arvore, KeyCode.ENTER));
		ate(() -> topo(receitas) instanceof TfImagemController);
		TfImagemController imagens = (TfImagemController) topo(receitas);
		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		SpTableView<ItemVenda> itens = campo(imagens, "sptvItens");
		SpTableView<ImagemAnexada> tabela = campo(imagens, "sptvImagensAnexadas");
		ate(() -> tabela.getSelectionModel().getSelectedIndex() == 0);

		FxThread.run(() -> {
			itens.getSelectionModel().select(0);
			TableRow<?> linha = (TableRow<?>) itens.lookupAll(".table-row-cell").stream().filter(n -> ((TableRow<?>) n).getIndex() == 0).findFirst().get();
			linha.fireEvent(new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 2, false, false, false, false, true, false, false, true, false, false, null));
		});
		TfItemLancamentoController item = (TfItemLancamentoController) topo(receitas);
		assertEquals("AUT5", FxThread.call(() -> ((SpTextField) campo(item, "sptfNumeroAutorizaçãoFarmaciaPopular")).getText()));
		digitar(item, "sptfDescricaoItem", "AMOXICILINA 500");
		acao(item, "_OK");
		ate(() -> topo(receitas) == imagens);
		FxThread.run(() -> tecla(itens, KeyCode.INSERT));
		TfItemLancamentoController novo = (TfItemLancamentoController) topo(receitas);
		preencherItem(novo, "NOVALGINA");
		acao(novo, "_OK");
		ate(() -> modelo.getItens().size() == 2);
		assertEquals(2, modelo.getItens().get(1).getSeqItem());

		Button avanca = campo(imagens, "spbtnAvanca"), volta = campo(imagens, "spbtnVolta");
		FxThread.run(avanca::fire);
		assertEquals("img2.png", modelo.getImagemSelected().getNomeArquivo());
		FxThread.run(((Button) campo(imagens, "spbtnAprovada"))::fire);
		FxThread.run(avanca::fire);
		assertEquals(0, FxThread.call(() -> tabela.getSelectionModel().getSelectedIndex()));
		FxThread.run(volta::fire);
		assertEquals(1, FxThread.call(() -> tabela.getSelectionModel().getSelectedIndex()));

		File pasta = Files.createTempDirectory("imagens").toFile();
		escolherArquivo(botao(imagens, "_Download")::fire, pasta);
		File baixada = new File(pasta, CNPJ + " 15-06-2025 " + venda.getNumeroDocumentoFiscal() + " RECEITA 2.png");
		assertArrayEquals(venda.getImagens().get(1).getBytesImagem(), Files.readAllBytes(baixada.toPath()));

		digitar(imagens, "sptfChave", "123");
		acao(imagens, "_Salvar");
		ate(() -> mensagem(imagens).equals("A chave de acesso deve ter 44 dígitos."));
		RemoteEjbFactorySilo.lookupStateles(INfeServicos.class).downloadPorChave(null, CHAVE_SEFAZ);
		digitar(imagens, "sptfChave", CHAVE_SEFAZ);
		acao(imagens, "_Abrir nota");
		ate(() -> topo(receitas) instanceof TfNfeViewController);
		acao(topo(receitas), "_Fechar");

		acao(imagens, "_Salvar");
		ate(() -> mensagem(imagens).equals("Salvo com sucesso."));
		RegistroVendaDTO salva = vendaSalva(venda.getNumeroVendaGestao());
		assertEquals("AMOXICILINA 500", salva.getItens().get(0).getDescricaoDoItem());
		assertEquals("NOVALGINA", salva.getItens().get(1).getDescricaoDoItem());
		assertEquals(ESituacaoAnexo.APROVADAS, salva.getImagens().get(1).getSituacaoAnexo());
		assertEquals(CHAVE_SEFAZ, salva.getChaveAcesso());
	}

	@Test
	void entradasRecusadasMostramSuaMensagem() throws Exception {
		TfReceitaController receitas = ClienteTeste.abrir(TfReceitaController::new);
		acao(receitas, "_Novo");
		TfImagemController imagens = (TfImagemController) topo(receitas);
		acao(imagens, "_Salvar");
		assertEquals("É obrigatório ter imagem(ns) anexada(s) ao resgistro.", mensagem(imagens));
		escolher(imagens, "spcbTipoAnexo", ETipoAnexo.RECEITA);
		FxThread.run(((Button) campo(imagens, "spbtnAddImagem"))::fire);
		assertEquals("Por favor, verifique se imagem é válida.", mensagem(imagens));
		digitar(imagens, "sptfChave", "3525011144477700016155");
		acao(imagens, "_Abrir nota");
		assertEquals("Por favor informe uma chave de acesso válida", mensagem(imagens));

		RegistroVenda modelo = campo(imagens, "modeloRegistroVenda");
		FxThread.run(() -> modelo.getImagens().add(new ImagemAnexada()));
		acao(imagens, "_Limpar");
		Slayer dialogo = topo(receitas);
		FxThread.run(() -> dialogo.lookupAll(".button").stream().map(n -> (Button) n).filter(b -> "Não".equals(b.getText())).findFirst().get().fire());
		assertSame(modelo, campo(imagens, "modeloRegistroVenda"));
		assertTrue(modelo.getImagens().isEmpty());
		acao(imagens, "_Salvar");
		assertEquals("É obrigatório ter imagem(ns) anexada(s) ao resgistro.", mensagem(imagens));

		acao(imagens, "Novo _item");
		TfItemLancamentoController item = (TfItemLancamentoController) topo(receitas);
		acao(item, "_OK");
		assertEquals("Campo obrigatório.", mensagem(item));
		digitar(item, "sptfCodigoBarrasItem", "789123456789012345");
		assertEquals("78912345678901", FxThread.call(() -> ((SpTextField) campo(item, "sptfCodigoBarrasItem")).getText()));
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

	private static List<String> mensagens(br.sg3.gui.base.ModeloFX<?> modelo) {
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

	// --- as telas, como o usuário as usa

	@SuppressWarnings("unchecked")
	static <T> T campo(Object objeto, String nome) {
		for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(nome);
				field.setAccessible(true);
				return (T) field.get(objeto);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(nome);
	}

	static Button botao(Slayer tela, String texto) throws Exception {
		return fx(() -> tela.lookupAll(".toolBarButton").stream().map(n -> (Button) n).filter(b -> b.getText().equals(texto)).findFirst().orElse(null));
	}

	/** aciona o botão da barra e deixa correr o que ele abriu (postOpen) */
	static void acao(Slayer tela, String texto) throws Exception {
		Button botao = botao(tela, texto);
		FxThread.run(botao::fire);
		FxThread.esperar();
		FxThread.esperar();
	}

	static Slayer topo(Slayer tela) throws Exception {
		return fx(() -> (Slayer) tela.getParent().getChildrenUnmodifiable().get(tela.getParent().getChildrenUnmodifiable().size() - 1));
	}

	static String mensagem(Slayer tela) throws Exception {
		return fx(() -> ((Label) campo(tela, "labelMensagem")).getText());
	}

	/** no thread do JavaFX (direto, se já estiver nele: as condições de ate() também chamam estes) */
	static <T> T fx(Callable<T> acao) throws Exception {
		return Platform.isFxApplicationThread() ? acao.call() : FxThread.call(acao);
	}

	static void ate(Callable<Boolean> condicao) throws Exception {
		for (int i = 0; i < 300; i++) {
			if (FxThread.call(condicao)) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("a tela não chegou ao estado esperado");
	}

	static void digitar(Object tela, String nome, String texto) throws Exception {
		FxThread.run(() -> ((SpTextField) campo(tela, nome)).setText(texto));
	}

	@SuppressWarnings("unchecked")
	static void escolher(Object tela, String nome, Object valor) throws Exception {
		FxThread.run(() -> ((SpComboBox<Object>) campo(tela, nome)).setValue(valor));
	}

	static void tecla(Node node, KeyCode tecla) {
		node.fireEvent(new KeyEvent(KeyEvent.KEY_PRESSED, "", "", tecla, false, false, false, false));
	}

	/**
	 * O seletor de arquivos é o nativo (GTK): sem gerenciador de janelas ele não recebe o foco do teclado, então o
	 * xdotool o foca, sai de "Recentes" (Alt+Home) e digita o caminho.
	 */
	static void escolherArquivo(Runnable abrir, File arquivo) throws Exception {
		List<String> antes = janelas();
		Platform.runLater(abrir);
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
		FxThread.esperar();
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
