/*
 * A JavaFX search screen for indexed fiscal documents (NFe and NFC-e). Filter controls are bound
 * to a ParametrosListar model, and a SlayerService hands that model to SvClientSilo and shows the
 * returned list in a results table. From the table the user can open a document viewer, save the
 * XML of the selected rows to a folder, or pass them to a processing screen. The calls must come
 * in order: initialize builds the columns and the mode listener, then setModeloPesquisa hides or
 * removes fields and columns for the chosen mode, then postOpen sets focus and wires the
 * storage-location combo. Shared state such as parametrosListar, msg, inicio and firstFocus links
 * these steps.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellData;
import br.sg3.gui.comps.collection.cell.SpTableCellData.Formato;
import br.sg3.gui.comps.collection.cell.SpTableCellMonetario;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.comps.input.SpDatePicker;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.gui.form.pesquisa.SlayerPesqRetorno;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silo.client.componente.renderer.TableCellEnum;
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;
import br.garvirex.silodigital.server.enums.ECartaCorrecao;
import br.garvirex.silodigital.server.enums.EFinalidade;
import br.garvirex.silodigital.server.enums.EFormaEmissao;
import br.garvirex.silodigital.server.enums.ELocalArmazenamentoNotas;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.enums.ETipoNota;
import br.garvirex.silodigital.server.enums.ETipoPesquisaBaseCNPJ;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.Callable;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Pane;
import javafx.stage.DirectoryChooser;

/**
 * FXML Controller class
 *
 */
@SlayerTitle(icone = "pesquisaNFe", titulo = "Pesquisa NFe")
class TfPesquisaNFeController extends Slayer {

    /**
     * Start time of the running search, set inside the search task and read by the success handler
     * to print the elapsed time.
     */
    private LocalDateTime inicio;
    /**
     * Receives the document picked in the key-search dialog; pesquisarPorChave sets it to null
     * before opening the dialog, so a dialog closed without a choice leaves it null and no search
     * runs.
     */
    private final ObjectProperty<DocumentoIndexado> doc = new SimpleObjectProperty<>();

    /**
     * Filter model shared by every action: controls are bound to its properties, the search task
     * fills its list fields from free-text inputs, and it also holds the screen mode and the
     * one-shot access key set by pesquisarPorChave.
     */
    private ParametrosListar parametrosListar;
    @FXML
    private SpComboBox<EStatusAssinaturaDigital> spcbStatusAssinaturaDigital;
    @FXML
    private SpComboBox<ELocalArmazenamentoNotas> spcbLocalArmazenamentoNotas;
    @FXML
    private SpComboBox<ESituacao> spcbSituacao;
    @FXML
    private SpComboBox<EFinalidade> spcbFinalidade;
    @FXML
    private SpComboBox<EFormaEmissao> spcbFormaEmissao;
    @FXML
    private SpComboBox<EStatusGestao> spcbStatusGestao;
    @FXML
    private SpComboBox<EPBM> spcbPbm;
    @FXML
    private SpComboBox<ECartaCorrecao> spcbCartaCorrecao;
    @FXML
    private SpComboBox<EStatusManifestacao> spcbManifestacao;
    @FXML
    private SpComboBox<ETipoNota> spcbMovimento;  
    @FXML
    private SpComboBox<ETipoPesquisaBaseCNPJ> spcbBaseCNPJ;
    @FXML
    private SpTextField sptfDocumentoOposto;
    @FXML
    private SpTextField sptfSerie;
    @FXML
    private SpTextField sptfNumeroNotaFiscal;
    @FXML
    private SpTextField sptfProduto;
    @FXML
    private SpTextField sptfMeusCnpj;
    @FXML
    private SpTextField sptfNatureza;
    @FXML
    private SpDatePicker spdpEmissaoIni;
    @FXML
    private SpDatePicker spdpSaidaEntradaIni;
    @FXML
    private SpDatePicker spdpSaidaEntradaFim;
    @FXML
    private SpDatePicker spdpEmissaoFim;
    /**
     * Results table; its single selected row drives visualizar, while download and processar read
     * the rows marked in the selection column through getSelecionados.
     */
    @FXML
    private SpTableView<DocumentoIndexado> sptvResultados;
       @FXML
    private SpCampo spcpSaidaEntrada;
    @FXML
    private SpCampo spcpDocumentoOposto;
    @FXML
    private SpCampo spcpMeusCnpj;
    @FXML
    private SpCampo spcpFinalidade;
    @FXML
    private SpCampo spcpSituacao;
    @FXML
    private SpCampo spcpFormaEmissao;
    @FXML
    private SpCampo spcpLocalArmazenamento;
    @FXML
    private SpCampo spcpPbm;
    @FXML
    private SpCampo spcpAssinatura;
    @FXML
    private SpCampo spcpGestao;
    @FXML
    private SpCampo spcpCartaCorrecao;
    @FXML
    private SpCampo spcpManifestacao;
    @FXML
    private SpCampo spcpSerie;
    @FXML
    private SpCampo spcpMovimento;
    @FXML
    private SpCampo spcpNatureza;


     @FXML
    private SpCampo spcpBaseCNPJ;
    /**
     * Client through which all server calls in this screen go: the search, XML retrieval, pending
     * downloads and the refresh of downloaded documents.
     */
    private SvClientSilo svClientSilo;

    /**
     * Built once in configuraPesquisa and fired by pesquisar; its success and failure handlers
     * fill or empty the table.
     */
    private SlayerService<List<DocumentoIndexado>> servicePesquisa;
    /**
     * Created at the end of initialize, so setModeloPesquisa only works after initialize; its
     * change listener does all per-mode layout.
     */
    private ObjectProperty<EModeloPesquisa> modeloPesquisa;
    /**
     * Passed to getDocumentosIndexados on each search and read afterwards by the success handler,
     * which shows its text as the success message.
     */
    private SimpleStringProperty msg = new SimpleStringProperty();

    /**
     * Control that postOpen and limpar focus; it is set only by the mode listener, so it stays
     * null until a mode is chosen.
     */
    private Node firstFocus;

    /**
     * Columns are kept as fields so the mode listener can hide them (the user can still show them
     * from the table menu) or remove them (gone from the table and its menu).
     */
    private TableColumn<DocumentoIndexado, String> tcCNPJEmitente;
    private TableColumn<DocumentoIndexado, String> tcRazaoEmitente;
    private TableColumn<DocumentoIndexado, String> tcCNPJDestinatario;
    private TableColumn<DocumentoIndexado, String> tcRazaoDestinatario;
    private TableColumn<DocumentoIndexado, EModeloDocumento> tcTipoModelo;
    private TableColumn<DocumentoIndexado, Long> tcNumeroNota;
    private TableColumn<DocumentoIndexado, Integer> tcSerie;
    private TableColumn<DocumentoIndexado, ZonedDateTime> tcDataEmissao;
    private TableColumn<DocumentoIndexado, ZonedDateTime> tcDataSaidaEntrada;
    private TableColumn<DocumentoIndexado, BigDecimal> tcValor;
    private TableColumn<DocumentoIndexado, ETipoNota> tcMovimento;
    private TableColumn<DocumentoIndexado, EFormaEmissao> tcFormaEmissao;
    private TableColumn<DocumentoIndexado, EFinalidade> tcFinaLidade;
    private TableColumn<DocumentoIndexado, EStatusAssinaturaDigital> tcStatusAssinaturaDigital;
    private TableColumn<DocumentoIndexado, ESituacao> tcSituacao;
    private TableColumn<DocumentoIndexado, EStatusManifestacao> tcStatusManifestacao;
    private TableColumn<DocumentoIndexado, EStatusGestao> tcStatusGestao;
    private TableColumn<DocumentoIndexado, EOrigemDocumento> tcTipoOrigem;
    private TableColumn<DocumentoIndexado, ECartaCorrecao> tcCCE;
    private TableColumn<DocumentoIndexado, String> tcNaturezaOperacao;
    private TableColumn<DocumentoIndexado, String> tcChave;
    private TableColumn<DocumentoIndexado, String> tcPBM;

    /**
     * Kept as fields so their enabled state can change later; saManifestacao is created in
     * initialize but added to the toolbar only by the mode listener.
     */
    private SlayerAction saDownload;
    private SlayerAction saManifestacao;

    /**
     * Initializes the controller class.
     */
    @FXML
    private void initialize() {
        
        // The model must exist before any registraComponente call, because the bindings below take
        // its properties.
        parametrosListar = new ParametrosListar();

        svClientSilo = new SvClientSilo();
        registrarModelo(parametrosListar);

        // Most controls are bound to a model property; the Meus CNPJ, document and product fields
        // are registered without one, because the search task parses their text into lists itself.
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbLocalArmazenamentoNotas, parametrosListar.localArmazenamentoNotasProperty());
        registraComponente(sptfMeusCnpj);
        registraComponente(sptfDocumentoOposto);
        registraComponente(ETipoBinding.LOCAL_DATE, spdpEmissaoIni, parametrosListar.emissaoIniProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpEmissaoFim, parametrosListar.emissaoFimProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpSaidaEntradaIni, parametrosListar.saidaEntradaIniProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpSaidaEntradaFim, parametrosListar.saidaEntradaFimProperty());
        registraComponente(ETipoBinding.STRING, sptfNumeroNotaFiscal, parametrosListar.numeroNotaProperty());
        registraComponente(ETipoBinding.STRING, sptfSerie, parametrosListar.serieProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbMovimento, parametrosListar.movimentoProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbFormaEmissao, parametrosListar.formaEmissaoProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbFinalidade, parametrosListar.finalidadeProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbStatusAssinaturaDigital, parametrosListar.statusAssinaturaDigitalProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbSituacao, parametrosListar.situacaoProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbManifestacao, parametrosListar.statusManifestacaoUnicaProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbStatusGestao, parametrosListar.statusGestaoProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbCartaCorrecao, parametrosListar.cartaCorrecaoProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbPbm, parametrosListar.pbmProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbBaseCNPJ, parametrosListar.tipoPesquisaBaseCNPJProperty());
        registraComponente(ETipoBinding.STRING, sptfNatureza, parametrosListar.naturezaOperacaoProperty());
        registraComponente(sptfProduto);

        // Registered like the filters, so the table takes part in the same component handling as
        // the form fields.
        registraComponente(sptvResultados);

        // Keeps only digits and commas in the invoice number field
        parametrosListar.numeroNotaProperty().addListener((observable, oldValue, newValue) -> sptfNumeroNotaFiscal.setText(newValue.replaceAll("[^0-9,]", "")));

        // Enter in the product field starts a search directly.
        sptfProduto.putKeyAction(KeyCode.ENTER, this::pesquisar);
        addtoolBarButton(new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));
        addtoolBarButton(new SlayerAction("_Chave", "/img/pesquisa_chave.png", this::pesquisarPorChave));
        addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::limpar));
        // The download button is added now, but postOpen and the storage-location listener decide
        // whether it is enabled.
        saDownload = new SlayerAction("_Download", "/download.png", this::download);
        addtoolBarButton(saDownload);
        // Not added here: the NFE_ENTRADAS branch of the mode listener adds it, and only for users
        // allowed to manifest.
        saManifestacao = new SlayerAction("_M. D.", "/manifestacao-02.png", this::processar);
        addtoolBarButtonFechar();
        // F2 in the Meus CNPJ field opens the company picker, which writes its choice back into
        // this field.
        sptfMeusCnpj.putKeyAction(KeyCode.F2, this::selecionarMeusCNPJ);
        sptvResultados.putKeyAction(KeyCode.BACK_SPACE, () -> limpar());
        // With delete disabled on this combo, Delete selects the first location instead of leaving
        // the combo empty.
        spcbLocalArmazenamentoNotas.putKeyAction(KeyCode.DELETE, this::setarFocoNoPrimeiroValorDoCombobox);
        spcbLocalArmazenamentoNotas.setEnableDelete(false);
        // Each enum combo uses ComboListCellEnum both for its drop-down list and for its button,
        // so the chosen value is rendered the same way as the list entries.
        spcbPbm.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbPbm.setButtonCell(new ComboListCellEnum<>());

        spcbBaseCNPJ.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbBaseCNPJ.setButtonCell(new ComboListCellEnum<>());
        
        spcbSituacao.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbSituacao.setButtonCell(new ComboListCellEnum<>());
        
           spcbFinalidade.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbFinalidade.setButtonCell(new ComboListCellEnum<>());
        
         spcbStatusGestao.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbStatusGestao.setButtonCell(new ComboListCellEnum<>());
        
            spcbFormaEmissao.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbFormaEmissao.setButtonCell(new ComboListCellEnum<>());
        
           spcbManifestacao.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbManifestacao.setButtonCell(new ComboListCellEnum<>());
        
        spcbCartaCorrecao.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbCartaCorrecao.setButtonCell(new ComboListCellEnum<>());
        
        spcbStatusAssinaturaDigital.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbStatusAssinaturaDigital.setButtonCell(new ComboListCellEnum<>());

        spcbLocalArmazenamentoNotas.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbLocalArmazenamentoNotas.setButtonCell(new ComboListCellEnum<>());
        
          spcbMovimento.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbMovimento.setButtonCell(new ComboListCellEnum<>());
        
        // Every combo is filled with all constants of its enum, in declaration order, and nothing
        // is added later.
        for (EStatusAssinaturaDigital statusAssinaturaDigital : EStatusAssinaturaDigital.values()) {
            spcbStatusAssinaturaDigital.getItems().add(statusAssinaturaDigital);
        }
        for (EStatusGestao statusGestao : EStatusGestao.values()) {
            spcbStatusGestao.getItems().add(statusGestao);
        }
        for (ELocalArmazenamentoNotas localArmazenamento : ELocalArmazenamentoNotas.values()) {
            spcbLocalArmazenamentoNotas.getItems().add(localArmazenamento);
        }
        for (EFinalidade finalidade : EFinalidade.values()) {
            spcbFinalidade.getItems().add(finalidade);
        }
        for (EFormaEmissao formaEmissao : EFormaEmissao.values()) {
            spcbFormaEmissao.getItems().add(formaEmissao);
        }
        for (ESituacao situacao : ESituacao.values()) {
            spcbSituacao.getItems().add(situacao);
        }        
        
        for (EPBM pbm : EPBM.values()) {
            spcbPbm.getItems().add(pbm);
        }          
         
        for (ETipoPesquisaBaseCNPJ tiposBases : ETipoPesquisaBaseCNPJ.values()) {
            spcbBaseCNPJ.getItems().add(tiposBases);
        }
        
        for (ECartaCorrecao pbm : ECartaCorrecao.values()) {
            spcbCartaCorrecao.getItems().add(pbm);
        }
        
        for (EStatusManifestacao manifestacao : EStatusManifestacao.values()) {
            spcbManifestacao.getItems().add(manifestacao);
        }       
        
         for (ETipoNota movimento : ETipoNota.values()) {
            spcbMovimento.getItems().add(movimento);
        }            

        // Enter or a double-click on a row opens the selected document in the viewer; a single
        // click only selects it.
        sptvResultados.putKeyAction(KeyCode.ENTER, this::visualizar);
        sptvResultados.setOnMouseClickedNasLinhas(mouseEvent -> {
            if (mouseEvent.getClickCount() > 1) {
                visualizar();
            }
        });
        // Columns must exist before the mode listener is set up, because the listener hides and
        // removes them through their fields.
        configuraTabelaResultado();
        configuraPesquisa();

        // The listener runs only when the mode actually changes, so calling setModeloPesquisa
        // again with the same value leaves the layout as it is.
        modeloPesquisa = new SimpleObjectProperty<>();
        modeloPesquisa.addListener((observable, oldValue, newValue) -> {
            // The mode is copied into the model so that searches, limpar and visualizar all see
            // it.
            setTitle(newValue.getTitle());
            parametrosListar.setModeloPesquisa(newValue);
            switch (newValue) {
                // Incoming documents: the user's own CNPJ is the recipient and the other party the
                // issuer, so the labels are set that way, and Escape on the first-focused location
                // combo closes the screen.
                case NFE_ENTRADAS:
                    Usuario usuarioLogado = Sessao.getUsuarioLogado();
                    if (usuarioLogado.isPermitirManifestar()) {                                        
                        addtoolBarButton(saManifestacao);
                    }
                    spcbLocalArmazenamentoNotas.putKeyAction(KeyCode.ESCAPE, this::close);
                    setFirstFocus(spcbLocalArmazenamentoNotas);
                    spcpMeusCnpj.setText("Destinatário");
                    spcpDocumentoOposto.setText("Emitente");
                    // Removed nodes are detached from their parent and take no space; they are
                    // never put back, so the layout is fixed once a mode is set.
                    removeComponente(spcpSaidaEntrada);
                    removeComponente(spcpSerie);
                    removeComponente(spcpMovimento);
                    removeComponente(spcpFormaEmissao);
                    removeComponente(spcpFinalidade);
                    removeComponente(spcpPbm);
                    tcRazaoDestinatario.setVisible(false);
                    tcDataSaidaEntrada.setVisible(false);
                    // removeColuna takes the column out of the table and its menu; the
                    // setVisible(false) columns stay available from the menu.
                    removeColuna(tcMovimento);
                    tcFormaEmissao.setVisible(false);
                    tcFinaLidade.setVisible(false);
                    tcSituacao.setVisible(true);        
                    
                    break;
                // Outgoing model 55 documents: the user's CNPJ is the issuer, focus and Escape go
                // to that field, and the fields about storage, signature, manifestation,
                // management and CNPJ base are removed.
                case NFE_SAIDA_55:
                    sptfMeusCnpj.putKeyAction(KeyCode.ESCAPE, this::close);
                    setFirstFocus(sptfMeusCnpj);
                    spcpMeusCnpj.setText("Emitente");
                    spcpDocumentoOposto.setText("Destinatário");
                    tcRazaoEmitente.setVisible(false);
                    tcTipoModelo.setVisible(false);
                    tcDataSaidaEntrada.setVisible(false);
                    tcMovimento.setVisible(false);
                    tcFormaEmissao.setVisible(false);
                    tcFinaLidade.setVisible(false);
                    tcStatusAssinaturaDigital.setVisible(false);
                    tcStatusManifestacao.setVisible(false);
                    removeColuna(tcStatusGestao);
                    tcTipoOrigem.setVisible(false);    
                    removeComponente(spcpLocalArmazenamento);
                    removeComponente(spcpAssinatura);
                    removeComponente(spcpManifestacao);
                    removeComponente(spcpGestao);
                    removeComponente(spcpBaseCNPJ);
                    
                    break;
                // Outgoing model 65 documents: the same issuer and recipient setup as model 55,
                // with even fewer fields and columns, including the correction letter and nature
                // of operation.
                case NFCE_SAIDA_65:
                    sptfMeusCnpj.putKeyAction(KeyCode.ESCAPE, this::close);
                    setFirstFocus(sptfMeusCnpj);
                    tcRazaoEmitente.setVisible(false);
                    tcRazaoDestinatario.setVisible(false);
                    tcTipoModelo.setVisible(false);
                    tcDataSaidaEntrada.setVisible(false);
                    tcMovimento.setVisible(false);
                    tcFormaEmissao.setVisible(false);
                    tcFinaLidade.setVisible(false);
                    tcStatusAssinaturaDigital.setVisible(false);
                    removeColuna(tcStatusManifestacao);
                    removeColuna(tcStatusGestao);
                    tcTipoOrigem.setVisible(false);
                    removeColuna(tcCCE);
                    removeColuna(tcNaturezaOperacao);
                    spcpMeusCnpj.setText("Emitente");
                    spcpDocumentoOposto.setText("Destinatário");
                    removeComponente(spcpBaseCNPJ);
                    removeComponente(spcpLocalArmazenamento);
                    removeComponente(spcpSaidaEntrada);
                    removeComponente(spcpMovimento);
                    removeComponente(spcpFinalidade);
                    removeComponente(spcpAssinatura);
                    removeComponente(spcpManifestacao);
                    removeComponente(spcpGestao);
                    removeComponente(spcpCartaCorrecao);
                    removeComponente(spcpNatureza);
                    
                    
                    break;
                // Any other mode changes only the title and the model, so firstFocus stays null.
                default:
                    
                    break;
            }
        });
    }

    private void setarFocoNoPrimeiroValorDoCombobox() {
        // Selecting index 0 changes the combo value and so runs the location listener set up in
        // postOpen.
        spcbLocalArmazenamentoNotas.getSelectionModel().select(0);
    }

    private void removeColuna(TableColumn<?, ?> tableColumn) {
        // Removing a column that is not in the table leaves the table unchanged, so the column
        // list is not affected twice.
        sptvResultados.getColumns().remove(tableColumn);
    }

    /**
     * Método para informar o nó que deve receber o foco, após o carregamento
     * do formulário
     */
    private void setFirstFocus(Node node) {
        // Only records the node; the focus request happens in postOpen, once the form has loaded.
        firstFocus = node;
    }

    private void removeComponente(Node node) {
        // The node must sit directly in a Pane; it is detached from that parent rather than
        // hidden.
        Pane parent = (Pane) node.getParent();
        parent.getChildren().remove(node);
    }

    @Override
    public void postOpen() {
        // Runs after the form opens: it focuses the control chosen by the mode, then checks
        // download access and wires the location combo.
        if (firstFocus != null) {
            firstFocus.requestFocus();
        }
        // Download is enabled only when the logged-in user's products include PROGRAM_DOWNLOAD.
        saDownload.setDisabled(!Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_DOWNLOAD));

        // Choosing PENDENTE_DOWNLOAD clears the filters but keeps the location, locks every other
        // filter, disables both actions and makes Enter in Meus CNPJ search at once. Any other
        // location runs a full limpar, unlocks the filters, restores the usual Enter behaviour and
        // enables the actions again.
        spcbLocalArmazenamentoNotas.valueProperty().addListener(new ChangeListener<ELocalArmazenamentoNotas>() {
            @Override
            public void changed(ObservableValue<? extends ELocalArmazenamentoNotas> observable, ELocalArmazenamentoNotas oldValue, ELocalArmazenamentoNotas newValue) {
                if (newValue.equals(ELocalArmazenamentoNotas.PENDENTE_DOWNLOAD)) {
                    limpar(true);
                    manipularCampos(true);
                    // TfPesquisaNFeController.this points to the screen from inside the anonymous
                    // listener; the new key action takes the place of the earlier one on this
                    // field.
                    sptfMeusCnpj.putKeyAction(KeyCode.ENTER, TfPesquisaNFeController.this::pesquisar);
                    saDownload.setDisabled(true);
                    saManifestacao.setDisabled(true);
                } else {
                    limpar();
                    manipularCampos(false);
                    sptfMeusCnpj.putKeyAction(KeyCode.ENTER, TfPesquisaNFeController.this::passaFocoMeusCnpj);
                    saDownload.setDisabled(!Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_DOWNLOAD));
                    saManifestacao.setDisabled(false);
                }
            }
        });

        // Minimum window size of 510 by 510.
        setTamanhoMinino(510, 510);
    }
    
    /**
     * Enter target for Meus CNPJ in normal locations: moves focus on to the document field.
     */
    public void passaFocoMeusCnpj() {
        sptfDocumentoOposto.requestFocus();
    }
    

    
    
    /**
     * Locks or unlocks every filter except the location combo and the Meus CNPJ field, which stay
     * usable in pending-download mode.
     */
    private void manipularCampos(boolean bloquearCampos) {
        manipularCampos(sptfDocumentoOposto, bloquearCampos);
        manipularCampos(spdpEmissaoIni, bloquearCampos);
        manipularCampos(spdpEmissaoFim, bloquearCampos);
        manipularCampos(sptfSerie, bloquearCampos);
        manipularCampos(sptfNumeroNotaFiscal, bloquearCampos);
        manipularCampos(spcbStatusGestao, bloquearCampos);
        manipularCampos(spcbStatusAssinaturaDigital, bloquearCampos);
        manipularCampos(sptfProduto, bloquearCampos);
        manipularCampos(spdpSaidaEntradaIni, bloquearCampos);
        manipularCampos(spdpSaidaEntradaFim, bloquearCampos);
        manipularCampos(spcbCartaCorrecao, bloquearCampos);
        manipularCampos(spcbFormaEmissao, bloquearCampos);
        manipularCampos(spcbMovimento, bloquearCampos);
        manipularCampos(spcbFinalidade, bloquearCampos);
        manipularCampos(spcbSituacao, bloquearCampos);
        manipularCampos(spcbPbm, bloquearCampos);
        manipularCampos(spcbManifestacao, bloquearCampos);
        manipularCampos(spcbBaseCNPJ, bloquearCampos);
        manipularCampos(sptfNatureza, bloquearCampos);
       

    }
    private void manipularCampos(Control control, boolean bloquearCampo){
        control.setDisable(bloquearCampo);
    }
    /**
     * Must be called after initialize, because the property is created there; its listener lays
     * out the screen for the mode.
     */
    public void setModeloPesquisa(EModeloPesquisa modeloPesquisa) {
        this.modeloPesquisa.set(modeloPesquisa);
    }

    /**
     * Only fires the service; results and errors arrive in the handlers set up in
     * configuraPesquisa.
     */
    public void pesquisar() {
        servicePesquisa.fire();
    }

    /**
     * Sets up the search task and its outcome handlers once; each pesquisar call then reuses them.
     */
    private void configuraPesquisa() {
        servicePesquisa = new SlayerService<>(this, new Callable<List<DocumentoIndexado>>() {

            @Override
            public List<DocumentoIndexado> call() throws Exception {
                sptvResultados.limparSelecao();
                // Recorded here and read by the success handler, which prints the time between
                // this point and the end of the search.
                inicio = LocalDateTime.now();

                // Lists are rebuilt on every search, so earlier input never builds up. Example:
                // "111, 222,,333" is trimmed and split on commas into "111", " 222", "" and "333";
                // the empty segment is skipped and the others are trimmed, giving [111, 222, 333].
                parametrosListar.getListaMeusCnpj().clear();
                String meusCnpj = sptfMeusCnpj.getText().trim();
                if (!meusCnpj.isEmpty()) {
                    String[] split = meusCnpj.split(",");
                    for (String string : split) {
                        if (!string.isEmpty()) {
                            parametrosListar.getListaMeusCnpj().add(string.trim());
                        }
                    }
                }

                // The other party's documents are parsed with the same comma rules as Meus CNPJ.
                parametrosListar.getListaDocumentoOposto().clear();
                String docOposto = sptfDocumentoOposto.getText().trim();
                if (!docOposto.isEmpty()) {
                    String[] split = docOposto.split(",");
                    for (String string : split) {
                        if (!string.isEmpty()) {
                            parametrosListar.getListaDocumentoOposto().add(string.trim());
                        }
                    }
                }

                // Products are parsed with the same comma rules.
                parametrosListar.getProdutos().clear();
                String produtos = sptfProduto.getText().trim();
                if (!produtos.isEmpty()) {
                    String[] split = produtos.split(",");
                    for (String string : split) {
                        if (!string.isEmpty()) {
                            parametrosListar.getProdutos().add(string.trim());
                        }
                    }
                }

                // The single-choice manifestation combo fills a list with at most one status; with
                // nothing selected the list stays empty.
                EStatusManifestacao selectedItem = spcbManifestacao.getSelectionModel().getSelectedItem();

                parametrosListar.getStatusManifestacao().clear();
                if (selectedItem != null) {
                    parametrosListar.getStatusManifestacao().add(selectedItem);
                }

                // The model with its freshly built lists and msg are passed to the server; msg is
                // read back on success.
                return svClientSilo.getDocumentosIndexados(parametrosListar, msg);
            }

        });
        // On failure the one-shot key is cleared so the next search is not restricted to it, the
        // table is emptied and the error is shown.
        servicePesquisa.addOnFailed(new EventHandler<WorkerStateEvent>() {
            @Override
            public void handle(WorkerStateEvent e) {
                parametrosListar.setChave(null);
                sptvResultados.setItems(FXCollections.observableArrayList());
                show(e);
            }
        });
        // On success the key is also cleared. A non-empty list is shown with the first row
        // selected and focused, together with msg as a success message; an empty list leaves the
        // table empty and shows an alert.
        servicePesquisa.addOnSucceeded(new EventHandler<WorkerStateEvent>() {
            @Override
            public void handle(WorkerStateEvent e) {
                sptvResultados.limparSelecao();
                parametrosListar.setChave(null);

                // The task's value is cast back to the list type returned by the search task.
                List<DocumentoIndexado> list = (List<DocumentoIndexado>) e.getSource().getValue();
                sptvResultados.setItems(FXCollections.observableArrayList(list));
                if (list.size() > 0) {
                    sptvResultados.requestFocus();
                    sptvResultados.getSelectionModel().select(0);
                    show(new Sg3EjbException(0, msg.get(), Sg3EjbExceptionType.SUCESSO));

                    LocalDateTime end = LocalDateTime.now();
                    
                    // The elapsed time is printed as an ISO-8601 duration, for example PT1.25S for
                    // a search of one and a quarter seconds.
                    Duration between = Duration.between(inicio, end);
                    System.out.println(between);
                } else {
                    sptvResultados.setItems(FXCollections.observableArrayList());
                    showAlerta("Não há resultado para o filtro informado.");
                }
            }
        });
    }

    /**
     * Only documents still pending download are handled: each is downloaded, then its data is
     * reloaded from the server by key. A failure is printed and the loop moves on to the next
     * document.
     */
    public void downloadDeNotasPendentes(List<DocumentoIndexado> list) {

        int feito = 0;
        for (DocumentoIndexado docIndex : list) {
            if (docIndex.isDownloadPendente()) {
                try {
                    svClientSilo.download(docIndex);
                    docIndex.setDTO(svClientSilo.selectDocumentoIndexadoPendenteDownload(docIndex.getChave()));
                    feito++;
                    // Progress is printed after every 50 successful downloads, for example "Feito
                    // 50 de 300", then at 100, 150 and so on.
                    if (feito % 50 == 0) {
                        System.out.println("Feito " + feito + " de " + list.size());
                    }

                } catch (Exception e) {
                    System.out.println("Falhou mais um " + docIndex.getChave() + " " + e.getMessage());
                }

            }
        }

    }

    /**
     * Builds every column with its value source and cell renderer, then adds them in display
     * order; the mode listener later hides or removes some of them.
     */
    private void configuraTabelaResultado() {
        tcChave = new TableColumn<>("Chave");
        // Shows the access key formatted by TfNfeViewUtil rather than the raw value.
        tcChave.setCellValueFactory(cdf -> new SimpleStringProperty(TfNfeViewUtil.formataChaveDeAcesso(cdf.getValue().getChave())));
        tcChave.setPrefWidth(340);

        tcSerie = new TableColumn<>("Série");
        tcSerie.setCellValueFactory(cdf -> cdf.getValue().serieProperty());
        tcSerie.setCellFactory(column -> new SpTableCellNumero<>());
        tcSerie.setPrefWidth(35);

        tcNumeroNota = new TableColumn<>("Número");
        tcNumeroNota.setCellValueFactory(cdf -> cdf.getValue().numeroProperty());
        tcNumeroNota.setCellFactory(column -> new SpTableCellNumero<>());
        tcNumeroNota.setPrefWidth(60);

        tcCCE = new TableColumn<>("CC-e");
        tcCCE.setCellValueFactory(cdf -> cdf.getValue().cartaCorrecaoProperty());
        tcCCE.setCellFactory(column -> new TableCellEnum<>());
        tcCCE.setPrefWidth(30);

        tcRazaoEmitente = new TableColumn<>("Razão social emitente");
        tcRazaoEmitente.setCellValueFactory(cdf -> cdf.getValue().razaoEmitenteProperty());
        tcRazaoEmitente.setPrefWidth(130);

        tcRazaoDestinatario = new TableColumn<>("Razão social destinatário");
        tcRazaoDestinatario.setCellValueFactory(cdf -> cdf.getValue().razaoDestinatarioProperty());
        tcRazaoDestinatario.setPrefWidth(130);

        tcCNPJEmitente = new TableColumn<>("CNPJ/CPF emitente");
        // A value shorter than 14 characters is formatted as a CPF, anything else as a CNPJ; for
        // example, 11 digits give CPF format and 14 give CNPJ format, and null leaves the cell
        // empty.
        tcCNPJEmitente.setCellValueFactory(cdf -> {
            String doc = cdf.getValue().getCnpjEmissor();
            String docFormatado = null;
            if (doc != null) {
                if (doc.length() < 14) {
                    docFormatado = TfNfeViewUtil.formatarCPF(doc);
                } else {
                    docFormatado = TfNfeViewUtil.formatarCNPJ(doc);
                }
            }
            return new SimpleStringProperty(docFormatado);
        });
        tcCNPJEmitente.setStyle("-fx-alignment: CENTER;");
        tcCNPJEmitente.setPrefWidth(120);

        tcCNPJDestinatario = new TableColumn<>("CNPJ/CPF destinatário");
        // Same CPF/CNPJ choice for the recipient's document.
        tcCNPJDestinatario.setCellValueFactory(cdf -> {
            String doc = cdf.getValue().getCnpjDestinatario();
            String docFormatado = null;
            if (doc != null) {
                if (doc.length() < 14) {
                    docFormatado = TfNfeViewUtil.formatarCPF(doc);
                } else {
                    docFormatado = TfNfeViewUtil.formatarCNPJ(doc);
                }
            }
            return new SimpleStringProperty(docFormatado);
        });
        tcCNPJDestinatario.setStyle("-fx-alignment: CENTER;");
        tcCNPJDestinatario.setPrefWidth(120);

        tcDataEmissao = new TableColumn<>("Emissão");
        tcDataEmissao.setCellValueFactory(cdf -> cdf.getValue().dataEmissaoProperty());
        tcDataEmissao.setCellFactory(column -> new SpTableCellData<>(Formato.DD_MM_YY));
        tcDataEmissao.setPrefWidth(75);

        tcValor = new TableColumn<>("Valor");
        tcValor.setCellValueFactory(cdf -> cdf.getValue().valorProperty());
        tcValor.setCellFactory(column -> new SpTableCellMonetario());
        tcValor.setPrefWidth(70);

        tcTipoModelo = new TableColumn<>("Mod");
        tcTipoModelo.setCellValueFactory(cdf -> cdf.getValue().tipoModeloProperty());
        tcTipoModelo.setCellFactory(column -> new TableCellEnum<>());
        tcTipoModelo.setPrefWidth(30);

        tcStatusManifestacao = new TableColumn<>("MD");
        tcStatusManifestacao.setCellValueFactory(cdf -> cdf.getValue().statusManifestacaoProperty());
        tcStatusManifestacao.setCellFactory(column -> new TableCellEnum<>());
        tcStatusManifestacao.setPrefWidth(30);

        tcStatusGestao = new TableColumn<>("Gest");
        tcStatusGestao.setCellValueFactory(cdf -> cdf.getValue().statusGestaoProperty());
        tcStatusGestao.setCellFactory(column -> new TableCellEnum<>());
        tcStatusGestao.setPrefWidth(30);

        tcStatusAssinaturaDigital = new TableColumn<>("AD");
        tcStatusAssinaturaDigital.setCellValueFactory(cdf -> cdf.getValue().statusAssinaturaDigitalProperty());
        tcStatusAssinaturaDigital.setCellFactory(column -> new TableCellEnum<>());
        tcStatusAssinaturaDigital.setPrefWidth(30);

        tcTipoOrigem = new TableColumn<>("Orig");
        tcTipoOrigem.setCellValueFactory(cdf -> cdf.getValue().tipoOrigemProperty());
        tcTipoOrigem.setCellFactory(column -> new TableCellEnum<>());
        tcTipoOrigem.setPrefWidth(30);

        tcMovimento = new TableColumn<>("Movimento");
        tcMovimento.setCellValueFactory(cdf -> cdf.getValue().tipoNotaProperty());
        tcMovimento.setCellFactory(column -> new TableCellEnum<>());
        tcMovimento.setPrefWidth(120);

        tcNaturezaOperacao = new TableColumn<>("Natureza operação");
        tcNaturezaOperacao.setCellValueFactory(cdf -> cdf.getValue().naturezaOperacaoProperty());
        tcNaturezaOperacao.setPrefWidth(150);

        tcDataSaidaEntrada = new TableColumn<>("Saída");
        // The second setCellFactory call below replaces this one, so the cell shows the DD_MM_YY
        // format.
        tcDataSaidaEntrada.setCellFactory(column -> new SpTableCellData<>());
        tcDataSaidaEntrada.setCellValueFactory(cdf -> cdf.getValue().dataSaidaEntradaProperty());
        tcDataSaidaEntrada.setCellFactory(column -> new SpTableCellData<>(Formato.DD_MM_YY));
        tcDataSaidaEntrada.setPrefWidth(60);

        tcFormaEmissao = new TableColumn<>("Forma de emissão");
        tcFormaEmissao.setCellValueFactory(cdf -> cdf.getValue().formaEmissaoProperty());
        tcFormaEmissao.setCellFactory(column -> new TableCellEnum<>());
        tcFormaEmissao.setPrefWidth(120);

        tcFinaLidade = new TableColumn<>("Finalidade");
        tcFinaLidade.setCellValueFactory(cdf -> cdf.getValue().finalidadeProperty());
        tcFinaLidade.setCellFactory(column -> new TableCellEnum<>());
        tcFinaLidade.setPrefWidth(120);

        tcSituacao = new TableColumn<>("Sit");
        tcSituacao.setCellValueFactory(cdf -> cdf.getValue().situacaoProperty());
        tcSituacao.setCellFactory(column -> new TableCellEnum<>());
        tcSituacao.setPrefWidth(30);

        tcPBM = new TableColumn<>("PBM");
        tcPBM.setCellValueFactory(cdf -> cdf.getValue().pbmFormatadoProperty());
        tcPBM.setPrefWidth(120);
        // Hidden by default but left in the table, so the user can show it from the table menu
        // enabled below.
        tcPBM.setVisible(false);
        
        
        // The order of these adds is the left-to-right order of the columns.
        sptvResultados.getColumns().add(tcCNPJEmitente);
        sptvResultados.getColumns().add(tcRazaoEmitente);
        sptvResultados.getColumns().add(tcCNPJDestinatario);
        sptvResultados.getColumns().add(tcRazaoDestinatario);
        sptvResultados.getColumns().add(tcTipoModelo);
        sptvResultados.getColumns().add(tcNumeroNota);
        sptvResultados.getColumns().add(tcSerie);
        sptvResultados.getColumns().add(tcValor);
        sptvResultados.getColumns().add(tcDataEmissao);
        sptvResultados.getColumns().add(tcDataSaidaEntrada);
        sptvResultados.getColumns().add(tcMovimento);
        sptvResultados.getColumns().add(tcFormaEmissao);
        sptvResultados.getColumns().add(tcFinaLidade);
        sptvResultados.getColumns().add(tcStatusAssinaturaDigital);
        sptvResultados.getColumns().add(tcSituacao);
        sptvResultados.getColumns().add(tcStatusManifestacao);
        sptvResultados.getColumns().add(tcStatusGestao);
        sptvResultados.getColumns().add(tcTipoOrigem);
        sptvResultados.getColumns().add(tcCCE);
        sptvResultados.getColumns().add(tcNaturezaOperacao);
        sptvResultados.getColumns().add(tcChave);
        sptvResultados.getColumns().add(tcPBM);

        // Adds the selection column whose marked rows getSelecionados returns, and shows the table
        // menu button for toggling hidden columns.
        sptvResultados.instalarColunaSelecao();
        sptvResultados.setTableMenuButtonVisible(true);
    }

    private void visualizar() {
        // Without a selected row nothing happens. A row still pending download is downloaded and
        // reloaded from the server first, so the viewer gets the stored document.
        DocumentoIndexado selectedItem = sptvResultados.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            try {
                if (selectedItem.isDownloadPendente()) {
                    svClientSilo.download(selectedItem);
                    selectedItem.setDTO(svClientSilo.selectDocumentoIndexadoPendenteDownload(selectedItem.getChave()));
                }
                TfNfeViewController nFeViewController = new TfNfeViewController();
                open(nFeViewController);
                // The key is handed over after the viewer opens; manterProcessado is true only
                // when the screen is in NFE_ENTRADAS mode.
                nFeViewController.setChave(selectedItem.getChave());

                if (parametrosListar.getModeloPesquisa() == EModeloPesquisa.NFE_ENTRADAS) {
                    nFeViewController.manterProcessado(true);
                } else {
                    nFeViewController.manterProcessado(false);
                }
            } catch (Exception e) {
                // Any failure, including a failed download, is turned into an Sg3EjbException and
                // shown, and the viewer is not opened if the download failed.
                show(Sg3EjbException.getException(e));
            }
        }
    }

    /**
     * Public clear: resets every filter, including the location, and clears the table selection.
     */
    public void limpar() {
        limpar(false);
        sptvResultados.limparSelecao();
    }

    private void limpar(boolean manterLocalArmazenamento) {
        // The mode and location are read before reset, because reset would lose them. The mode is
        // always restored; the location is kept only when asked, which is what the
        // pending-download path needs.
        EModeloPesquisa tipoTelaAberta = parametrosListar.getModeloPesquisa();

        ELocalArmazenamentoNotas localArmazenamentoOLD = parametrosListar.getLocalArmazenamentoNotas();
        parametrosListar.reset();

        if (manterLocalArmazenamento) {
            parametrosListar.setLocalArmazenamentoNotas(localArmazenamentoOLD);
        } else {
            // A full clear also removes the "spTemAcao" entry from the Meus CNPJ field's style
            // classes and stylesheets.
            final String temAcao = "spTemAcao";
            sptfMeusCnpj.getStyleClass().removeIf(nome -> nome.equals(temAcao));
            sptfMeusCnpj.getStylesheets().removeIf(nome -> nome.equals(temAcao));
            
        }

        parametrosListar.setModeloPesquisa(tipoTelaAberta);
        spcbManifestacao.getSelectionModel().clearSelection();
        // These three fields and the manifestation combo are not bound to the model, so reset does
        // not clear them and they are cleared here.
        sptfMeusCnpj.setText("");
        sptfProduto.setText("");
        sptfDocumentoOposto.setText("");
        
        sptvResultados.setItems(FXCollections.observableArrayList());
        sptvResultados.limparSelecao();
        // Ends with focus on the control chosen by the mode.
        firstFocus.requestFocus();
    }

    private void download() {
        // Works on the rows marked in the selection column; with none marked, only an alert is
        // shown.
        List<DocumentoIndexado> selecionados = sptvResultados.getSelecionados();
        if (selecionados.isEmpty()) {
            showAlerta("Selecione pelo menos um documento fiscal.");
        } else {
            DirectoryChooser directoryChooser = new DirectoryChooser();
            // Cancelling the folder dialog returns null, and then nothing is written.
            File dir = directoryChooser.showDialog(null);

            if (dir != null) {
                boolean falhou = false;
                for (DocumentoIndexado selecionado : selecionados) {
                    // Each document's XML is fetched by its key and written in UTF-8 to a file
                    // named after that key.
                    String selectXml = svClientSilo.selectXml(selecionado.getChave());
                    try {
                        File newFile = new File(dir.toString() + File.separator + selecionado.getChave() + ".xml");
                        // Existing files are never overwritten: if KEY.xml exists the name becomes
                        // KEY(1).xml, then KEY(2).xml, and so on until a free name is found.
                        int tentativas = 0;
                        // Avoids overwriting an existing file by appending a counter to the name
                        while (newFile.exists()) {
                            newFile = new File(dir.toString() + File.separator + selecionado.getChave() + "(" + (++tentativas) + ").xml");
                        }
                        FileOutputStream fos = new FileOutputStream(newFile);
                        fos.write(selectXml.getBytes(StandardCharsets.UTF_8));
                        fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        falhou = true;
                    }
                }
                // One failed file does not stop the others; a single alert at the end reports that
                // not every file was written.
                if (falhou) {
                    showAlerta("Não foi possível gravar todos os arquivos XML.");
                } else {
                    showOperacaoRealizadaComSucesso();
                }
            }
        }
    }

    private void processar() {
        // The marked documents are passed as an array to the processing screen; the control that
        // had focus gets it back when that screen closes.
        List<DocumentoIndexado> selecionados = sptvResultados.getSelecionados();
        if (selecionados.isEmpty()) {
            showAlerta("Selecione pelo menos um documento fiscal.");
        } else {
            TfProcessamentoController processamentoController = new TfProcessamentoController();

            Node focusOwner = getScene().getFocusOwner();
            processamentoController.addExitListener(() -> {
                focusOwner.requestFocus();
            });

            processamentoController.setDocumentoIndexado(selecionados.toArray(new DocumentoIndexado[0]));
            open(processamentoController);
        }
    }

    private void selecionarMeusCNPJ() {
        // The current field text is given to the picker as its starting value, and the field is
        // changed only when the picker ends with SELECIONADO.
        TpSelecaoEmpresaController selecaoEmpresaController = new TpSelecaoEmpresaController();
        selecaoEmpresaController.set(sptfMeusCnpj.getText());
        open(selecaoEmpresaController);
        selecaoEmpresaController.addOnSucceeded((SlayerPesqRetorno<String> e) -> {
            if (e.getExitStatus() == SlayerPesqExitStatus.SELECIONADO) {
                sptfMeusCnpj.setText(e.getValor());
            }
        });
    }

    /**
     * Opens the key dialog with the doc property and the current mode. When it closes, focus
     * returns to the previous control, and if a document with a key came back, that key is set as
     * a one-shot filter and a search runs; the search handlers clear the key again.
     */
    public void pesquisarPorChave() {
        TpChaveController pesquisaChave = new TpChaveController();
        doc.set(null);
        pesquisaChave.setDocumentoIndexadoRetorno(doc, parametrosListar.getModeloPesquisa());
        
        Node focusOwner = getScene().getFocusOwner();
        pesquisaChave.addExitListener(() -> {
            sptvResultados.limparSelecao();
            focusOwner.requestFocus();
            if (doc.get() != null && doc.get().getChave() != null) {
                parametrosListar.setChave(doc.get().getChave());
                pesquisar();
            }
        });
        open(pesquisaChave);
    }

}
