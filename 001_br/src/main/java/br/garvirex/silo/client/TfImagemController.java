/*
 * Screen for reviewing and editing one sale record with its attached images and sold items, where
 * every input is bound to a single RegistroVenda model. initialize binds the fields, prepares the
 * save service, toolbar, tables and listeners, and postOpen then locks the key fields once the
 * record has an id. A record comes in through setRegistroVenda, which loads it from the server and
 * shows its first image. Images are picked from disk, possibly shrunk, held as a pending image in
 * the model, then copied into the attached list, where they can be browsed, approved, rejected or
 * written back to disk. Saving, clearing and closing share one unsaved-changes check.
 */
package br.garvirex.silo.client;

import br.com.belrelia.platform.fx.imageview.SpImageView;
import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.comps.input.SpDatePicker;
import br.sg3.gui.comps.input.SpNumberField;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.SpTextSearch;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silo.client.componente.renderer.TableCellEnum;
import br.garvirex.silodigital.server.dto.RegistroVendaDTO;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoAnexo;
import br.garvirex.silodigital.server.enums.imagem.ETipoDocumentoFiscal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.time.format.DateTimeFormatter;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.canvas.Canvas;
import javafx.scene.canvas.GraphicsContext;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.Bloom;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.BorderPane;
import javafx.scene.paint.Color;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;

import javax.imageio.ImageIO;

import org.imgscalr.Scalr;

@SlayerTitle(icone = "iconeImagem", titulo = "Imagens")
public class TfImagemController extends Slayer {

	/**
	 * Single model behind every bound field, both tables and the image preview; it is created once
	 * in initialize and is reset or reloaded, never replaced.
	 */
	private RegistroVenda modeloRegistroVenda;
	@FXML
	private SpTextField sptfPacienteDocumento;
	@FXML
	private SpComboBox<ETipoAnexo> spcbTipoAnexo;
	@FXML
	private SpTextField sptfCNPJ;
	@FXML
	private SpTextField spdpDataVenda;
	@FXML
	private SpComboBox<ESituacaoVenda> spcbSituacaoVenda;
	@FXML
	private SpComboBox<ETipoDocumentoFiscal> spcbTipoDocFiscal;
	@FXML
	private SpTextField sptfNumeroDocFiscal;
	@FXML
	private SpTextField sptfFarmaceuticoCRF_UF;
	@FXML
	private SpTextField sptfFarmaceuticoNome;
	@FXML
	private SpTextField sptfGerenteNome;
	@FXML
	private SpTextField sptfGerenteCodigo;
	@FXML
	private SpDatePicker spdpHoraVenda;
	@FXML
	private SpTextSearch sptsLocalArquivo;
	@FXML
	private SpTextField sptfCompradorDocumento;
	@FXML
	private SpTextField sptfNumeroVendaGestao;
	@FXML
	private SpButton spbtnAddImagem;
	@FXML
	private SpTextField sptfCompradorNome;
	@FXML
	private SpTextField sptfPacienteNome;
	@FXML
	private SpNumberField sptfChave;
	@FXML
	private SpTableView<ImagemAnexada> sptvImagensAnexadas;
	@FXML
	private SpTableView<ItemVenda> sptvItens;
	/**
	 * Index of the image shown by the arrow buttons; only the arrows and the first-image load
	 * change it, so clicking a table row leaves it where it was.
	 */
	private IntegerProperty selected = new SimpleIntegerProperty(0);
	@FXML
	private BorderPane borderPane;
	@FXML
	private SpImageView spImageView;
	@FXML
	private SpButton spbtnVolta;
	@FXML
	private SpButton spbtnAvanca;
	@FXML
	private SpButton spbtnAprovada;
	@FXML
	private SpButton spbtnReprovada;
	@FXML
	private SpTextField sptfSerie;
	@FXML
	private SpTextField sptfFilial;
	@FXML
	private SpComboBox<ETipoVinculo> spcbVincularCom;
	@FXML
	private SpCampo spcpVinculo;
	@FXML
	private SpTextField sptfNumeroVinculo;
	
	
	/**
	 * Client for the server calls: loading a full record, saving it and looking up an indexed
	 * fiscal document.
	 */
	private SvClientSilo ejb;
	/**
	 * Save service built in configuraSalvar; validaSalvaEDepois adds one-shot success hooks to it
	 * so a continuation runs only after a successful save.
	 */
	private SlayerService<RegistroVenda> salvarRegistroVenda;
	/**
	 * Kept as a field so validaSeDeveAbrirNota can switch it on or off as the fiscal document type
	 * changes.
	 */
	private SlayerAction actionAbrirNota;
	/**
	 * Cached by listenerVinculoItemSelecionado so the same instance that was added can later be
	 * removed.
	 */
	private ChangeListener<? super ItemVenda> changeListener;
	/**
	 * Set after any save that reaches the success handler, and read by callers through isSave.
	 */
	private boolean foiSalvo = false;
	
	/**
	 * Call order matters: the model must exist before fields are bound to it, and the tables must
	 * be set up before initComponentes binds their item lists.
	 */
	@FXML
	private void initialize() {
		modeloRegistroVenda = new RegistroVenda();
		ejb = new SvClientSilo();
		ligaCamposComModelo();
		configuraSalvar();
		adicionaBotoesNoToolBar();
		configuraTabelas();
		initComponentes();
		acoesDosComponentes();
	}
	
	/**
	 * Sets the minimum window size, shows a view-only notice for users without maintenance
	 * permission, and locks the record's identifying fields once it has an id.
	 */
	public void postOpen() {
		setTamanhoMinino(1060,670);

		if (!Sessao.getUsuarioLogado().isPermitirManutencao()) {
			open(SiloClientUtils.mostarMensagemDeSomenteVisualizacao());
		}
		// Invalidation listener, so it receives the property itself; any id above zero makes CNPJ,
		// sale number, series, branch and document type read-only, while zero or less makes them
		// editable again.
		modeloRegistroVenda.idProperty().addListener(o -> {
			if (o != null && o instanceof LongProperty) {
				long l = ((LongProperty) o).get();
				boolean b = l > 0;
				sptfCNPJ.setEditable(!b);
				sptfNumeroVendaGestao.setEditable(!b);
				sptfSerie.setEditable(!b);
				sptfFilial.setEditable(!b);
				spcbTipoDocFiscal.setEditable(!b);
			}
		});
	}
	
	/**
	 * ESC on the CNPJ field closes the screen and F2 opens the company search; the four image
	 * buttons move through and judge the attached images.
	 */
	private void acoesDosComponentes() {
		sptfCNPJ.putKeyAction(KeyCode.ESCAPE, this::close);
		sptfCNPJ.putKeyAction(KeyCode.F2, this::pesquisarCnpj);
		spbtnAvanca.setOnAction(e -> acaoProximaImagem());
		spbtnVolta.setOnAction(e -> acaoImagemAnterior());
		spbtnAprovada.setOnAction(e -> acaoAprovaImagem());
		spbtnReprovada.setOnAction(e -> acaoReprovaImagem());
		addListener();
	}
	
	/**
	 * Starts with the link-number field hidden and disabled, then reacts to the link-type combo so
	 * the number field appears only for item links.
	 */
	private void addListener() {
		ajustarTamanhoCampo(spcpVinculo, 0);
		sptfNumeroVinculo.setDisable(true);
		spcbVincularCom.getSelectionModel().selectedItemProperty().addListener((obs,ov,nv )->{
			if(nv != null) {
				switch (nv) {
				// Item link: shows the field at 160 px, ties the link number to the selected
				// item's sequence, binds the sequence of each image later set on the model to that
				// number, and copies the current selection's sequence at once.
				case ITEM:
					ajustarTamanhoCampo(spcpVinculo, 160);
					sptfNumeroVinculo.setDisable(false);
					sptvItens.getSelectionModel().selectedItemProperty().addListener(listenerVinculoItemSelecionado());
					modeloRegistroVenda.imagemProperty().addListener((imgObs, imgOld, imgNew) -> {
						if (imgNew != null) {
							imgNew.seqItemProperty().bind(modeloRegistroVenda.numeroVinculoProperty());
						}
					});
					ItemVenda selectedItem = sptvItens.getSelectionModel().getSelectedItem();
					if(selectedItem != null) {
						modeloRegistroVenda.setNumeroVinculo(selectedItem.getSeqItem());
					}
					break;
				// Sale link: hides the field and detaches the item listener; removal finds it
				// because listenerVinculoItemSelecionado hands back the same cached instance.
				case VENDA:
					ajustarTamanhoCampo(spcpVinculo, 0);
					sptfNumeroVinculo.setDisable(true);
					sptvItens.getSelectionModel().selectedItemProperty().removeListener(listenerVinculoItemSelecionado());
					break;
				default:
					ajustarTamanhoCampo(spcpVinculo, 0);
				}
			}
		});
	}
	
	/**
	 * Método para ajustar o tamanho de um componente. Quando o comprimento for zero
	 * o componente fica invisível.
	 * @param campo {@link SpCampo} a ser ajustado.
	 * @param comprimento {@code Double} Tamanho em píxel do componente.
	 */
	public void ajustarTamanhoCampo(SpCampo campo, double comprimento) {
		// Pinning minimum, maximum and preferred width to one value keeps the layout from
		// stretching or shrinking the field, for example exactly 160 px for the item link.
		campo.setVisible((comprimento != 0));
		campo.setMinWidth(comprimento);
		campo.setMaxWidth(comprimento);
		campo.setPrefWidth(comprimento);
	}
	
	/**
	 * Builds the listener only on the first call, so every add and remove passes the same object;
	 * a new lambda each time would make removeListener do nothing.
	 */
	private ChangeListener<? super ItemVenda> listenerVinculoItemSelecionado(){
		if(changeListener == null) {

			// A selected item binds the link number to its sequence, so later edits to that item
			// follow; clearing the selection sets the number to null.
			changeListener = (obs,ov,nv)-> {
				if(nv != null) {
					modeloRegistroVenda.numeroVinculoProperty().bind(nv.seqItemProperty());
				}else {
					modeloRegistroVenda.setNumeroVinculo(null);
				}
			};
		}
		return changeListener;
	}
	
	@SuppressWarnings("unchecked")
	private void pesquisarCnpj() {
		Node componenteComFoco = getComponenteComFoco();
		TpSelecaoEmpresaController telaPesquisa = new TpSelecaoEmpresaController();
		telaPesquisa.addOnSucceeded(e -> {
			if (e.getExitStatus() == SlayerPesqExitStatus.SELECIONADO) {
				sptfCNPJ.setText(e.getValor());
			}
		});
		telaPesquisa.addExitListener(componenteComFoco::requestFocus);
		open(telaPesquisa);
	}
	
	/**
	 * Registers the model and ties each input to its property with a conversion type such as CNPJ,
	 * date, time, long or integer, so edits flow into the model and reset or load flow back.
	 */
	private void ligaCamposComModelo() {
		registrarModelo(modeloRegistroVenda);
		registraComponente(ETipoBinding.CNPJ, sptfCNPJ, modeloRegistroVenda.CNPJProperty());
		registraComponente(ETipoBinding.LOCAL_DATE, spdpDataVenda, modeloRegistroVenda.dataVendaProperty());
		registraComponente(ETipoBinding.LOCAL_TIME, spdpHoraVenda, modeloRegistroVenda.horaVendaProperty());
		registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbTipoDocFiscal, modeloRegistroVenda.tipoDocumentoFiscalProperty());
		registraComponente(ETipoBinding.LONG, sptfNumeroDocFiscal, modeloRegistroVenda.numeroDocumentoFiscalProperty());
		registraComponente(ETipoBinding.STRING, sptfCompradorNome, modeloRegistroVenda.compradorNomeProperty());
		registraComponente(ETipoBinding.STRING, sptfCompradorDocumento, modeloRegistroVenda.compradorDocumentoProperty());
		registraComponente(ETipoBinding.STRING, sptfChave, modeloRegistroVenda.chaveAcessoProperty());
		registraComponente(ETipoBinding.STRING, sptfPacienteNome, modeloRegistroVenda.pacienteNomeProperty());
		registraComponente(ETipoBinding.STRING, sptfPacienteDocumento, modeloRegistroVenda.pacienteDocumentoProperty());
		registraComponente(ETipoBinding.STRING, sptfGerenteNome, modeloRegistroVenda.gerenteNomeProperty());
		registraComponente(ETipoBinding.INTEGER, sptfGerenteCodigo, modeloRegistroVenda.gerenteCodigoProperty());
		registraComponente(ETipoBinding.STRING, sptfFarmaceuticoNome, modeloRegistroVenda.farmaceuticoNomeProperty());
		registraComponente(ETipoBinding.STRING, sptfFarmaceuticoCRF_UF, modeloRegistroVenda.farmaceuticoCRF_UFProperty());
		registraComponente(ETipoBinding.INTEGER, sptfFilial, modeloRegistroVenda.filialProperty());
		registraComponente(ETipoBinding.STRING, sptfSerie, modeloRegistroVenda.serieProperty());
		registraComponente(ETipoBinding.LONG, sptfNumeroVendaGestao, modeloRegistroVenda.numeroVendaGestaoProperty());
		registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbSituacaoVenda, modeloRegistroVenda.situacaoVendaProperty());
		registraComponente(sptvItens);
		// These bind to the pending image held by the model, not to an item of the attached list;
		// adicionaImagem copies it into the list and then resets it.
		registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbTipoAnexo, modeloRegistroVenda.getImagem().tipoAnexoProperty());
		registraComponente(ETipoBinding.STRING, sptsLocalArquivo, modeloRegistroVenda.getImagem().nomeArquivoProperty());
		registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbVincularCom, modeloRegistroVenda.vinculoProperty());
		registraComponente(ETipoBinding.INTEGER, sptfNumeroVinculo, modeloRegistroVenda.numeroVinculoProperty());
		registraComponente(spbtnAddImagem);
		registraComponente(sptvImagensAnexadas);
		// ENTER on the images table runs the same save as the toolbar button.
		sptvImagensAnexadas.putKeyAction(KeyCode.ENTER, this::salvar);
	}
	
	/**
	 * Save runs salvarDireto through the service; on failure the error is shown, and errors 48 or
	 * 49 first move focus to the access-key field.
	 */
	private void configuraSalvar() {
		salvarRegistroVenda = new SlayerService<RegistroVenda>(this, this::salvarDireto);
		salvarRegistroVenda.addOnFailed(e -> {
			Sg3EjbException exc = Sg3EjbException.getException(e.getSource().getException());
			switch (exc.getId()) {
			case 48:
			case 49:
				sptfChave.requestFocus();
				break;

			default:
				break;
			}
			show(e);
		});
		// A success with a source clears the form through novoDireto and reports success; foiSalvo
		// is set even when the source is null.
		salvarRegistroVenda.addOnSucceeded(e -> {
			if (e.getSource() != null) {
				novoDireto();
				showSalvoComSucesso();
			}
			foiSalvo = true;
		});
	}
	
	/**
	 * Toolbar order is Clear, Save, Open note, New item, Download, Close; Save is disabled for
	 * users without maintenance permission, and INSERT in the items table also adds an item.
	 */
	private void adicionaBotoesNoToolBar() {
		addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::novo));
		SlayerAction tbButtonActionSalvar = new SlayerAction("_Salvar", EToolbarIcon.ICO_SALVAR.getPath(), this::salvar);
		addtoolBarButton(tbButtonActionSalvar);
		tbButtonActionSalvar.setDisabled(!Sessao.getUsuarioLogado().isPermitirManutencao());
		actionAbrirNota = new SlayerAction("_Abrir nota", EToolbarIcon.ICO_PESQUISAR.getPath(), this::abreVisualizaNota);
		addtoolBarButton(actionAbrirNota);
		addtoolBarButton(new SlayerAction("Novo _item", EToolbarIcon.ICO_NOVO.getPath(), this::adicionaItem));
		addtoolBarButton(new SlayerAction("_Download", "/download.png", this::download));
		sptvItens.putKeyAction(KeyCode.INSERT, this::adicionaItem);
		addtoolBarButtonFechar();
	}
	
	private void novo() {
		validaSalvaEDepois(this::novoDireto);
	}
	
	/**
	 * Runs the continuation at once when nothing changed, or when the user lacks maintenance
	 * permission, in which case no dialog is shown. Otherwise Yes validates and saves, running the
	 * continuation only after a successful save, and does nothing more if validation fails; No
	 * runs the continuation and then resets the model.
	 */
	private void validaSalvaEDepois(Runnable eDepois) {
		if (modeloRegistroVenda.teveAlteracaoNoModelo()) {
			if(!Sessao.getUsuarioLogado().isPermitirManutencao()) {
				eDepois.run();
				return;
			}
			SlayerDialog dialog = SlayerDialogBuilder.buildDialogExistemAlteracoes();
			dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
				if (isValido(modeloRegistroVenda)) {
					salvarRegistroVenda.addOnSucceededOnce(e -> {
						eDepois.run();
					});
					salvarRegistroVenda.fire();
				}
			});
			dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, () -> {
				eDepois.run();
				modeloRegistroVenda.reset();
			});
			open(dialog);
		} else {
			eDepois.run();
		}
	}
	
	/**
	 * The item sequence and link number are unbound first because JavaFX refuses to set a bound
	 * property; then the model is cleared, the preview emptied, messages and the file field
	 * cleared, and focus placed on CNPJ.
	 */
	public void novoDireto() {
		modeloRegistroVenda.getImagem().seqItemProperty().unbind();
		modeloRegistroVenda.numeroVinculoProperty().unbind();
		modeloRegistroVenda.reset();
		visualizarImagem(null);
		clearMessage();
		sptsLocalArquivo.setText(null);
		sptfCNPJ.requestFocus();
	}
	
	/**
	 * Fires the save service only when the model passes validation; an invalid model leaves the
	 * form as it is.
	 */
	private void salvar() {
		System.out.println("salvar");
		if (isValido(modeloRegistroVenda)) {
			salvarRegistroVenda.fire();
		}
	}
	
	/**
	 * Rejects a null access key or one shorter than 43 characters, looks the document up on the
	 * server, and opens the note viewer only when a document is found; a null result ends quietly,
	 * and any exception is shown.
	 */
	private void abreVisualizaNota() {
		try {
			String chaveAcesso = modeloRegistroVenda.getChaveAcesso();
			if (chaveAcesso == null || chaveAcesso.length() < 43) {
				showAlerta("Por favor informe uma chave de acesso válida");
				return;
			}
			DocumentoIndexado documentoIndexado = ejb.getDocumentoIndexado(chaveAcesso);
			if (documentoIndexado == null) {
				return;
			}
			TfNfeViewController nFeViewController = new TfNfeViewController();
			open(nFeViewController);
			nFeViewController.setChave(documentoIndexado.getChave());
		} catch (Exception e) {
			show(Sg3EjbException.getException(e));
		}
	}
	
	/**
	 * Combos are filled from their full enum value lists; picking a file goes through buscaImagem
	 * and selecting an image row drives the preview.
	 */
	private void initComponentes() {
		setMaximizado(true);
		borderPane.setPrefSize(500, 600);
		spcbTipoAnexo.getItems().setAll(ETipoAnexo.values());
		spcbTipoDocFiscal.getItems().setAll(ETipoDocumentoFiscal.values());
		spcbSituacaoVenda.getItems().setAll(ESituacaoVenda.values());
		spcbVincularCom.getItems().setAll(ETipoVinculo.values());
		sptsLocalArquivo.setAcaoBotao(this::buscaImagem);
		spbtnAddImagem.setOnAction(e ->  adicionaImagem());
		spcbTipoDocFiscal.getSelectionModel().selectedItemProperty().addListener((obs,o,n) -> validaSeDeveAbrirNota(n));
		spcbVincularCom.getSelectionModel().selectedItemProperty().addListener((obs,o,n) -> {if(n != null ) {spcpVinculo.setText(n.getLabelDescricao());}});
		sptvImagensAnexadas.getSelectionModel().selectedItemProperty().addListener((obs,o,n) -> visualizarImagem(n));
		spcbVincularCom.setEnableDelete(false);
		
		// Each table is bound to a fixed property wrapping the model's own list, so adding to or
		// removing from those lists shows up at once, which adicionaImagem and adicionaItem rely
		// on.
		sptvImagensAnexadas.itemsProperty().bind(new SimpleObjectProperty<> (modeloRegistroVenda.getImagens()));
		sptvItens.itemsProperty().bind(new SimpleObjectProperty<> (modeloRegistroVenda.getItens()));
		spcbTipoDocFiscal.setCellFactory(list -> new ComboListCellEnum<>());
		spcbSituacaoVenda.setCellFactory(list -> new ComboListCellEnum<>());
		spcbTipoAnexo.setCellFactory(list -> new ComboListCellEnum<>());
		spcbVincularCom.setCellFactory(list -> new ComboListCellEnum<>());
		spcbTipoDocFiscal.setButtonCell(new ComboListCellEnum<>());
		spcbSituacaoVenda.setButtonCell(new ComboListCellEnum<>());
		spcbTipoAnexo.setButtonCell(new ComboListCellEnum<>());
		spcbVincularCom.setButtonCell(new ComboListCellEnum<>());
		ajustesGraficosEmBotoes();
	}
	
	/**
	 * Only NFCe and NFe enable the Open note action; any other type, or no selection, disables it.
	 */
	private void validaSeDeveAbrirNota(ETipoDocumentoFiscal tipoDocumentoSelecionado) {
		if(tipoDocumentoSelecionado != null && (tipoDocumentoSelecionado.equals(ETipoDocumentoFiscal.NFCe) || tipoDocumentoSelecionado.equals(ETipoDocumentoFiscal.NFe)))
			actionAbrirNota.setDisabled(false);
		else
			actionAbrirNota.setDisabled(true);
	}
	
	/**
	 * Gives the add button a drawn plus, the judge buttons images, tooltips and tints, and the
	 * arrows drawn chevrons on a light blue base.
	 */
	private void ajustesGraficosEmBotoes() {
		spbtnAddImagem.setGraphic(canvasAdicionar());
		spbtnAprovada.setTooltip(new Tooltip("Aprovar"));
		spbtnReprovada.setTooltip(new Tooltip("Reprovar"));
		spbtnAprovada.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/aprovada.png"))));
		spbtnReprovada.setGraphic(new ImageView(new Image(getClass().getResourceAsStream("/reprovada.png"))));
		spbtnAprovada.setStyle("-fx-background-color:transparent");
		spbtnAprovada.setStyle("-fx-base: #8f8");
		spbtnReprovada.setStyle("-fx-background-color:transparent");
		spbtnReprovada.setStyle("-fx-base: #fbb");
		spbtnVolta.setGraphic(canvasDirecaoEsquerda());
		spbtnVolta.setStyle("-fx-base: #69D2E7");
		spbtnAvanca.setGraphic(canvasDirecaoDireita());
		spbtnAvanca.setStyle("-fx-base: #69D2E7");
	}
	
	/**
	 * Runs only when the pending image passes validation: it is copied through its DTO into a new
	 * list entry marked approved with the next image sequence, given the linked item's number when
	 * the link type is item, then the pending image is reset and the new entry previewed.
	 */
	private void adicionaImagem() {
		if (isValido(modeloRegistroVenda.getImagem())) {
			clearMessage();
			ImagemAnexada imagemAnexada = new ImagemAnexada(modeloRegistroVenda.getImagem().toDTO());
			imagemAnexada.setSituacaoAnexo(ESituacaoAnexo.APROVADAS);
			imagemAnexada.setSeqImagem(modeloRegistroVenda.getNextSeqImg());
			if (modeloRegistroVenda.getVinculo() == ETipoVinculo.ITEM) {
				imagemAnexada.setSeqItem(modeloRegistroVenda.getNumeroVinculo());
			}
			modeloRegistroVenda.getImagens().add(imagemAnexada);
			modeloRegistroVenda.getImagem().reset();
			spcbTipoAnexo.requestFocus();
			visualizarImagem(imagemAnexada);
		}
	}
	
	/**
	 * Lets the user pick an image file and stores its bytes, size, name and extension on the
	 * pending image; cancelling the dialog just returns focus to the file field.
	 */
	private void buscaImagem() {
		FileChooser seletorDeArquivo = new FileChooser();
		FileChooser.ExtensionFilter extensoesAceitaveis = new FileChooser.ExtensionFilter(
				"Imagens", "*.jpg", "*.jpeg", "*.gif", "*.bmp", "*.png", "*.tif");
		seletorDeArquivo.getExtensionFilters().addAll(extensoesAceitaveis);
		File arquivo = seletorDeArquivo.showOpenDialog(null);
		if(arquivo != null) {
			String nomeArquivo = arquivo.getName();
			// Extension is the text after the last dot, for example "scan.final.png" gives "png";
			// a name without a dot yields the whole name, since lastIndexOf returns -1 and adding
			// one gives 0.
			String extensaoArquivo = nomeArquivo.substring(nomeArquivo.lastIndexOf('.') + 1);
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Scalr fits the image into a 2000 px box keeping its proportions, so 4000 x 3000
				// becomes 2000 x 1500, then re-encodes it in the original format into memory.
				ImageIO.write(Scalr.resize(ImageIO.read(arquivo), Scalr.Method.AUTOMATIC, 2000, Scalr.OP_ANTIALIAS), extensaoArquivo, baos);
				baos.flush();
				byte[] imageInByte = baos.toByteArray();
				baos.close();
				
				// Mantém a versão redimensionada só quando ela ficar menor que o arquivo original
				if (imageInByte.length > 0 && imageInByte.length < Long.valueOf(arquivo.length()).intValue()) {
					modeloRegistroVenda.getImagem().setBytesImagem(imageInByte);
					modeloRegistroVenda.getImagem().setTamanhoArquivo(imageInByte.length);
				} else {
					modeloRegistroVenda.getImagem().setBytesImagem(SiloClientUtils.fileToByteArray(arquivo));
					modeloRegistroVenda.getImagem().setTamanhoArquivo(Long.valueOf(arquivo.length()).intValue());
				}
				
				modeloRegistroVenda.getImagem().setNomeArquivo(nomeArquivo);
				modeloRegistroVenda.getImagem().setExtensaoArquivo(extensaoArquivo);
				sptsLocalArquivo.setText(nomeArquivo);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			sptsLocalArquivo.requestFocus();
		}
	}
	
	private void configuraTabelas() {
		configuraColunasItens();
		configuraColunasImagens();
	}
	
	/**
	 * Image table shows file name, type, readable size and status, adds the row-delete column, and
	 * shares space among columns.
	 */
	private void configuraColunasImagens() {
		TableColumn<ImagemAnexada, String> tcNomeImagem = new TableColumn<>("Nome do arquivo");
		TableColumn<ImagemAnexada, ETipoAnexo> tcTipoArquivo = new TableColumn<>("Tipo");
		TableColumn<ImagemAnexada, String> tcTamanhoArquivo = new TableColumn<>("Tamanho");
		TableColumn<ImagemAnexada, ESituacaoAnexo> tcSituacaoAnexo = new TableColumn<>("Situação");
		
		tcTipoArquivo.setCellValueFactory(cvf -> cvf.getValue().tipoAnexoProperty());
		tcTipoArquivo.setCellFactory(tc -> new TableCellEnum<>());
		tcNomeImagem.setCellValueFactory(cvf -> cvf.getValue().nomeArquivoProperty());
		tcSituacaoAnexo.setCellValueFactory(cvf -> cvf.getValue().situacaoAnexoProperty());
		tcSituacaoAnexo.setCellFactory(tc -> new TableCellEnum<>());
		tcTamanhoArquivo.setCellValueFactory(cvf -> cvf.getValue().tamanhoArquivoApresentavelProperty());

		sptvImagensAnexadas.getColumns().add(tcNomeImagem);
		sptvImagensAnexadas.getColumns().add(tcTipoArquivo);
		sptvImagensAnexadas.getColumns().add(tcTamanhoArquivo);
		sptvImagensAnexadas.getColumns().add(tcSituacaoAnexo);

		tcNomeImagem.setMinWidth(200);
		tcTipoArquivo.setMinWidth(100);
		tcTamanhoArquivo.setMinWidth(100);
		tcSituacaoAnexo.setMinWidth(70);

		sptvImagensAnexadas.instalarColunaExclusao();
		sptvImagensAnexadas.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
	}
	
	/**
	 * Item table shows sequence, barcode and description; a double left click on a row opens that
	 * item for editing, and the delete column is installed last.
	 */
	private void configuraColunasItens() {
		sptvItens.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
		TableColumn<ItemVenda, Integer> tcItemNumero = new TableColumn<>("Item nº");
		TableColumn<ItemVenda, String> tcIndiceItem = new TableColumn<>("Item");
		TableColumn<ItemVenda, String> tcDescricaoItem = new TableColumn<>("Descrição item");

		tcItemNumero.setCellValueFactory(cvf -> cvf.getValue().seqItemProperty());
		tcIndiceItem.setCellValueFactory(cvf -> cvf.getValue().codigoDeBarrasItemProperty());
		tcDescricaoItem.setCellValueFactory(cvf -> cvf.getValue().descricaoDoItemProperty());

		sptvItens.getColumns().add(tcItemNumero);
		sptvItens.getColumns().add(tcIndiceItem);
		sptvItens.getColumns().add(tcDescricaoItem);

		sptvItens.setOnMouseClickedNasLinhas(mouseEvent -> {
			if (mouseEvent.getButton() == MouseButton.PRIMARY && mouseEvent.getClickCount() > 1) {
				editaItem(); // If you want single click, change here.....
			}
		});
		sptvItens.instalarColunaExclusao();
	}
	
	/**
	 * Opens the item entry screen; when it stops running, its data is copied into a new item that
	 * is added to the table and given the model's next item sequence, and focus returns to the
	 * previous component.
	 */
	private void adicionaItem() {
		Node componenteComFoco = getComponenteComFoco();
		ItemVenda itemVenda = new ItemVenda();
			TfItemLancamentoController itemLancamento = new TfItemLancamentoController();
			itemLancamento.isRunningProperty().addListener((obs, o, n) -> {if (!n) {
				itemVenda.load(itemLancamento.getItemVenda());
				sptvItens.getItems().add(itemVenda);
				itemVenda.setSeqItem(modeloRegistroVenda.getNextSeqItem());
			}});
			open(itemLancamento);
			itemLancamento.addExitListener(componenteComFoco::requestFocus);
	}
	
	/**
	 * Edits the selected row in place, so the table shows the changes without re-adding it; the
	 * screen receives the item only after it is opened.
	 */
	private void editaItem() {
		ItemVenda itemVenda = sptvItens.getSelectionModel().getSelectedItem();
		TfItemLancamentoController itemLancamento = new TfItemLancamentoController();
		itemLancamento.isRunningProperty().addListener((obs, o, n) -> {if (!n) {
			itemVenda.loadWithOutReset(itemLancamento.getItemVenda().toDTO());
		}});
		open(itemLancamento);
		itemLancamento.setItemVenda(itemVenda);
	}
	
	/**
	 * Entry point for opening an existing record, identified by id together with CNPJ.
	 */
	public void setRegistroVenda(Long id, String cnpj) {
		configuraCarregarImagens(id, cnpj);
	}
	
	/**
	 * Fetches the full record for the logged-in user; on success it loads the model, selects the
	 * first image and reports success, while failures are shown.
	 */
	private void configuraCarregarImagens(Long id, String cnpj) {
		SlayerService<RegistroVendaDTO> serviceCarregaImagens = new SlayerService<RegistroVendaDTO>(this, true, () -> {
			return ejb.buscaCompleta(Sessao.getIdUsuarioLogado(), id, cnpj);
		});
		serviceCarregaImagens.addOnFailed(e -> show(e));
		serviceCarregaImagens.addOnSucceeded(e -> {
			if (e.getSource() != null) {
				modeloRegistroVenda.load((RegistroVendaDTO) e.getSource().getValue());
				exibeAPrimeiraImagemSeHouver();
				showConsultaEfetuadaComSucesso();
			}
		});
		serviceCarregaImagens.fire();
	}
	
	/**
	 * Resets the arrow index and selects the first row, which also fills the preview through the
	 * selection listener.
	 */
	private void exibeAPrimeiraImagemSeHouver() {
		selected.set(0);
		if(sptvImagensAnexadas.getItems().size() <= selected.get()) {
			selected.set(0);
		}
		sptvImagensAnexadas.getSelectionModel().select(selected.get());
	}
	
	/**
	 * Applies the same unsaved-changes check before the screen closes.
	 */
	public void antesFecharEDepois(Runnable acaoFechar) {
		validaSalvaEDepois(acaoFechar);
	}
	
	/**
	 * Body of the save service; it sends the whole model to the server and returns the record the
	 * server gives back.
	 */
	public RegistroVenda salvarDireto() {
		return ejb.salvarRegistroVenda(modeloRegistroVenda);
	}
	
	/**
	 * Stream behind the current preview, replaced each time another image is shown.
	 */
	ByteArrayInputStream inputStream;
	/**
	 * A null image clears both the selected-image copy and the viewer; otherwise the image is
	 * copied into the model's selected slot and its bytes fed to the viewer.
	 */
	private void visualizarImagem(ImagemAnexada modeloImagem) {
		if(modeloImagem == null) {
			modeloRegistroVenda.getImagemSelected().reset();
			spImageView.clear();
		} else {
			modeloRegistroVenda.getImagemSelected().load(modeloImagem);
			if (inputStream != null) {
				inputStream.reset();
			}
			inputStream = new ByteArrayInputStream(modeloImagem.getBytesImagem());
			spImageView.load(inputStream);
		}
	}
	
	/**
	 * Steps back one image and wraps at the start: with three images, index 0 becomes -1 and is
	 * moved to 2.
	 */
	private void acaoImagemAnterior() {
		selected.set(selected.get()-1);
		if(0 > selected.get()) {
			selected.set(sptvImagensAnexadas.getItems().size()-1);
		}
		sptvImagensAnexadas.getSelectionModel().select(selected.get());
	}
	
	/**
	 * Steps forward one image and wraps at the end: with three images, index 2 becomes 3, which is
	 * not below the size, so it returns to 0.
	 */
	private void acaoProximaImagem() {
		selected.set(selected.get()+1);
		if(sptvImagensAnexadas.getItems().size() <= selected.get()) {
			selected.set(0);
		}
		sptvImagensAnexadas.getSelectionModel().select(selected.get());
	}
	
	/**
	 * Marks the selected copy approved, then marks the first list entry whose byte array equals
	 * the copy's; for arrays equals compares identity, not contents.
	 */
	private void acaoAprovaImagem() {
		modeloRegistroVenda.getImagemSelected().setSituacaoAnexo(ESituacaoAnexo.APROVADAS);
		for(ImagemAnexada img : modeloRegistroVenda.getImagens()) {
			if(img.getBytesImagem().equals(modeloRegistroVenda.getImagemSelected().getBytesImagem())) {
				img.setSituacaoAnexo(ESituacaoAnexo.APROVADAS);
				break;
			}
		}
		
	}
	
	/**
	 * Same as approval but sets the rejected status on the copy and on the matching list entry.
	 */
	private void acaoReprovaImagem() {
		modeloRegistroVenda.getImagemSelected().setSituacaoAnexo(ESituacaoAnexo.REPROVADAS);
		for(ImagemAnexada img : modeloRegistroVenda.getImagens()) {
			if(img.getBytesImagem().equals(modeloRegistroVenda.getImagemSelected().getBytesImagem())) {
				img.setSituacaoAnexo(ESituacaoAnexo.REPROVADAS);
				break;
			}
		}
	}
	
	/**
	 * 16 x 16 green plus sign with a bloom glow, made of one vertical and one horizontal 3 px
	 * stroke.
	 */
	private Canvas canvasAdicionar() {
		Canvas canvas = new Canvas(16, 16);
		GraphicsContext desenhando = canvas.getGraphicsContext2D();
		desenhando.setStroke(Color.valueOf("#3CB371"));
		desenhando.setEffect(new Bloom());
		desenhando.setLineWidth(3.0D);
		desenhando.strokeLine(8.0D, 2.0D, 8.0D, 16.0D);
		desenhando.strokeLine(2.0D, 8.0D, 16.0D, 8.0D);
		return canvas;
	}
	
	/**
	 * Three right-pointing chevrons, each an upper and a lower stroke meeting near y 7 to 8 at x
	 * 4, 9 and 14.
	 */
	private Canvas canvasDirecaoDireita() {
		Canvas canvasDireita = new Canvas(16, 16);
		GraphicsContext desenhaDirecionamentoADireita = canvasDireita.getGraphicsContext2D();
		desenhaDirecionamentoADireita.setStroke(Color.valueOf("#4682B4"));
		desenhaDirecionamentoADireita.setLineWidth(3.0D);
		desenhaDirecionamentoADireita.strokeLine(4.0D, 7.0D, 2.0D, 2.0D);
		desenhaDirecionamentoADireita.strokeLine(9.0D, 7.0D, 7.0D, 2.0D);
		desenhaDirecionamentoADireita.strokeLine(14.0D, 7.0D, 12.0D, 2.0D);
		desenhaDirecionamentoADireita.strokeLine(4.0D, 8.0D, 2.0D, 13.0D);
		desenhaDirecionamentoADireita.strokeLine(9.0D, 8.0D, 7.0D, 13.0D);
		desenhaDirecionamentoADireita.strokeLine(14.0D, 8.0D, 12.0D, 13.0D);
		return canvasDireita;
	}
	
	/**
	 * Mirror of the right chevrons, with the tips at x 2, 7 and 12 pointing left.
	 */
	private Canvas canvasDirecaoEsquerda() {
		Canvas canvasEsquerda = new Canvas(16, 16);
		GraphicsContext desenhaDirecionamentoAEsquerda = canvasEsquerda.getGraphicsContext2D();
		desenhaDirecionamentoAEsquerda.setStroke(Color.valueOf("#4682B4"));
		desenhaDirecionamentoAEsquerda.setLineWidth(3.0D);
		desenhaDirecionamentoAEsquerda.strokeLine(2.0D, 7.0D, 4.0D, 2.0D);
		desenhaDirecionamentoAEsquerda.strokeLine(7.0D, 7.0D, 9.0D, 2.0D);
		desenhaDirecionamentoAEsquerda.strokeLine(12.0D, 7.0D, 14.0D, 2.0D);
		desenhaDirecionamentoAEsquerda.strokeLine(2.0D, 8.0D, 4.0D, 13.0D);
		desenhaDirecionamentoAEsquerda.strokeLine(7.0D, 8.0D, 9.0D, 13.0D);
		desenhaDirecionamentoAEsquerda.strokeLine(12.0D, 8.0D, 14.0D, 13.0D);
		return canvasEsquerda;
	}
	
	/**
	 * Writes the selected image's bytes into a chosen folder; no selection gives an alert and a
	 * cancelled folder dialog does nothing.
	 */
	private void download() {
		ImagemAnexada selecionado = sptvImagensAnexadas.getSelectionModel().getSelectedItem();
		
		if(selecionado == null) {
			showAlerta("Não há imagem selecionada.");
			return;
		}
		
		DirectoryChooser directoryChooser = new DirectoryChooser();
		File dir = directoryChooser.showDialog(null);
		if (dir != null) {
			try {
				File newFile;

				String cnpj = modeloRegistroVenda.getCNPJ();
				String dataVenda = modeloRegistroVenda.getDataVenda().format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
				String numeroNota = modeloRegistroVenda.getNumeroDocumentoFiscal()+"";
				String tipoAnexo = selecionado.getTipoAnexo().toString();
				String seqImg = selecionado.getSeqImagem()+"";
				String extensao = ((selecionado.getExtensaoArquivo() != null) ? (selecionado.getExtensaoArquivo()) : "jpg");				
				// Only digits of the CNPJ are kept, so "12.345/0001" becomes "123450001"; the name
				// is then CNPJ, sale date, document number, attachment type and image sequence
				// joined by spaces.
				cnpj = cnpj.replaceAll("[^0-9]", "");

				String nomeDoArquivo = String.join(" ", cnpj, dataVenda, numeroNota, tipoAnexo, seqImg);

				newFile = new File(dir.toString() + File.separator + nomeDoArquivo + "." + extensao);

				// Never overwrites: if "name.jpg" exists it tries "name(1).jpg", then
				// "name(2).jpg", until a free name is found.
				int tentativas = 0;
				while (newFile.exists()) {
					newFile = new File(
							dir.toString() + File.separator + nomeDoArquivo + "(" + ++tentativas + ")." + extensao);
				}
				FileOutputStream fos;
				fos = new FileOutputStream(newFile);
				fos.write(selecionado.getBytesImagem());
				fos.close();
				showOperacaoRealizadaComSucesso();
			} catch (Exception e) {
				e.printStackTrace();
				show(Sg3EjbException.getException(e));
			}
		}
	}

	/**
	 * Tells the caller whether a save reached the success handler while this screen was open.
	 */
	public boolean isSave() {
		return foiSalvo;
	}
}
