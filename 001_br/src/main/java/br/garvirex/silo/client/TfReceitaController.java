/*
 * Runs a prescription and sale search screen. The filter inputs are bound to a
 * FiltroPesquisaImagem model, a background service hands that model to
 * SvClientSilo.listarRegistroVenda, and the returned sales fill a tree table with one row per sale
 * and its items beneath. Enter or a double click on a row runs a second service that finds the
 * sale behind the row and opens TfImagemController for it; closing that form reruns the search.
 * initialize fixes the setup order: model and client, bindings, toolbar, both services, widget
 * behaviour, then columns. The filter model and the result tree are the shared state that limpar
 * resets together.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpCheckBox;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTreeTableView;
import br.sg3.gui.comps.collection.cell.SpTreeTableCellCnpj;
import br.sg3.gui.comps.collection.cell.SpTreeTableCellData;
import br.sg3.gui.comps.input.SpDatePicker;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silo.client.componente.renderer.TreeTableCellEnum;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoAnexoRegistro;
import br.garvirex.silodigital.server.enums.imagem.ESituacaoVenda;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeTableColumn;
import javafx.scene.control.TreeTableView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseButton;

@SlayerTitle(icone = "iconeReceita", titulo = "Receitas")
public class TfReceitaController extends Slayer {

    /**
     * Filter state for the search. Each input is bound to one of its properties in
     * ligaCamposComModelo, and the same object is handed to listarRegistroVenda, so the search
     * reads the values entered through the bound fields.
     */
    private FiltroPesquisaImagem modeloFiltroPesquisaImagem;

    @FXML
    private SpTextField sptfNumeroAutorizacaoFinal;
    @FXML
    private SpTextField sptfReceita;
    @FXML
    private SpTextField sptfPaciente;
    @FXML
    private SpTextField sptfRegistroMinisterioDaSaude;
    @FXML
    private SpTextField sptfVendedor;
    @FXML
    private SpTextField sptfGerente;
    @FXML
    private SpTextField sptfSubstanciaPrincipal;
    @FXML
    private SpTextField sptfProfissional;
    @FXML
    private SpTextField sptfCNPJ;
    @FXML
    private SpTextField sptfNumeroAutorizacaoInicial;
    @FXML
    private SpTextField sptfComprador;
    @FXML
    private SpTextField sptfDCB;
    @FXML
    private SpTextField sptfNumeroGestao;
    @FXML
    private SpTextField sptProduto;
    @FXML
    private SpTextField sptfFarmaceutico;
    @FXML
    private SpTextField sptfLote;
    @FXML
    private SpCheckBox spcbSNGPC;

    @FXML
    private SpDatePicker spdpDataReceitaInicial;
    @FXML
    private SpDatePicker spdpDataReceitaFinal;
    @FXML
    private SpDatePicker spdpDataVendaInicial;
    @FXML
    private SpDatePicker spdpDataVendaFinal;

    @FXML
    private SpComboBox<ESituacaoVenda> spcbSituacao;
    @FXML
    private SpComboBox<EPBM> spcbPBM;
    @FXML
    private SpComboBox<ESituacaoAnexoRegistro> spcbImagem;
    @FXML
    private SpComboBox<ETipoReceita> spcbTipoReceita;

    /**
     * Results tree: a hidden root, one row per sale and, under each sale, one row per sold item.
     * It is rebuilt from scratch by preencherTabela.
     */
    @FXML
    private SpTreeTableView<TreeItemRegistroVenda> spttvResultados;

    @FXML
    private ScrollPane spComponentes;

    /**
     * Server client, used in this class only by the search task.
     */
    private SvClientSilo ejb;
    /**
     * Background service for the search; created in configuraPesquisar and started by pesquisar.
     */
    private SlayerService<List<RegistroVenda>> servicePesquisa;
    /**
     * Background service that resolves the selected sale and opens its image form; started by
     * visualizar.
     */
    private SlayerService<RegistroVenda> serviceVisualizar;
    /**
     * Kept as fields, unlike the other columns, because preencherTabela uses these two as sort
     * keys after each search.
     */
    private TreeTableColumn<TreeItemRegistroVenda, String> tcCNPJ;
    private TreeTableColumn<TreeItemRegistroVenda, Long> tcNumGest;

    /**
     * Called by the FXML loader after injection. The model must exist before ligaCamposComModelo
     * binds to it and before initComponentes adds a listener on it. configuraTabela must run
     * before any search, since preencherTabela sorts by tcCNPJ and tcNumGest.
     */
    @FXML
    private void initialize() {
        modeloFiltroPesquisaImagem = new FiltroPesquisaImagem();
        ejb = new SvClientSilo();

        ligaCamposComModelo();
        adicionaBotoesNoToolBar();

        configuraPesquisar();
        configuraVisualizar();
        initComponentes();
        configuraTabela();
    }

    /**
     * Runs after the window is opened and calls setTamanhoMinino with 380 by 380.
     */
    @Override
    public void postOpen() {
        setTamanhoMinino(380, 380);
    }

    /**
     * Toolbar order is Limpar, Pesquisar, then Novo and the close button. The Novo action is
     * always built but only added when the logged-in user has isPermitirManutencao, so users
     * without it get no Novo button.
     */
    private void adicionaBotoesNoToolBar() {
        addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::limpar));
        addtoolBarButton(new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));
        SlayerAction slayerAction = new SlayerAction("_Novo", EToolbarIcon.ICO_NOVO.getPath(), this::abrirTelaImagem);
        if (Sessao.getUsuarioLogado().isPermitirManutencao()) {
            addtoolBarButton(slayerAction);
        }
        addtoolBarButtonFechar();
    }

    /**
     * Fills each enum combo with all constants of its enum. Both the dropdown list cells and the
     * closed-combo button cell render through ComboListCellEnum, so a value looks the same in
     * either place.
     */
    private void initComponentes() {
        setMaximizado(true);
        spcbImagem.getItems().addAll(ESituacaoAnexoRegistro.values());
        spcbImagem.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbImagem.setButtonCell(new ComboListCellEnum<>());

        spcbTipoReceita.getItems().addAll(ETipoReceita.values());
        spcbTipoReceita.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbTipoReceita.setButtonCell(new ComboListCellEnum<>());

        spcbPBM.getItems().addAll(EPBM.values());
        spcbPBM.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbPBM.setButtonCell(new ComboListCellEnum<>());

        spcbSituacao.getItems().addAll(ESituacaoVenda.values());
        spcbSituacao.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbSituacao.setButtonCell(new ComboListCellEnum<>());
        // Enter on the situation combo starts the search directly.
        spcbSituacao.putKeyAction(KeyCode.ENTER, this::pesquisar);

        // In the CNPJ field, Escape closes the window and F2 opens the company picker.
        sptfCNPJ.putKeyAction(KeyCode.ESCAPE, this::close);
        sptfCNPJ.putKeyAction(KeyCode.F2, this::pesquisarCnpj);
        // Unconstrained resizing keeps each column at its own width instead of fitting them all
        // into the view's width, so wide result sets scroll horizontally.
        spttvResultados.setColumnResizePolicy(TreeTableView.UNCONSTRAINED_RESIZE_POLICY);
        spttvResultados.putKeyAction(KeyCode.ENTER, this::visualizar);
        // Only a primary-button click with a count above one opens the record; single clicks just
        // select a row.
        spttvResultados.setOnMouseClicked(mouseEvent -> {
            if (mouseEvent.getButton() == MouseButton.PRIMARY) {
                if (mouseEvent.getClickCount() > 1) {
                    visualizar();
                }
            }
        });

        // Backspace on the results clears both the filter and the table, the same as the Limpar
        // button.
        spttvResultados.putKeyAction(KeyCode.BACK_SPACE, this::limpar);
        // Keeps the management-number field to digits and commas. When the property changes, the
        // text is set to the value with every other character removed, e.g. "12a,3-4" becomes
        // "12,34"; a null value clears the field. If setting the text feeds back into the
        // property, the cleaned value cleans to itself, so the change stops there.
        modeloFiltroPesquisaImagem.numeroGestaoProperty().addListener((observable, oldValue, newValue) -> sptfNumeroGestao.setText(newValue == null ? null : newValue.replaceAll("[^0-9,]", "")));
    }

    private void configuraVisualizar() {
        // The task resolves the record to open from the selected tree row. When the selected row's
        // wrapper yields no RegistroVenda, the parent row's sale is used instead, so selecting an
        // item line opens the sale it belongs to.
        serviceVisualizar = new SlayerService<>(this, () -> {
            TreeItem<TreeItemRegistroVenda> selectedItem = spttvResultados.getSelectionModel().getSelectedItem();
            TreeItemRegistroVenda tirv = selectedItem.getValue();
            RegistroVenda registroVenda = null;
            if (tirv != null) {
                registroVenda = tirv.getRegistroVenda();
                if (registroVenda == null) {
                    tirv = selectedItem.getParent().getValue();
                    registroVenda = tirv.getRegistroVenda();

                }
            }

            // The result is read from tirv, which points at the parent row's wrapper when the
            // climb to the parent happened.
            return tirv.getRegistroVenda();
        });
        // Errors from the task are shown to the user, and no form is opened.
        serviceVisualizar.addOnFailed(event -> show(event));

        // On success, opens the image form first and then passes it the sale's ID and CNPJ.
        // Closing that form, with or without saving, reruns the search so the table reflects any
        // change.
        serviceVisualizar.addOnSucceeded(event -> {
            try {
                TfImagemController imagemController = new TfImagemController();
                open(imagemController);
                RegistroVenda rv = (RegistroVenda) event.getSource().getValue();
                imagemController.setRegistroVenda(rv.getID(), rv.getCNPJ());
                imagemController.addExitListener(this::pesquisar);
            } catch (Exception e) {
                show(Sg3EjbException.getException(e));
            }
        });
    }

    private void configuraPesquisar() {
        // The task sends the whole filter model to the server and returns the matching sales, each
        // with its items.
        servicePesquisa = new SlayerService<>(this, () -> {

            return ejb.listarRegistroVenda(modeloFiltroPesquisaImagem);
        });
        // On failure the error is shown and the old rows are removed, so stale results do not stay
        // on screen after a failed query.
        servicePesquisa.addOnFailed(e -> {
            show(e);
            limparTreeTable();
        });
        // On success the tree is rebuilt from the list. With at least one sale, focus moves to the
        // table and row 0 (the first sale, since the root is hidden) is selected, so Enter can
        // open it at once. With none, the table is emptied and an alert says nothing matched the
        // filter.
        servicePesquisa.addOnSucceeded(e -> {
            List<RegistroVenda> list = (List<RegistroVenda>) e.getSource().getValue();
            preencherTabela(list);
            if (list.size() > 0) {
                spttvResultados.requestFocus();
                spttvResultados.getSelectionModel().select(0);
                showConsultaEfetuadaComSucesso();
            } else {
                limparTreeTable();
                showAlerta("Não há resultado para o filtro informado.");
            }

        });
    }

    /**
     * Registers the filter model with the form, then ties each input to its property. The binding
     * type follows the widget kind: STRING for text fields, LOCAL_DATE for date pickers,
     * OBJETO_COMBO_BOX for enum combos and OBJETO_CHECK_BOX for the SNGPC box. A new filter input
     * needs a line here as well as a property in FiltroPesquisaImagem, or the search will not see
     * it.
     */
    private void ligaCamposComModelo() {
        registrarModelo(modeloFiltroPesquisaImagem);
        registraComponente(ETipoBinding.STRING, sptfCNPJ, modeloFiltroPesquisaImagem.cnpjProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbImagem, modeloFiltroPesquisaImagem.situacaoAnexoRegistroProperty());
        registraComponente(ETipoBinding.OBJETO_CHECK_BOX, spcbSNGPC, modeloFiltroPesquisaImagem.sngpcProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbTipoReceita, modeloFiltroPesquisaImagem.tipoReceitaProperty());
        registraComponente(ETipoBinding.STRING, sptfReceita, modeloFiltroPesquisaImagem.receitaProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbPBM, modeloFiltroPesquisaImagem.pbmProperty());
        registraComponente(ETipoBinding.STRING, sptfNumeroAutorizacaoInicial, modeloFiltroPesquisaImagem.numeroAutorizacaoInicialProperty());
        registraComponente(ETipoBinding.STRING, sptfNumeroAutorizacaoFinal, modeloFiltroPesquisaImagem.numeroAutorizacaoFinalProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpDataVendaInicial, modeloFiltroPesquisaImagem.dataVendaInicialProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpDataVendaFinal, modeloFiltroPesquisaImagem.dataVendaFinalProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpDataReceitaInicial, modeloFiltroPesquisaImagem.dataReceitaInicialProperty());
        registraComponente(ETipoBinding.LOCAL_DATE, spdpDataReceitaFinal, modeloFiltroPesquisaImagem.dataReceitaFinalProperty());
        // The management-number text bound here is the one the listener in initComponentes
        // rewrites.
        registraComponente(ETipoBinding.STRING, sptfNumeroGestao, modeloFiltroPesquisaImagem.numeroGestaoProperty());
        registraComponente(ETipoBinding.STRING, sptProduto, modeloFiltroPesquisaImagem.produtoProperty());
        registraComponente(ETipoBinding.STRING, sptfLote, modeloFiltroPesquisaImagem.loteProperty());
        registraComponente(ETipoBinding.STRING, sptfRegistroMinisterioDaSaude, modeloFiltroPesquisaImagem.registroMinisteriaSaudeProperty());
        registraComponente(ETipoBinding.STRING, sptfDCB, modeloFiltroPesquisaImagem.dcbProperty());
        registraComponente(ETipoBinding.STRING, sptfSubstanciaPrincipal, modeloFiltroPesquisaImagem.substanciaPrincipalProperty());
        registraComponente(ETipoBinding.STRING, sptfComprador, modeloFiltroPesquisaImagem.compradorProperty());
        registraComponente(ETipoBinding.STRING, sptfPaciente, modeloFiltroPesquisaImagem.pacienteProperty());
        registraComponente(ETipoBinding.STRING, sptfFarmaceutico, modeloFiltroPesquisaImagem.farmaceuticoProperty());
        registraComponente(ETipoBinding.STRING, sptfGerente, modeloFiltroPesquisaImagem.gerenteProperty());
        registraComponente(ETipoBinding.STRING, sptfVendedor, modeloFiltroPesquisaImagem.vendedorProperty());
        registraComponente(ETipoBinding.STRING, sptfProfissional, modeloFiltroPesquisaImagem.profissionalProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbSituacao, modeloFiltroPesquisaImagem.situacaoProperty());
    }

    /**
     * Builds all 22 result columns in code. Each cell value factory goes from the tree row to its
     * TreeItemRegistroVenda wrapper and returns one of its properties, so cells follow property
     * changes on the wrapper. Columns with no setCellFactory use the default cell, which shows the
     * value's toString.
     */
    private void configuraTabela() {
        tcCNPJ = new TreeTableColumn<>("CNPJ");
        TreeTableColumn<TreeItemRegistroVenda, ESituacaoAnexoRegistro> tcImagemSituacao = new TreeTableColumn<>("Imagens");
        TreeTableColumn<TreeItemRegistroVenda, String> tcReceita = new TreeTableColumn<>("Receita");
        TreeTableColumn<TreeItemRegistroVenda, ETipoReceita> tcTipoReceita = new TreeTableColumn<>("Tipo receita");
        TreeTableColumn<TreeItemRegistroVenda, EPBM> tcPBM = new TreeTableColumn<>("PBM");
        TreeTableColumn<TreeItemRegistroVenda, String> tcAutFarmaciaPopular = new TreeTableColumn<>("Aut. F.P.");
        tcNumGest = new TreeTableColumn<>("Número gestão");
        TreeTableColumn<TreeItemRegistroVenda, Long> tcNumDocFiscal = new TreeTableColumn<>("Número doc. fiscal");
        TreeTableColumn<TreeItemRegistroVenda, String> tcCodPro = new TreeTableColumn<>("Código item (código barras)");
        TreeTableColumn<TreeItemRegistroVenda, String> tcNomeProd = new TreeTableColumn<>("Nome produto");
        TreeTableColumn<TreeItemRegistroVenda, String> tcLote = new TreeTableColumn<>("Lote");
        TreeTableColumn<TreeItemRegistroVenda, Long> tcRMS = new TreeTableColumn<>("Registro do Ministério da Saúde");
        TreeTableColumn<TreeItemRegistroVenda, String> tcDCB = new TreeTableColumn<>("DCB");
        TreeTableColumn<TreeItemRegistroVenda, String> tcSubstanciaPrincipal = new TreeTableColumn<>("Substância principal");
        TreeTableColumn<TreeItemRegistroVenda, ZonedDateTime> tcDataHoraVenda = new TreeTableColumn<>("Data/Hora da venda");
        TreeTableColumn<TreeItemRegistroVenda, LocalDate> tcDataReceita = new TreeTableColumn<>("Data da receita");
        TreeTableColumn<TreeItemRegistroVenda, String> tcComprador = new TreeTableColumn<>("Comprador");
        TreeTableColumn<TreeItemRegistroVenda, String> tcPaciente = new TreeTableColumn<>("Paciente");
        TreeTableColumn<TreeItemRegistroVenda, String> tcProfissional = new TreeTableColumn<>("Profissional");
        TreeTableColumn<TreeItemRegistroVenda, String> tcFarmaceutico = new TreeTableColumn<>("Farmacêutico");
        TreeTableColumn<TreeItemRegistroVenda, String> tcGerente = new TreeTableColumn<>("Gerente");
        TreeTableColumn<TreeItemRegistroVenda, String> tcVendedor = new TreeTableColumn<>("Vendedor");

        tcCNPJ.setCellValueFactory(cdf -> cdf.getValue().getValue().CNPJProperty());
        // CNPJ values are displayed through SpTreeTableCellCnpj, and enum-typed columns through
        // TreeTableCellEnum.
        tcCNPJ.setCellFactory(tc -> new SpTreeTableCellCnpj());
        tcImagemSituacao.setCellValueFactory(cvf -> cvf.getValue().getValue().situacaoAnexoProperty());
        tcImagemSituacao.setCellFactory(tc -> new TreeTableCellEnum<>());
        tcReceita.setCellValueFactory(cvf -> cvf.getValue().getValue().codigoDaReceitaProperty());
        tcReceita.setCellFactory(tc -> new TreeTableCellEnum<>());
        tcNumGest.setCellValueFactory(cvf -> cvf.getValue().getValue().numeroVendaGestaoProperty());
        tcNumDocFiscal.setCellValueFactory(cvf -> cvf.getValue().getValue().numeroVendaProperty());
        tcDataHoraVenda.setCellValueFactory(cvf -> cvf.getValue().getValue().dataHoraVendaProperty());
        // The sale date-time uses the DD_MM_YYYY_HH_MM format, while the prescription date below
        // uses SpTreeTableCellData's default format.
        tcDataHoraVenda.setCellFactory(tc -> new SpTreeTableCellData(SpTreeTableCellData.Formato.DD_MM_YYYY_HH_MM));
        tcComprador.setCellValueFactory(cvf -> cvf.getValue().getValue().compradorDocumentoNomeProperty());
        tcPaciente.setCellValueFactory(cvf -> cvf.getValue().getValue().pacienteDocumentoNomeProperty());
        tcFarmaceutico.setCellValueFactory(cvf -> cvf.getValue().getValue().farmaceuticoCRF_UFNomeProperty());
        tcGerente.setCellValueFactory(cvf -> cvf.getValue().getValue().gerenteCodigoNomeProperty());
        tcDataReceita.setCellValueFactory(cvf -> cvf.getValue().getValue().dataReceitaProperty());
        tcDataReceita.setCellFactory(tc -> new SpTreeTableCellData());
        tcProfissional.setCellValueFactory(cvf -> cvf.getValue().getValue().profissionalCodigoNomeProperty());
        tcVendedor.setCellValueFactory(cvf -> cvf.getValue().getValue().vendedorCodigoNomeProperty());
        tcCodPro.setCellValueFactory(cvf -> cvf.getValue().getValue().codigoDeBarrasItemProperty());
        tcNomeProd.setCellValueFactory(cvf -> cvf.getValue().getValue().descricaoDoItemProperty());
        tcLote.setCellValueFactory(cvf -> cvf.getValue().getValue().loteDoMedicamentoProperty());
        tcRMS.setCellValueFactory(cvf -> cvf.getValue().getValue().registroDoMinisterioDaSaudeProperty());
        tcDCB.setCellValueFactory(cvf -> cvf.getValue().getValue().DCBProperty());
        tcSubstanciaPrincipal.setCellValueFactory(cvf -> cvf.getValue().getValue().substanciaPrincipalProperty());
        tcTipoReceita.setCellValueFactory(cvf -> cvf.getValue().getValue().tipoReceitaProperty());
        tcTipoReceita.setCellFactory(tc -> new TreeTableCellEnum<>());
        tcPBM.setCellValueFactory(cvf -> cvf.getValue().getValue().PBMProperty());
        tcAutFarmaciaPopular.setCellValueFactory(cvf -> cvf.getValue().getValue().numeroAutorizacaoFarmaciaPopularProperty());

        // Display order comes from this add order, not from the declarations above. CNPJ,
        // management number and fiscal document lead, then item and prescription data, then
        // people.
        spttvResultados.getColumns().add(tcCNPJ);
        spttvResultados.getColumns().add(tcNumGest);
        spttvResultados.getColumns().add(tcNumDocFiscal);
        spttvResultados.getColumns().add(tcCodPro);
        spttvResultados.getColumns().add(tcNomeProd);
        spttvResultados.getColumns().add(tcImagemSituacao);
        spttvResultados.getColumns().add(tcReceita);
        spttvResultados.getColumns().add(tcTipoReceita);
        spttvResultados.getColumns().add(tcPBM);
        spttvResultados.getColumns().add(tcAutFarmaciaPopular);
        spttvResultados.getColumns().add(tcLote);
        spttvResultados.getColumns().add(tcRMS);
        spttvResultados.getColumns().add(tcDCB);
        spttvResultados.getColumns().add(tcSubstanciaPrincipal);
        spttvResultados.getColumns().add(tcDataHoraVenda);
        spttvResultados.getColumns().add(tcDataReceita);
        spttvResultados.getColumns().add(tcComprador);
        spttvResultados.getColumns().add(tcPaciente);
        spttvResultados.getColumns().add(tcProfissional);
        spttvResultados.getColumns().add(tcFarmaceutico);
        spttvResultados.getColumns().add(tcGerente);
        spttvResultados.getColumns().add(tcVendedor);

        // The table menu button lets the user show the columns hidden below.
        spttvResultados.setTableMenuButtonVisible(true);

        // Seta o tamanho base de cada coluna.
        tcCNPJ.setPrefWidth(135);
        // Widths are in pixels. The fiscal document, item code and lot columns get no width here
        // and keep the default.
        tcImagemSituacao.setPrefWidth(80);
        tcReceita.setPrefWidth(100);
        tcTipoReceita.setPrefWidth(120);
        tcPBM.setPrefWidth(120);
        tcAutFarmaciaPopular.setPrefWidth(100);
        tcNumGest.setPrefWidth(100);
        tcNomeProd.setPrefWidth(150);
        tcRMS.setPrefWidth(200);
        tcDCB.setPrefWidth(60);
        tcSubstanciaPrincipal.setPrefWidth(120);
        tcDataHoraVenda.setPrefWidth(100);
        tcDataReceita.setPrefWidth(100);
        tcComprador.setPrefWidth(150);
        tcPaciente.setPrefWidth(150);
        tcProfissional.setPrefWidth(150);
        tcFarmaceutico.setPrefWidth(150);
        tcGerente.setPrefWidth(150);
        tcVendedor.setPrefWidth(150);

        // Seta se a coluna é visivel ou não.
        tcProfissional.setVisible(false);
        // Nine of the 22 columns start hidden, so 13 show by default; the user can reveal the rest
        // through the menu button.
        tcDCB.setVisible(false);
        tcRMS.setVisible(false);
        tcSubstanciaPrincipal.setVisible(false);
        tcDataReceita.setVisible(false);
        tcPaciente.setVisible(false);
        tcFarmaceutico.setVisible(false);
        tcGerente.setVisible(false);
        tcVendedor.setVisible(false);
    }

    /**
     * Starts the open service. Bound to Enter and to a double click on the results.
     */
    private void visualizar() {
        serviceVisualizar.fire();
    }

    /**
     * Starts the search service. Besides the toolbar and Enter on the situation combo, it is the
     * exit listener of image forms opened from here.
     */
    public void pesquisar() {
        servicePesquisa.fire();
    }

    /**
     * Resets the screen in three steps: messages, the filter model via setDTO(null), and the
     * result rows.
     */
    public void limpar() {
        clearMessage();
        modeloFiltroPesquisaImagem.setDTO(null);
        limparTreeTable();
    }

    /**
     * Before the first search the table has no root, hence the null check. Afterwards only the
     * rows under the root are removed, and the root stays until the next preencherTabela replaces
     * it.
     */
    private void limparTreeTable() {
        if (spttvResultados.getRoot() != null) {
            spttvResultados.getRoot().getChildren().clear();
        }
    }

    /**
     * The listener is added before the picker opens. Only a SELECIONADO exit copies the chosen
     * value into the CNPJ field, which is bound to cnpjProperty. Any other exit leaves the field
     * unchanged.
     */
    private void pesquisarCnpj() {
        TpSelecaoEmpresaController telaPesquisa = new TpSelecaoEmpresaController();
        telaPesquisa.addOnSucceeded(e -> {
            if (e.getExitStatus() == SlayerPesqExitStatus.SELECIONADO) {
                sptfCNPJ.setText(e.getValor());
            }
        });
        open(telaPesquisa);
    }

    /**
     * Opens a blank image form. Unlike the visualizar path, the list is refreshed only if the form
     * reports isSave() on exit, so closing without saving keeps the current results and selection.
     */
    private void abrirTelaImagem() {
        TfImagemController tfImagemController = new TfImagemController();
        open(tfImagemController);
        tfImagemController.addExitListener(() -> {
            if (tfImagemController.isSave()) {
                pesquisar();
            }
        });
    }

    /**
     * Builds a fresh three-level tree and replaces the old root. The root wraps an empty
     * RegistroVenda and is hidden by setShowRoot(false). Each sale becomes a row and each of its
     * ItemVenda a child row, with sale rows expanded so their items are visible at once.
     */
    private void preencherTabela(List<RegistroVenda> res) {
        TreeItem<TreeItemRegistroVenda> root = new TreeItem<>(new TreeItemRegistroVenda(new RegistroVenda()));
        root.setExpanded(true);
        for (RegistroVenda registroVenda : res) {
            TreeItem<TreeItemRegistroVenda> treeItemRegistroVenda = new TreeItem<>(new TreeItemRegistroVenda(registroVenda));

            for (ItemVenda itemVenda : registroVenda.getItens()) {
                TreeItemRegistroVenda tiRV = new TreeItemRegistroVenda(itemVenda);
                TreeItem<TreeItemRegistroVenda> tiItem = new TreeItem<>(tiRV);
                treeItemRegistroVenda.getChildren().add(tiItem);
            }
            treeItemRegistroVenda.setExpanded(true);
            root.getChildren().add(treeItemRegistroVenda);
        }
        spttvResultados.setShowRoot(false);
        spttvResultados.setRoot(root);
        // Rows are ordered by CNPJ, then by management number. For example, sales (A, 5), (B, 1)
        // and (A, 2) show as (A, 2), (A, 5), (B, 1).
        spttvResultados.getSortOrder().add(tcCNPJ);
        spttvResultados.getSortOrder().add(tcNumGest);
        spttvResultados.sort();
    }

}
