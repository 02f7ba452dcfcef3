/*
 * Shows a JavaFX screen that reads NFe XML files from a chosen folder into a selectable table and
 * uploads the selected ones to the server through SvClientSilo. Reading runs in serviceLer, built
 * once in configuraLeituraNotas. Its background task parses each file, drops documents whose model
 * is not in modelos, and marks each row "Sim" or "Não" by asking the server whether the key was
 * already imported. upload checks the selection, may ask whether already-imported rows should be
 * sent again, then hands the final list to uploadDireto. uploadDireto builds a new Service that
 * sends groups of 500 and writes each row's Importado and Resultado from the errors the server
 * returns.
 */
package br.garvirex.silo.client;

import br.com.belrelia.silo.util.XMLtoDocumentoIndexado;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.action.SpCheckBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellData;
import br.sg3.gui.comps.collection.cell.SpTableCellMonetario;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.comps.container.SpCampo;
import br.sg3.gui.comps.input.SpTextSearch;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.garvirex.silo.client.componente.renderer.TableCellEnum;
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;
import br.garvirex.silodigital.server.enums.EModeloDocumento;
import br.garvirex.silodigital.server.enums.EOrigemDocumento;
import br.garvirex.silodigital.server.enums.ESituacao;
import br.garvirex.silodigital.server.enums.EStatusAssinaturaDigital;
import br.garvirex.silodigital.server.enums.EStatusGestao;
import br.garvirex.silodigital.server.enums.EStatusManifestacao;
import br.garvirex.silodigital.server.vo.DocumentoIndexadoVO;
import br.garvirex.silodigital.server.vo.RetornoUploadNFeVO;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import javafx.application.Platform;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.concurrent.Service;
import javafx.concurrent.Task;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressBar;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.stage.DirectoryChooser;

import org.jboss.logging.Logger;

@SlayerTitle(titulo = "Upload NFe")
public class TfUploadController extends Slayer {

    /**
     * Text values of the Importado column; upload compares against SIM to find rows that were
     * already imported.
     */
    private static final String SIM = "Sim";
    private static final String NAO = "Não";

    private SpTextSearch sptsDiretorio;
    private SpTableView<DocumentoIndexadoParaUpload> sptvDocumentos;
    private Service<Void> serviceLer;
    private Service<Void> serviceUpload;
    private VBox root;
    /**
     * Used only for trace messages at each service state change.
     */
    private Logger logger = Logger.getLogger(TfUploadController.class);
    private SvClientSilo svClientSilo = new SvClientSilo();
    private SpCheckBox spcRecursivo;

    /**
     * Allowed document models; a parsed file whose tipoModelo is not in this list gets no table
     * row.
     */
    private static List<EModeloDocumento> modelos = EModeloDocumento.toList();

    /**
     * Upload toolbar action; uploadDireto binds its disabled state to the running upload service,
     * so it cannot be pressed again mid-upload.
     */
    private final SlayerAction actionUpload = new SlayerAction("_Upload", EToolbarIcon.ICO_OK.getPath(), this::upload);

    {
        // Runs at construction, so the Upload and close buttons are on the toolbar before
        // getCenter builds the rest of the screen.
        addtoolBarButton(actionUpload);
        addtoolBarButtonFechar();
    }

    @Override
    protected Node getCenter() {
        root = new VBox();

        // Must run before the button binding below, because that binding reads
        // serviceLer.runningProperty() and serviceLer is created here.
        configuraLeituraNotas();

        sptsDiretorio = new SpTextSearch();
        // Default folder is the NFe subfolder of the user's home directory; whether it exists is
        // only checked when reading starts.
        String dir = System.getProperty("user.home") + File.separator + "NFe";
        sptsDiretorio.setText(dir);
        sptsDiretorio.setPrefWidth(2000);
        sptsDiretorio.setMaxWidth(2000);
        HBox.setHgrow(sptsDiretorio, Priority.ALWAYS);

        spcRecursivo = new SpCheckBox();
        spcRecursivo.setText("Incluir subpastas");
        spcRecursivo.setPrefWidth(135);
        spcRecursivo.setMinWidth(115);

        SpButton spbtBuscarNotas = new SpButton();
        spbtBuscarNotas.setPrefWidth(80);
        spbtBuscarNotas.setMinWidth(70);
        spbtBuscarNotas.setText("Ler notas");
        spbtBuscarNotas.setOnAction(this::lerNotasDaPasta);
        // Disables "Ler notas" while a read is running, so a second read cannot start on top of
        // the first.
        spbtBuscarNotas.disableProperty().bind(serviceLer.runningProperty());

        SpCampo diretorio = new SpCampo("Pasta", sptsDiretorio);
        HBox.setMargin(diretorio, new Insets(0, 19, 0, 0));
        diretorio.setPrefWidth(20000);
        diretorio.setMaxWidth(20000);
        HBox.setHgrow(diretorio, Priority.ALWAYS);
        SpCampo recursivo = new SpCampo("", spcRecursivo);
        // In JavaFX, -1 is the computed-size constant, so these two fields take their natural
        // width while the folder field grows.
        recursivo.setMinWidth(-1d);
        recursivo.setPrefWidth(-1d);
        SpCampo buscarNota = new SpCampo("", spbtBuscarNotas);
        buscarNota.setMinWidth(-1d);
        buscarNota.setPrefWidth(-1d);

        registraComponente(sptsDiretorio);
        registraComponente(spcRecursivo);
        registraComponente(spbtBuscarNotas);

        HBox hBox = new HBox();
        hBox.getChildren().addAll(diretorio, recursivo, buscarNota);

        root.getChildren().add(hBox);


        sptsDiretorio.putKeyAction(KeyCode.ESCAPE, this::close);
        sptsDiretorio.setAcaoBotao(this::selecionarDiretorio);
        spbtBuscarNotas.putKeyAction(KeyCode.ENTER, this::lerNotasDaPasta);

        // Creates sptvDocumentos; the read task uses this table, but it only runs later, after the
        // table exists.
        configurarTabela();

        root.getChildren().add(sptvDocumentos);
        VBox.setVgrow(sptvDocumentos, Priority.ALWAYS);

        root.setPrefSize(800, 500);

        return root;
    }

    private void configuraLeituraNotas() {
        // Flag shared by the read task and the cancel handler; the task checks it before each file
        // and stops when it is true.
        SimpleBooleanProperty cancelado = new SimpleBooleanProperty(false);

        serviceLer = new Service<Void>() {
            @Override
            protected Task<Void> createTask() {
                return new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        // The task runs off the FX thread, so every table change goes through
                        // Platform.runLater; these calls run in the order they are posted, so the
                        // clear happens before any row is added.
                        Platform.runLater(sptvDocumentos::limparSelecao);
                        logger.trace("call() first line");
                        // Reset at the start of each run so that a cancel from an earlier read
                        // does not stop this one.
                        cancelado.set(false);
                        File dir = new File(sptsDiretorio.getText());

                        // An exception thrown here makes the service fail, and setOnFailed shows
                        // its message as an alert.
                        if (!dir.exists()) {
                            throw new RuntimeException("Pasta não existe.");
                        }

                        if (!dir.isDirectory()) {
                            throw new RuntimeException("Não é uma pasta.");
                        }
                        updateMessage("Iniciando");

                        // Starts each read with a new, empty list, so results from an earlier
                        // folder are not mixed in.
                        Platform.runLater(() -> sptvDocumentos.setItems(FXCollections.observableArrayList()));

                        List<File> arquivosParaLer = getFilesXML(dir);

                        int done = 0;
                        int max = arquivosParaLer.size();

                        for (File file : arquivosParaLer) {
                            try {
                                done++;
                                updateMessage("lendo " + done + " de " + max + " : " + file.getName());
                                updateProgress(done, max);
                                // Once cancel has been requested, the next file ends the task by
                                // returning null; rows already posted stay in the table.
                                if (!cancelado.get()) {
                                    DocumentoIndexadoParaUpload doc = new DocumentoIndexadoParaUpload();

                                    String stringXML = new String(Files.readAllBytes(Paths.get(file.getAbsolutePath())), StandardCharsets.UTF_8);
                                    doc.setStringXML(stringXML);
                                    // Stores the path relative to the chosen folder, e.g. folder
                                    // /home/u/NFe and file /home/u/NFe/sub/a.xml gives
                                    // "sub/a.xml".
                                    doc.setFileName(file.getAbsolutePath().replace(dir.getAbsolutePath() + File.separator, ""));

                                    DocumentoIndexadoVO documentoIndexado = XMLtoDocumentoIndexado.getIndex(stringXML);

                                    // Files the parser cannot index are skipped silently, with no
                                    // row and no message.
                                    if (documentoIndexado == null) {
                                        continue;
                                    }

                                    if (documentoIndexado.getChave().equals("12345678901234567890123456789012345678901234")) {
                                        String teste = documentoIndexado.getChave();
                                    }
                                    if (!modelos.contains(documentoIndexado.getTipoModelo())) {
                                        continue;
                                    }

                                    doc.load(documentoIndexado);

                                    // One server query per file; the answer fills the Importado
                                    // column that upload checks later.
                                    if (svClientSilo.isDocumentoFiscalImportado(doc.getChave())) {
                                        doc.setImportado(SIM);
                                    } else {
                                        doc.setImportado(NAO);
                                    }

                                    Platform.runLater(() -> sptvDocumentos.getItems().add(doc));
                                } else {
                                    return null;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }

                    // Collects files ending in ".xml" or ".XML" (other mixed-case endings are not
                    // matched). It goes into subfolders only when "Incluir subpastas" is checked,
                    // and recurses with the same rule.
                    private List<File> getFilesXML(File dir) {
                        List<File> files = new ArrayList<>();

                        for (File file : dir.listFiles()) {
                            if (file.isDirectory()) {
                                if (spcRecursivo.isSelected()) {
                                    if (file != null && file.listFiles() != null) {
                                        files.addAll(getFilesXML(file));
                                    }
                                }
                            } else {
                                if (file.getName().endsWith(".xml") || file.getName().endsWith(".XML")) {
                                    files.add(file);
                                }
                            }
                        }
                        return files;
                    }
                };
            }
        };

        // Progress panel for reading: a message label, a progress bar and a cancel button, added
        // to the bottom of root while the service runs.
        VBox painelInfo = new VBox();
        painelInfo.setAlignment(Pos.CENTER);

        // The panel is added on running and removed in every end state (succeeded, failed,
        // cancelled), so it is never left behind or shown twice.
        serviceLer.setOnRunning((WorkerStateEvent event) -> {
            root.getChildren().add(painelInfo);
            logger.trace("serviceLer.setOnRunning");
        });

        serviceLer.setOnSucceeded((WorkerStateEvent event) -> {
            root.getChildren().remove(painelInfo);
            logger.trace("serviceLer.setOnSucceeded");
        });

        serviceLer.setOnFailed((WorkerStateEvent event) -> {
            root.getChildren().remove(painelInfo);
            event.getSource().getException().printStackTrace();
            showAlerta(event.getSource().getException().getMessage());
            logger.trace("serviceLer.setOnFailed(");
        });

        serviceLer.setOnCancelled((WorkerStateEvent event) -> {
            logger.trace("serviceLer.setOnCancelled(");
            root.getChildren().remove(painelInfo);
            // Sets the flag the task polls, so the file loop stops at its next iteration.
            cancelado.set(true);
        });

        Label label = new Label();
        label.textProperty().bind(serviceLer.messageProperty());

        painelInfo.getChildren().add(label);

        ProgressBar progressBar = new ProgressBar();
        progressBar.progressProperty().bind(serviceLer.progressProperty());
        HBox.setHgrow(progressBar, Priority.ALWAYS);

        SpButton spbtCancelar = new SpButton();
        spbtCancelar.setText("Cancelar");
        spbtCancelar.setOnAction((ActionEvent event) -> serviceLer.cancel());

        painelInfo.getChildren().add(new HBox(progressBar, spbtCancelar));
    }

    // Splits the list into consecutive groups of at most qtd elements
    private <T> List<List<T>> quebrarLista(List<T> original, int qtd) {
        // Takes qtd items at a time in original order; e.g. 1200 items with qtd 500 give groups of
        // 500, 500 and 200. An empty list gives an empty result, and qtd must be positive or the
        // outer loop never moves forward.
        List<List<T>> list = new ArrayList<>();

        for (int i = 0; i < original.size(); i += qtd) {
            List<T> group = new ArrayList<>();
            for (int j = i; j < (i + qtd) && j < original.size(); j++) {
                group.add(original.get(j));
            }
            list.add(group);
        }
        return list;
    }


    private void configurarTabela() {
        sptvDocumentos = new SpTableView();
        // A double click opens the viewer, then passes it the XML and key of the selected row.
        sptvDocumentos.setOnMouseClickedNasLinhas(mouseEvent -> {
            if (mouseEvent.getClickCount() > 1) {
                TfNfeViewController nFeViewController = new TfNfeViewController();
                open(nFeViewController);
                DocumentoIndexadoParaUpload selecionado = sptvDocumentos.getSelectionModel().getSelectedItem();
                nFeViewController.setXml(selecionado.getStringXML(), selecionado.getChave());
            }
        });

        TableColumn<DocumentoIndexadoParaUpload, String> chave = new TableColumn<>("Chave");
        chave.setCellValueFactory(cdf -> {
            String chaveFormatada = TfNfeViewUtil.formataChaveDeAcesso(cdf.getValue().getChave());
            return new SimpleStringProperty(chaveFormatada);
        });
        chave.setPrefWidth(310);

        TableColumn<DocumentoIndexadoParaUpload, Integer> serie = new TableColumn<>("Série");
        serie.setCellFactory(tc -> new SpTableCellNumero());
        serie.setCellValueFactory(cdf -> cdf.getValue().serieProperty());
        serie.setPrefWidth(50);

        TableColumn<DocumentoIndexadoParaUpload, String> razaoEmitente = new TableColumn<>("Razão social emitente");
        razaoEmitente.setCellValueFactory(cdf -> cdf.getValue().razaoEmitenteProperty());
        razaoEmitente.setPrefWidth(150);

        TableColumn<DocumentoIndexadoParaUpload, String> razaoDestinatario = new TableColumn<>("Razão social destinatário");
        razaoDestinatario.setCellValueFactory(cdf -> cdf.getValue().razaoDestinatarioProperty());
        razaoDestinatario.setPrefWidth(150);

        TableColumn<DocumentoIndexadoParaUpload, String> emitente = new TableColumn<>("CNPJ emitente");
        // Documents shorter than 14 characters are formatted as CPF (11 digits), others as CNPJ
        // (14 digits); a null value gives an empty cell.
        emitente.setCellValueFactory(cdf -> {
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
        emitente.setPrefWidth(110);

        TableColumn<DocumentoIndexadoParaUpload, String> destinatario = new TableColumn<>("CNPJ destinatário");
        destinatario.setCellValueFactory(cdf -> {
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
        destinatario.setPrefWidth(110);

        TableColumn<DocumentoIndexadoParaUpload, ZonedDateTime> dataEmissao = new TableColumn<>("Emissão");
        dataEmissao.setCellFactory(tc -> new SpTableCellData());
        dataEmissao.setCellValueFactory(cdf -> cdf.getValue().dataEmissaoProperty());

        TableColumn<DocumentoIndexadoParaUpload, BigDecimal> valor = new TableColumn<>("Valor");
        valor.setCellFactory(tc -> new SpTableCellMonetario());
        valor.setCellValueFactory(cdf -> cdf.getValue().valorProperty());

        TableColumn<DocumentoIndexadoParaUpload, EModeloDocumento> tipoModelo = new TableColumn<>("Mod");
        tipoModelo.setCellValueFactory(cdf -> cdf.getValue().tipoModeloProperty());
        tipoModelo.setCellFactory(tc -> new TableCellEnum<DocumentoIndexadoParaUpload, EModeloDocumento>());
        tipoModelo.setPrefWidth(35);

        TableColumn<DocumentoIndexadoParaUpload, EStatusManifestacao> statusManifestacao = new TableColumn<>("MD");
        statusManifestacao.setCellValueFactory(cdf -> cdf.getValue().statusManifestacaoProperty());
        statusManifestacao.setPrefWidth(35);
        statusManifestacao.setCellFactory(tc -> new TableCellEnum<DocumentoIndexadoParaUpload, EStatusManifestacao>());

        TableColumn<DocumentoIndexadoParaUpload, ESituacao> situacao = new TableColumn<>("Situação");
        situacao.setCellValueFactory(cdf -> cdf.getValue().situacaoProperty());
        situacao.setPrefWidth(35);
        situacao.setCellFactory(tc -> new TableCellEnum<DocumentoIndexadoParaUpload, ESituacao>());

        TableColumn<DocumentoIndexadoParaUpload, EStatusGestao> statusGestao = new TableColumn<>("Gest");
        statusGestao.setCellValueFactory(cdf -> cdf.getValue().statusGestaoProperty());
        statusGestao.setCellFactory(tc -> new TableCellEnum<DocumentoIndexadoParaUpload, EStatusGestao>());
        statusGestao.setPrefWidth(35);

        TableColumn<DocumentoIndexadoParaUpload, EStatusAssinaturaDigital> statusAssinaturaDigital = new TableColumn<>("AD");
        statusAssinaturaDigital.setCellValueFactory(cdf -> cdf.getValue().statusAssinaturaDigitalProperty());
        statusAssinaturaDigital.setCellFactory(tc -> new TableCellEnum<DocumentoIndexadoParaUpload, EStatusAssinaturaDigital>());
        statusAssinaturaDigital.setPrefWidth(35);

        TableColumn<DocumentoIndexadoParaUpload, EOrigemDocumento> tipoOrigem = new TableColumn<>("Orig");
        tipoOrigem.setCellValueFactory(cdf -> cdf.getValue().tipoOrigemProperty());
        tipoOrigem.setCellFactory(tc -> new TableCellEnum<DocumentoIndexadoParaUpload, EOrigemDocumento>());
        tipoOrigem.setPrefWidth(35);

        TableColumn<DocumentoIndexadoParaUpload, String> resultado = new TableColumn<>("Resultado");
        resultado.setCellValueFactory(cdf -> cdf.getValue().resultadoProperty());
        resultado.setPrefWidth(200);
        resultado.setResizable(true);

        TableColumn<DocumentoIndexadoParaUpload, String> tcArquivo = new TableColumn<>("Arquivo");
        tcArquivo.setCellValueFactory(cdf -> cdf.getValue().fileNameProperty());
        tcArquivo.setPrefWidth(300);

        // Columns appear in the order they are added here: Arquivo, Importado, parties, series,
        // date, value, status enums, then Chave and Resultado last.
        sptvDocumentos.getColumns().add(tcArquivo);

        TableColumn<DocumentoIndexadoParaUpload, String> tcImportado = new TableColumn<>("Importado");
        tcImportado.setCellValueFactory(cdf -> cdf.getValue().importadoProperty());

        sptvDocumentos.getColumns().add(tcImportado);

        sptvDocumentos.getColumns().add(emitente);
        sptvDocumentos.getColumns().add(razaoEmitente);
        sptvDocumentos.getColumns().add(destinatario);
        sptvDocumentos.getColumns().add(razaoDestinatario);
        sptvDocumentos.getColumns().add(serie);
        sptvDocumentos.getColumns().add(dataEmissao);
        sptvDocumentos.getColumns().add(valor);
        sptvDocumentos.getColumns().add(tipoModelo);
        sptvDocumentos.getColumns().add(situacao);
        sptvDocumentos.getColumns().add(statusManifestacao);
        sptvDocumentos.getColumns().add(statusGestao);
        sptvDocumentos.getColumns().add(statusAssinaturaDigital);
        sptvDocumentos.getColumns().add(tipoOrigem);
        sptvDocumentos.getColumns().add(chave);
        sptvDocumentos.getColumns().add(resultado);

        sptvDocumentos.instalarColunaSelecao();
    }

    @Override
    public void postOpen() {
        setTamanhoMinino(450, 310);
    }

    private void upload() {
        // Rows to send come from the table's selection; nothing is sent when it is empty.
        List<DocumentoIndexadoParaUpload> selecionados = sptvDocumentos.getSelecionados();

        if (selecionados.isEmpty()) {
            showAlerta("Selecione pelo menos um arquivo para upload.");
        } else {
            boolean temItemJaEnviado = false;
            for (DocumentoIndexadoParaUpload doc : selecionados) {
                if (SIM.equals(doc.getImportado())) {
                    temItemJaEnviado = true;
                    break;
                }
            }

            if (temItemJaEnviado) {
                // Copy of the selection without rows marked "Sim"; it is computed before the
                // dialog opens and may be empty, which makes uploadDireto finish at once with
                // nothing sent.
                List<DocumentoIndexadoParaUpload> naoImportados = new ArrayList<>(selecionados);
                naoImportados.removeIf(dipu -> dipu.getImportado().equals(SIM));

                SlayerDialog dialog = new SlayerDialogBuilder()
                        .comPergunta("Um ou mais itens selecionados já existem no sistema.\nDeseja importa-los novamente?")
                        .comBotaoSim()
                        .comBotaoNao()
                        .comBotaoCancelar()
                        .build();

                // Sim resends every selected row, Não sends only the rows not yet imported.
                // Cancelar has no handler here, so choosing it starts no upload.
                dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> uploadDireto(selecionados));
                dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, () -> uploadDireto(naoImportados));
                open(dialog);
            } else {
                uploadDireto(selecionados);
            }
        }
    }

    private void uploadDireto(List<DocumentoIndexadoParaUpload> selecionados) {
        logger.trace("Iniciando upload");
        // A new Service and progress panel are built for each upload, so handlers and bindings
        // always point at the current run.
        serviceUpload = new Service<Void>() {
            @Override
            protected Task<Void> createTask() {

                return new Task<Void>() {
                    @Override
                    protected Void call() throws Exception {
                        int max = selecionados.size();
                        int done = 0;

                        updateMessage("enviando...");

                        // Groups of 500 documents; each group becomes one insert call with a map
                        // from the document's DTO to its raw XML.
                        int qtd = 500;
                        List<List<DocumentoIndexadoParaUpload>> listaDeListas = quebrarLista(selecionados, qtd);
                        List<Future<RetornoUploadNFeVO>> retornos = new ArrayList<>();

                        for (List<DocumentoIndexadoParaUpload> list : listaDeListas) {
                            Map<DocumentoIndexadoVO, String> grupo = new HashMap<>(qtd);
                            for (DocumentoIndexadoParaUpload doc : list) {
                                grupo.put(doc.toDTO(), doc.getStringXML());
                            }
                            // Every group is submitted before any result is read; the futures are
                            // collected and polled afterwards.
                            Future<RetornoUploadNFeVO> insert = svClientSilo.insert(grupo);
                            retornos.add(insert);
                        }

                        logger.trace("Todos os dados foram enviados");

                        Map<String, String> erros = new HashMap<>();

                        // Polls until every future is done; it iterates over an array copy so that
                        // removing finished futures from retornos does not break the iteration.
                        while (!retornos.isEmpty()) {
                            for (Future<RetornoUploadNFeVO> insersaoServer : retornos.toArray(new Future[0])) {
                                if (insersaoServer.isDone()) {
                                    retornos.remove(insersaoServer);
                                    // Progress moves forward by one group size for each finished
                                    // future, not by the number of documents in that group.
                                    done += qtd;

                                    // get() on a finished future returns right away; if the insert
                                    // failed, it throws and the whole task fails with that
                                    // exception.
                                    erros.putAll(insersaoServer.get().getErros());
                                    updateProgress(done, max);
                                }
                            }
                        }

                        for (DocumentoIndexadoParaUpload selecionado : selecionados) {
                            // Error entries are looked up by access key. A row with no entry is
                            // marked imported, and a row with one gets "Não" and the server's
                            // message in Resultado.
                            if (erros.containsKey(selecionado.getChave())) {
                                selecionado.setImportado(NAO);
                                selecionado.setResultado(erros.get(selecionado.getChave()));
                            } else {
                                selecionado.setImportado(SIM);
                                selecionado.setResultado("Importado com sucesso.");
                            }
                        }

                        if (!erros.isEmpty()) {
                            int totErro = erros.size();
                            int total = selecionados.size();
                            // With one document the alert shows its own error text; otherwise it
                            // shows a count, e.g. 10 sent with 3 errors gives "7 notas de 10
                            // importadas com sucesso." The exception sends the service to
                            // setOnFailed, which shows the message.
                            if (total == 1) {
                                throw new RuntimeException(selecionados.get(0).getResultado());
                            } else {
                                throw new RuntimeException((total - totErro) + " notas de " + total + " importadas com sucesso.");
                            }
                        }

                        return null;
                    }
                };
            }

        };

        // Upload progress panel; unlike the read panel it has no cancel button.
        VBox painelInfo = new VBox();
        painelInfo.setAlignment(Pos.CENTER);

        serviceUpload.setOnRunning((WorkerStateEvent event) -> {
            root.getChildren().add(painelInfo);
            logger.trace("serviceUpload.setOnRunning");
        });

        // Removing the panel in success, failure and cancel keeps root free of leftover panels
        // between uploads.
        serviceUpload.setOnSucceeded((WorkerStateEvent event) -> {
            root.getChildren().remove(painelInfo);
            logger.trace("serviceUpload.setOnSucceeded");
            showOperacaoRealizadaComSucesso();
        });

        serviceUpload.setOnFailed((WorkerStateEvent event) -> {
            root.getChildren().remove(painelInfo);
            showAlerta(event.getSource().getException().getMessage());
            logger.trace("serviceUpload.setOnFailed");
        });

        serviceUpload.setOnCancelled((WorkerStateEvent event) -> {
            logger.trace("serviceUpload.setOnCancelled");
            root.getChildren().remove(painelInfo);
        });

        actionUpload.disabledProperty().bind(serviceUpload.runningProperty());

        Label label = new Label();
        label.textProperty().bind(serviceUpload.messageProperty());

        painelInfo.getChildren().add(label);

        ProgressBar progressBar = new ProgressBar();
        progressBar.progressProperty().bind(serviceUpload.progressProperty());
        HBox.setHgrow(progressBar, Priority.ALWAYS);

        painelInfo.getChildren().add(new HBox(progressBar));

        // Starts right away; the service is new, so it is in the READY state that start needs.
        serviceUpload.start();
    }

    private void selecionarDiretorio() {
        clearMessage();
        DirectoryChooser directoryChooser = new DirectoryChooser();

        // The chooser opens at the current text only when that path exists; otherwise it uses its
        // own default.
        File initialValue = new File(sptsDiretorio.getText());
        if (initialValue.exists()) {
            directoryChooser.setInitialDirectory(initialValue);
        }

        File file = directoryChooser.showDialog(null);

        // A null result means the user closed the chooser, so the folder text is left unchanged.
        if (file != null) {
            sptsDiretorio.setText(file.toString());
        }
    }

    /**
     * The varargs parameter lets one method serve as the button's ActionEvent handler and as the
     * Enter key action.
     */
    private void lerNotasDaPasta(ActionEvent... event) {
        clearMessage();
        logger.trace("iniciando leitura notas");
        // A JavaFX Service can only start from READY; reset returns it there after a previous read
        // succeeded, failed or was cancelled.
        serviceLer.reset();
        serviceLer.start();
    }
}
