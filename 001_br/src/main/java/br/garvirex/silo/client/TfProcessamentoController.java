/*
 * Screen that applies one chosen gestão status and/or one chosen manifestação status to a batch of
 * indexed documents and sends the changes to the server in a single update. initialize builds the
 * client, combos, table and the background service, and setDocumentoIndexado must then load the
 * documents, which fills the table and narrows the manifestação choices. processar fires the
 * service, which reads both combos and listDocs, changes each document's statuses in memory,
 * builds a map from each document's VO to its new status text and calls svClientSilo.update. On
 * success the window closes; on failure the error is shown.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellData;
import br.sg3.gui.comps.collection.cell.SpTableCellMonetario;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silo.client.componente.renderer.TableCellEnum;
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.UploadNFeVO;

import java.math.BigDecimal;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;

@SlayerTitle(titulo = "Processamento", icone = "processamento")
class TfProcessamentoController extends Slayer {

    /**
     * Holds the batch given to setDocumentoIndexado; the same list is the table's items and is
     * what the service iterates when processing.
     */
    private ObservableList<DocumentoIndexado> listDocs = FXCollections.observableArrayList();

    @FXML
    private SpComboBox<EStatusGestao> spcbGestao;

    @FXML
    private SpComboBox<EStatusManifestacao> spcbManifestacao;

    @FXML
    private SpTableView<DocumentoIndexado> sptvDocumentos;

    private SvClientSilo svClientSilo;

    /**
     * Built once in configuraProcessar and fired only by processar, which is wired to the toolbar
     * button and ENTER key only when the user may manifest.
     */
    private SlayerService<Void> salvarEIndexarNFe;

    @FXML
    private void initialize() {

        svClientSilo = new SvClientSilo();

        registraComponente(spcbManifestacao);
        registraComponente(spcbGestao);
        registraComponente(sptvDocumentos);
        this.addtoolBarButtonFechar();
        // ESC on the manifestação combo closes the window without processing.
        this.spcbManifestacao.putKeyAction(KeyCode.ESCAPE, this::close);

        spcbGestao.setCellFactory(list -> new ComboListCellEnum<>());
        spcbGestao.setButtonCell(new ComboListCellEnum<>());
        spcbGestao.getItems().addAll(EStatusGestao.values());

        spcbManifestacao.setCellFactory(list -> new ComboListCellEnum<>());
        spcbManifestacao.setButtonCell(new ComboListCellEnum<>());
        spcbManifestacao.getItems().setAll(EStatusManifestacao.values());
        // DESCONHECIDO is never offered as a target; this list is replaced later by
        // setDocumentoIndexado, which also never includes it.
        spcbManifestacao.getItems().remove(EStatusManifestacao.DESCONHECIDO);

        // Without this permission there is no button or ENTER binding, so the screen only displays
        // the documents.
        if (Sessao.getUsuarioLogado().isPermitirManifestar()) {
            this.addtoolBarButton(new SlayerAction("_Processar", EToolbarIcon.ICO_OK.getPath(), this::processar));
            spcbGestao.putKeyAction(KeyCode.ENTER, this::processar);
        }

        this.configurarTabela();
        this.configuraProcessar();

    }

    /**
     * Runs after the window opens: maximizes it and sets a 550 by 330 minimum size.
     */
    @Override
    public void postOpen() {
        this.setMaximizado(true);
        this.setTamanhoMinino(550, 330);
    }

    /**
     * Builds the columns; the left-to-right order seen by the user is the order of the add calls
     * at the end, not the declaration order here.
     */
    private void configurarTabela() {
        TableColumn<DocumentoIndexado, String> chave = new TableColumn<>("Chave");
        chave.setCellValueFactory(cdf -> {
            String chaveFormatada = TfNfeViewUtil.formataChaveDeAcesso(cdf.getValue().getChave());
            return new SimpleStringProperty(chaveFormatada);
        });
        chave.setPrefWidth(310);

        TableColumn<DocumentoIndexado, Integer> serie = new TableColumn<>("Série");
        serie.setCellFactory(column -> new SpTableCellNumero());
        serie.setCellValueFactory(cdf -> cdf.getValue().serieProperty());
        serie.setPrefWidth(50);

        TableColumn<DocumentoIndexado, String> emitente = new TableColumn<>("CNPJ emitente");
        emitente.setCellValueFactory(cdf -> {
            String doc = cdf.getValue().getCnpjEmissor();
            String docFormatado = null;
            if (doc != null) {
                // Values shorter than 14 characters are formatted as CPF and the rest as CNPJ,
                // e.g. an 11-digit value goes to formatarCPF and a 14-digit one to formatarCNPJ; a
                // null value leaves the cell empty.
                if (doc.length() < 14) {
                    docFormatado = TfNfeViewUtil.formatarCPF(doc);
                }
                else {
                    docFormatado = TfNfeViewUtil.formatarCNPJ(doc);
                }
            }
            return new SimpleStringProperty(docFormatado);
        });
        emitente.setPrefWidth(110);


        TableColumn<DocumentoIndexado, String> razaoEmitente = new TableColumn<>("Razão social emitente");
        razaoEmitente.setCellValueFactory(cdf -> cdf.getValue().razaoEmitenteProperty());
        razaoEmitente.setPrefWidth(150);

        TableColumn<DocumentoIndexado, String> destinatario = new TableColumn<>("CNPJ destinatário");
        destinatario.setCellValueFactory(cdf -> {
            String doc = cdf.getValue().getCnpjDestinatario();
            String docFormatado = null;
            if (doc != null) {
                // Same CPF/CNPJ choice as the emitter column, applied to the recipient document.
                if (doc.length() < 14) {
                    docFormatado = TfNfeViewUtil.formatarCPF(doc);
                }
                else {
                    docFormatado = TfNfeViewUtil.formatarCNPJ(doc);
                }
            }
            return new SimpleStringProperty(docFormatado);
        });
        destinatario.setPrefWidth(110);

        TableColumn<DocumentoIndexado, String> razaoDestinatario = new TableColumn<>("Razão social destinatário");
        razaoDestinatario.setCellValueFactory(cdf -> cdf.getValue().razaoDestinatarioProperty());
        razaoDestinatario.setPrefWidth(150);
        TableColumn<DocumentoIndexado, Long> numeroNota = new TableColumn<>("Número nota");
        numeroNota.setCellValueFactory(cdf -> cdf.getValue().numeroProperty());

        TableColumn<DocumentoIndexado, ZonedDateTime> dataEmissao = new TableColumn<>("Emissão");
        dataEmissao.setCellFactory(column -> new SpTableCellData());
        dataEmissao.setCellValueFactory(cdf -> cdf.getValue().dataEmissaoProperty());

        TableColumn<DocumentoIndexado, BigDecimal> valor = new TableColumn<>("Valor");
        valor.setCellFactory(column -> new SpTableCellMonetario());
        valor.setCellValueFactory(cdf -> cdf.getValue().valorProperty());

        TableColumn<DocumentoIndexado, EModeloDocumento> tipoModelo = new TableColumn<>("Mod");
        tipoModelo.setCellValueFactory(cdf -> cdf.getValue().tipoModeloProperty());
        tipoModelo.setCellFactory(column -> new TableCellEnum<>());
        tipoModelo.setPrefWidth(35);

        TableColumn<DocumentoIndexado, EStatusManifestacao> statusManifestacao = new TableColumn<>("MD");
        statusManifestacao.setCellValueFactory(cdf -> cdf.getValue().statusManifestacaoProperty());
        statusManifestacao.setCellFactory(column -> new TableCellEnum<>());
        statusManifestacao.setPrefWidth(35);

        TableColumn<DocumentoIndexado, EStatusGestao> statusGestao = new TableColumn<>("Gest");
        statusGestao.setCellValueFactory(cdf -> cdf.getValue().statusGestaoProperty());
        statusGestao.setCellFactory(column -> new TableCellEnum<>());
        statusGestao.setPrefWidth(35);

        TableColumn<DocumentoIndexado, EStatusAssinaturaDigital> statusAssinaturaDigital = new TableColumn<>("AD");
        statusAssinaturaDigital.setCellValueFactory(cdf -> cdf.getValue().statusAssinaturaDigitalProperty());
        statusAssinaturaDigital.setCellFactory(column -> new TableCellEnum<>());
        statusAssinaturaDigital.setPrefWidth(35);

        TableColumn<DocumentoIndexado, EOrigemDocumento> tipoOrigem = new TableColumn<>("Orig");
        tipoOrigem.setCellValueFactory(cdf -> cdf.getValue().tipoOrigemProperty());
        tipoOrigem.setCellFactory(column -> new TableCellEnum<>());
        tipoOrigem.setPrefWidth(35);

        //Adiciona as colunas
        sptvDocumentos.getColumns().add(statusManifestacao);
        // Status columns come first, the access key last.
        sptvDocumentos.getColumns().add(statusGestao);
        sptvDocumentos.getColumns().add(emitente);
        sptvDocumentos.getColumns().add(razaoEmitente);
        sptvDocumentos.getColumns().add(destinatario);
        sptvDocumentos.getColumns().add(razaoDestinatario);
        sptvDocumentos.getColumns().add(numeroNota);
        sptvDocumentos.getColumns().add(tipoModelo);
        sptvDocumentos.getColumns().add(serie);
        sptvDocumentos.getColumns().add(valor);
        sptvDocumentos.getColumns().add(dataEmissao);
        sptvDocumentos.getColumns().add(statusAssinaturaDigital);
        sptvDocumentos.getColumns().add(tipoOrigem);
        sptvDocumentos.getColumns().add(chave);

    }

    /**
     * The task body validates the combos, moves each document to its new statuses grouped by
     * previous state, then sends one update; success closes the screen and failure shows the
     * error.
     */
    private void configuraProcessar() {
        salvarEIndexarNFe = new SlayerService<>(this, () -> {

            // At least one of the two combos must be chosen; otherwise focus goes to the
            // manifestação combo and the task ends with an alert-type exception before any
            // document is touched.
            if (spcbManifestacao.getSelectionModel().getSelectedItem() == null
                && spcbGestao.getSelectionModel().getSelectedItem() == null) {
                spcbManifestacao.requestFocus();
                throw new Sg3EjbException(0, "Selecione gestão ou manifestação.", Sg3EjbExceptionType.ALERTA);
            }


            // Buckets keyed by the document's status before the change, so each list holds the
            // documents that moved away from that status.
            Map<EStatusManifestacao, List<DocumentoIndexado>> aFazerManifestacao = new HashMap<>();
            aFazerManifestacao.put(EStatusManifestacao.CIENCIA_DA_OPERACAO, new ArrayList<DocumentoIndexado>());
            aFazerManifestacao.put(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO, new ArrayList<DocumentoIndexado>());
            aFazerManifestacao.put(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO, new ArrayList<DocumentoIndexado>());
            aFazerManifestacao.put(EStatusManifestacao.OPERACAO_NAO_REALIZADA, new ArrayList<DocumentoIndexado>());
            aFazerManifestacao.put(EStatusManifestacao.DESCONHECIDO, new ArrayList<DocumentoIndexado>());

            Map<EStatusGestao, List<DocumentoIndexado>> aFazerGestao = new HashMap<>();
            aFazerGestao.put(EStatusGestao.PENDENTE, new ArrayList<DocumentoIndexado>());
            aFazerGestao.put(EStatusGestao.PROCESSADO, new ArrayList<DocumentoIndexado>());

            // Statuses are set on the documents as they are bucketed, before the update is sent.
            for (DocumentoIndexado doc : listDocs) {

                // A chosen gestão status is applied to every document, with no check of its
                // current gestão status.
                if (spcbGestao.getSelectionModel().getSelectedItem() != null) {
                    aFazerGestao.get(spcbGestao.getSelectionModel().getSelectedItem()).add(doc);
                    doc.setStatusGestao(spcbGestao.getSelectionModel().getSelectedItem());
                }

                EStatusManifestacao manisfestacaoSelecionado = spcbManifestacao.getSelectionModel().getSelectedItem();
                if(manisfestacaoSelecionado != null){
                    // Manifestação only changes along allowed moves: DESCONHECIDO accepts any
                    // choice, CIENCIA_DA_OPERACAO accepts any other than itself and DESCONHECIDO,
                    // and the three final states only move between each other. For example,
                    // choosing CONFIRMACAO_DA_OPERACAO moves a CIENCIA doc but leaves a
                    // CONFIRMACAO doc out of every bucket, so it is not sent.
                    switch (doc.getStatusManifestacao()) {
                        case DESCONHECIDO:
                            doc.setStatusManifestacao(manisfestacaoSelecionado);
                            aFazerManifestacao.get(EStatusManifestacao.DESCONHECIDO).add(doc);
                            break;
                        case CIENCIA_DA_OPERACAO:
                            // From ciência, the remaining three final states are accepted.
                            if (manisfestacaoSelecionado!= EStatusManifestacao.DESCONHECIDO && manisfestacaoSelecionado!= EStatusManifestacao.CIENCIA_DA_OPERACAO) {
                                doc.setStatusManifestacao(manisfestacaoSelecionado);
                                aFazerManifestacao.get(EStatusManifestacao.CIENCIA_DA_OPERACAO).add(doc);
                            }
                            break;
                        case CONFIRMACAO_DA_OPERACAO:
                            // From confirmação, only the two other final states are accepted.
                            if (manisfestacaoSelecionado == EStatusManifestacao.OPERACAO_NAO_REALIZADA
                                || manisfestacaoSelecionado == EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO) {
                                doc.setStatusManifestacao(manisfestacaoSelecionado);
                                aFazerManifestacao.get(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO).add(doc);
                            }
                            break;
                        case OPERACAO_NAO_REALIZADA:
                            // From operação não realizada, only confirmação or desconhecimento are
                            // accepted.
                            if (manisfestacaoSelecionado == EStatusManifestacao.CONFIRMACAO_DA_OPERACAO
                                || manisfestacaoSelecionado == EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO) {
                                doc.setStatusManifestacao(manisfestacaoSelecionado);
                                aFazerManifestacao.get(EStatusManifestacao.OPERACAO_NAO_REALIZADA).add(doc);
                            }
                            break;
                        case DESCONHECIMENTO_DA_OPERACAO:
                            // From desconhecimento, only confirmação or operação não realizada are
                            // accepted.
                            if (manisfestacaoSelecionado == EStatusManifestacao.CONFIRMACAO_DA_OPERACAO
                                || manisfestacaoSelecionado == EStatusManifestacao.OPERACAO_NAO_REALIZADA) {
                                doc.setStatusManifestacao(manisfestacaoSelecionado);
                                aFazerManifestacao.get(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO).add(doc);
                            }
                            break;
                    }
                }
            }

            UploadNFeVO update = new UploadNFeVO();
            // Maps each changed document's VO to its new status text, built fresh by toDTO on each
            // put.
            Map<DocumentoIndexadoVO, String> aSerAtualizado = new HashMap<>();
            // Manifestação entries are put first; each bucket list is read via the enum values, so
            // every value must have a bucket in aFazerManifestacao.
            for (EStatusManifestacao status : EStatusManifestacao.values()) {
                for (DocumentoIndexado doc : aFazerManifestacao.get(status)) {
                    aSerAtualizado.put(doc.toDTO(), doc.getStatusManifestacao().toString());
                }
            }
            // Gestão entries are put after manifestação ones, so when a VO key compares equal to
            // one already present its value becomes the gestão status text.
            for (EStatusGestao status : EStatusGestao.values()) {
                for (DocumentoIndexado doc : aFazerGestao.get(status)) {
                    aSerAtualizado.put(doc.toDTO(), doc.getStatusGestao().toString());
                }
            }
            update.setNfes(aSerAtualizado);
            svClientSilo.update(update);
            return null;
        });
        // Errors from the task, including the missing-selection alert, are shown to the user and
        // the window stays open.
        salvarEIndexarNFe.addOnFailed(e -> this.show(e));
        salvarEIndexarNFe.addOnSucceeded(e -> this.close());
    }

    /**
     * Replaces the batch and narrows the manifestação combo to the targets allowed for the
     * statuses present; an empty call leaves the table and the combo empty.
     */
    public void setDocumentoIndexado(DocumentoIndexado... docs) {
        this.listDocs.setAll(docs);
        this.sptvDocumentos.setItems(listDocs);

        // Collects the current manifestação status of each document so each present state can add
        // its allowed targets below.
        List<EStatusManifestacao> tiposQueVeio = listDocs.stream().map(doc -> doc.getStatusManifestacao()).collect(Collectors.toList());
        // Used as a set: each status maps to itself, so a target allowed by several present states
        // appears once; the combo order follows HashMap iteration, not enum order.
        Map<EStatusManifestacao, EStatusManifestacao> tiposApresentacao = new HashMap<>();
        // An unmanifested document allows all four manifestações, matching the DESCONHECIDO case
        // in the service.
        if (tiposQueVeio.contains(EStatusManifestacao.DESCONHECIDO)) {
            tiposApresentacao.put(EStatusManifestacao.CIENCIA_DA_OPERACAO, EStatusManifestacao.CIENCIA_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO, EStatusManifestacao.CONFIRMACAO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO, EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.OPERACAO_NAO_REALIZADA, EStatusManifestacao.OPERACAO_NAO_REALIZADA);
        }
        // Ciência allows the three final states. E.g. a batch of CIENCIA and CONFIRMACAO docs
        // offers CONFIRMACAO, DESCONHECIMENTO and NAO_REALIZADA.
        if (tiposQueVeio.contains(EStatusManifestacao.CIENCIA_DA_OPERACAO)) {
            tiposApresentacao.put(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO, EStatusManifestacao.CONFIRMACAO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO, EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.OPERACAO_NAO_REALIZADA, EStatusManifestacao.OPERACAO_NAO_REALIZADA);
        }
        // Each final state offers the other two final states, matching the switch in the service.
        if (tiposQueVeio.contains(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO)) {
            tiposApresentacao.put(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO, EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.OPERACAO_NAO_REALIZADA, EStatusManifestacao.OPERACAO_NAO_REALIZADA);
        }
        if (tiposQueVeio.contains(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO)) {
            tiposApresentacao.put(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO, EStatusManifestacao.CONFIRMACAO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.OPERACAO_NAO_REALIZADA, EStatusManifestacao.OPERACAO_NAO_REALIZADA);
        }
        if (tiposQueVeio.contains(EStatusManifestacao.OPERACAO_NAO_REALIZADA)) {
            tiposApresentacao.put(EStatusManifestacao.CONFIRMACAO_DA_OPERACAO, EStatusManifestacao.CONFIRMACAO_DA_OPERACAO);
            tiposApresentacao.put(EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO, EStatusManifestacao.DESCONHECIMENTO_DA_OPERACAO);
        }
        // A new list replaces the one filled in initialize, dropping any previous choices.
        spcbManifestacao.setItems(FXCollections.observableArrayList());
        spcbManifestacao.getItems().addAll(tiposApresentacao.values());
    }

    /**
     * Runs the service, so validation and the server call happen in the task, not here.
     */
    private void processar() {
        this.salvarEIndexarNFe.fire();
    }
}
