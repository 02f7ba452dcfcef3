/*
 * Builds and runs the main window shown after login. The constructor creates its own Stage with a
 * SlayerManager as the scene root and shows it only when Sessao has a logged-in user. initialize,
 * which FXML loading invokes, then adds a toolbar action and a function-key shortcut for each
 * program the user may access. Logout and update signals arrive through observable boolean
 * properties whose listeners close the window and either reopen login or exit the JVM. Client info
 * text fetched over HTTP fills the info TextFlow, with URLs turned into hyperlinks, and an
 * expired-certificate list is filled after opening and again after the company panel closes.
 */
package br.garvirex.silo.client;

import br.com.belrelia.silodigital.client.parametros.Parametros;
import br.sg3.gui.comps.collection.SpListView;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerManager;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.ETipoIconeDialog;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.silo.util.empresa.CertificadoVencido;
import br.silo.util.empresa.ValidarCertificadosVencidosService;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EPrograma;

import java.awt.Desktop;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javafx.application.HostServices;
import javafx.application.Platform;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Hyperlink;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

import updater.SiloDigitalUpdaterMonitor;

/**
 * Main screen Slayer; the empty title annotation leaves its header text blank. The type parameter
 * E is not used by any member shown here.
 */
@SlayerTitle(titulo = "")
public class TfSiloController<E> extends Slayer {

    @FXML
    private Label jxlblNomeUsuario;
    @FXML
    private TextFlow info;
    @FXML
    private StackPane center;

    @FXML
    private SpListView<CertificadoVencido> lvCertificadosVencidos;

    @FXML
    private ImageView fxivImagemLogoLinx;

    /**
     * Root of the window's scene, built with this controller as its content; it is shut down
     * together with the stage on exit.
     */
    private SlayerManager newSlayerManager;
    /**
     * Created at field initialisation, so it already exists when the constructor body sets icons,
     * scene and handlers on it.
     */
    private Stage newStage = new Stage();

    private HostServices hostServices;

    private Text infoText;

    /**
     * Static and therefore shared by every instance; doLogout sets it to true and the listener
     * registered by the live main screen reacts.
     */
    public static final BooleanProperty logout = new SimpleBooleanProperty(false);
    /**
     * Kept in a field so that fecharTelaAbreLogin can remove exactly this listener from the static
     * logout property.
     */
    private final ChangeListener<? super Boolean> listnerFechaTela;

    /**
     * Created lazily by getServiceCertificadoInvalido; code in this class reaches it only through
     * that getter.
     */
    ValidarCertificadosVencidosService serviceCertificadoInvalido;

    /**
     * Builds the whole window before FXML injection happens. The stage is shown only when a user
     * is logged in; otherwise it is closed and initialize sends the user back to login.
     */
    public TfSiloController() {
        setIcons(newStage);
        this.newSlayerManager = new SlayerManager(this);
        this.newSlayerManager.getStylesheets().add("/css/slayer.css");
        this.newSlayerManager.setStyle("-fx-background-image: url(/bg.jpg); -fx-background-position: center;");
        Scene newScene = new Scene(newSlayerManager);

        newStage.setMinWidth(1070);
        newStage.setMinHeight(710);

        newStage.setScene(newScene);
        newStage.setTitle("Silo Digital");
        newStage.setFullScreenExitHint("Pressione F11 para sair do modo FullScreen");
        // An event filter runs before child nodes see the key, so F11 toggles full screen even
        // when a focused control would consume the event.
        newStage.addEventFilter(KeyEvent.KEY_PRESSED, (KeyEvent keyEvent) -> {
            if (keyEvent.getCode() == KeyCode.F11) {
                newStage.setFullScreen(!newStage.isFullScreen());
            }
        });
        // Consuming the close request keeps the window open. It closes only through the Yes answer
        // of the confirmation dialog, or through the logoff path.
        newStage.setOnCloseRequest((WindowEvent windowEvent) -> {
            desejaSairDoSistema();
            windowEvent.consume();
        });
        // Marks both the Slayer and the stage as maximized before the stage is first shown.
        setMaximizado(true);
        newStage.setMaximized(true);

        if (Sessao.getUsuarioLogado() == null) {
            newStage.close();
        } else {
            newStage.show();
        }
        // Minimum size of the Slayer content, separate from the 1070×710 minimum applied to the
        // stage above.
        setTamanhoMinino(600, 450);

        // Only a change to true triggers the listener. The user is told the system will close, and
        // after OK the updater monitor, stage and manager are shut down before the JVM exits with
        // status 0.
        Sessao.atualizaProperty().addListener((obs, o, n) -> {
            if (n) {

                sairDoSistemaAtualizacao(() -> {
                    SiloDigitalUpdaterMonitor.shutdown();
                    
                    newStage.close();
                    newSlayerManager.shutdown();
                    System.exit(0);
                });

            }
        });

        listnerFechaTela = fechaTela();
        logout.addListener(listnerFechaTela);

    }

    /**
     * Returns the listener attached to the static logout flag; a true value closes this window and
     * reopens login.
     */
    private ChangeListener<? super Boolean> fechaTela() {
        return (obs, o, n) -> {
            if (n) {
                fecharTelaAbreLogin();
            }
        };
    }

    /**
     * Raises the window above others while the single-OK dialog is opened, then drops
     * always-on-top. The given action runs only if the dialog closes with OK.
     */
    private void sairDoSistemaAtualizacao(Runnable acaoSim) {
        newStage.setAlwaysOnTop(true);
        SlayerDialog dialog = new SlayerDialogBuilder()
                .comTitulo("Atenção")
                .comPergunta("Existe uma atualização disponível.\nO sistema sera finalizado.\nFavor iniciar novamente.")
                .comIcone(ETipoIconeDialog.ALERTA)
                .comBotaoOk()
                .build();
        dialog.addOnCloseAnswer(SlayerDialogResponse.OK, acaoSim::run);
        open(dialog);
        newStage.setAlwaysOnTop(false);
    }

    /**
     * Default exit confirmation: answering Yes closes the stage and shuts down the manager, but
     * does not call System.exit.
     */
    private void desejaSairDoSistema() {
        desejaSairDoSistema(() -> {
            newStage.close();
            newSlayerManager.shutdown();
        });
    }

    /**
     * Shared by the window close button and antesFecharEDepois. Yes runs the caller's action, No
     * does nothing, and Logoff closes this window and reopens login.
     */
    private void desejaSairDoSistema(Runnable acaoSim) {
        newStage.setAlwaysOnTop(true);
        SlayerDialog dialog = new SlayerDialogBuilder()
                .comPergunta("Deseja sair do sistema?")
                .comTitulo("Sair do sistema")
                .comIcone(ETipoIconeDialog.ALERTA)
                .comBotaoSim()
                .comBotaoNao()
                .comBotaoLogoff()
                .build();
        dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, acaoSim::run);
        // Registers an explicit no-op for the No answer.
        dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, this::naoFazNada);
        dialog.addOnCloseAnswer(SlayerDialogResponse.LOGOFF, this::fecharTelaAbreLogin);
        dialog.setTamanhoMinino(320, 220);
        open(dialog);
        newStage.setAlwaysOnTop(false);
    }

    private void naoFazNada() {

    }

    /**
     * Used both by the Logoff answer and by the logout listener.
     */
    private void fecharTelaAbreLogin() {
        // Resetting the shared flag to false first means a later doLogout produces a real change
        // again; a property that is already true would not notify listeners when set to true.
        logout.set(false);
        // Detaches this closed screen from the static flag so that only the next main screen's
        // listener reacts to a future logout.
        logout.removeListener(listnerFechaTela);
        newStage.close();
        new TfLoginController();
    }

    /**
     * Public entry for callers that need the same Yes/No/Logoff confirmation with their own Yes
     * action.
     */
    public void antesFecharEDepois(Runnable acaoFechar) {
        desejaSairDoSistema(acaoFechar);
    }

    /**
     * Adds the same icon at four sizes so the platform can pick the best fit for the title bar and
     * task bar.
     */
    private void setIcons(Stage stage) {

        stage.getIcons().add(new Image("/siloIco16.png"));
        stage.getIcons().add(new Image("/siloIco32.png"));
        stage.getIcons().add(new Image("/siloIco48.png"));
        stage.getIcons().add(new Image("/siloIco64.png"));

    }

    @FXML
    private void initialize() {

        // Without a session user nothing below can run, since it reads the user's program list, so
        // this hands over to login and stops.
        if (Sessao.getUsuarioLogado() == null) {
            new TfLoginController();
            return;
        }

        // Each toolbar button appears only when the user's program list contains the matching
        // EPrograma; the order of these blocks is the button order.
        if (temAcessoAoProgama(EPrograma.PROGRAM_ENTRADAS)) {
            addtoolBarButton(new SlayerAction("_Entradas", "/img/nfe-entrada.png", () -> abrePainelPesquisar(EModeloPesquisa.NFE_ENTRADAS)));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_NFE)) {
            addtoolBarButton(new SlayerAction("_NF-e", "/img/nfe-emitida.png", () -> abrePainelPesquisar(EModeloPesquisa.NFE_SAIDA_55)));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_NFCE)) {
            addtoolBarButton(new SlayerAction("NF_C-e", "/img/nfce-emitida.png", () -> abrePainelPesquisar(EModeloPesquisa.NFCE_SAIDA_65)));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_RECEITAS)) {
            addtoolBarButton(new SlayerAction("_Receitas", "/receituario.png", this::abrePainelReceita));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_DOWNLOAD)) {
            addtoolBarButton(new SlayerAction("_Download", "/download.png", this::abrePainelDownload));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_UPLOAD)) {
            addtoolBarButton(new SlayerAction("_Upload", "/upload.png", this::abrePainelUpload));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_USUARIO)) {
            addtoolBarButton(new SlayerAction("Usuári_o", "/user.png", this::abrePainelUsuario));
        }

        if (temAcessoAoProgama(EPrograma.PROGRAM_EMPRESA)) {
            addtoolBarButton(new SlayerAction("E_mpresa", "/empresa.png", this::abrePainelEmpresa));
        }

        // Always added, last, regardless of permissions.
        addtoolBarButtonFechar();

        infoText = new Text();

        // Runs after initialize returns. The HTTP fetch in getInfoClient happens on the FX thread
        // at that point.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                splitMessageToAddLink(getInfoClient());
            }
        });

        // Bidirectional binding, so editing either the label text or the user's name property
        // updates the other.
        Bindings.bindBidirectional(jxlblNomeUsuario.textProperty(), Sessao.getUsuarioLogado().nomeUsuarioProperty());

        Image image = new Image(getClass().getResourceAsStream("/icos.png"));
        ImageView imageView = new ImageView(image);
        center.getChildren().add(imageView);

        Image imageLogoLinx = new Image(getClass().getResourceAsStream("/imgLinx/logo-linx.png"));
        fxivImagemLogoLinx.setImage(imageLogoLinx);
        
        // Reloads the client info whenever only the main screen remains open
        Platform.runLater(() -> {
            // Registered later on the FX thread, after initialize returns. Whenever the manager's
            // children change and only one node remains, the info text is fetched again.
            newSlayerManager.getChildren().addListener((ListChangeListener.Change<? extends Node> c) -> {
                if (newSlayerManager.getChildren().size() == 1) {
                    // The HTTP fetch runs on a new background thread, and only the TextFlow update
                    // is posted back to the FX thread.
                    new Thread(() -> {
                        String infoClient = getInfoClient();
                        Platform.runLater(() -> splitMessageToAddLink(infoClient));
                    }).start();
                }
            });
        });

        // Deferred because getScene() may still be null during initialize; if it is null when this
        // runs, no shortcuts are installed.
        Platform.runLater(new Runnable() {
            @Override
            public void run() {
                if (getScene() != null) {
                    getScene().addEventFilter(KeyEvent.KEY_PRESSED, new EventHandler<KeyEvent>() {
                        @Override
                        public void handle(final KeyEvent keyEvent) {
                            // Keys are ignored while another Slayer is in front, so shortcuts do
                            // not fire under an open panel.
                            if (!isCurrentSlayer()) {
                                return;
                            }

                            switch (keyEvent.getCode()) {
                                case ESCAPE: // Fechar janela
                                    close();
                                    break;
                                // ENTER falls through to F2 and opens the Entradas search, under
                                // the same permission check as F2. Each key repeats the permission
                                // check, because the filter exists even when the matching toolbar
                                // button was not added.
                                case ENTER:
                                case F2:     // Entradas
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_ENTRADAS)) {
                                        abrePainelPesquisar(EModeloPesquisa.NFE_ENTRADAS);
                                    }
                                    break;
                                case F3:     // NFE
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_NFE)) {
                                        abrePainelPesquisar(EModeloPesquisa.NFE_SAIDA_55);
                                    }
                                    break;
                                case F4:     // NFC-E
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_NFCE)) {
                                        abrePainelPesquisar(EModeloPesquisa.NFCE_SAIDA_65);
                                    }
                                    break;
                                case F6:     // Download
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_DOWNLOAD)) {
                                        abrePainelDownload();
                                    }
                                    break;
                                case F7:     // Usuarios
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_USUARIO)) {
                                        abrePainelUsuario();
                                    }
                                    break;
                                case F8:     // Dados da empresa
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_EMPRESA)) {
                                        abrePainelEmpresa();
                                    }
                                    break;
                                case F12:    // Upload
                                    if (temAcessoAoProgama(EPrograma.PROGRAM_UPLOAD)) {
                                        abrePainelUpload();
                                    }
                                    break;
                            }
                        }
                    });
                }
            }
        });

        // Queued after the earlier runLater tasks, so the default-password prompt comes after the
        // info text load and the key filter setup.
        Platform.runLater(() -> validarSenhaPadrao());

    }

    /**
     * Splits the message into plain Text pieces and Hyperlinks for each URL match, then fills the
     * info TextFlow in reading order.
     */
    private void splitMessageToAddLink(String message) {

        String patternURL = "(\\b(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|])";
        Pattern pattern = Pattern.compile(patternURL);
        Matcher matcher = pattern.matcher(message);

        // Raw ArrayList construction; the list element types come only from the declared
        // variables.
        List<Hyperlink> links = new ArrayList();
        List<Text> textos = new ArrayList();
        List<Node> textosElinks = new ArrayList();

        while (matcher.find()) {
            links.add(addLink(matcher.group(1)));
        }

        // split drops trailing empty strings but keeps a leading one. So a message that starts
        // with a URL yields an empty first Text, which keeps text and link indexes aligned.
        for (String s : pattern.split(message)) {
            Text txt = new Text(s);
            textos.add(txt);
        }

        try {
            // Interleaves text pieces and links in their original order
            for (int x = 0; x < textos.size() + links.size(); x++) {
                // Example: text, URL, text splits into two Text pieces and one link. x=0 adds
                // text0 then link0, x=1 adds text1, and x=2 adds nothing. The loop bound is the
                // combined size, and each add is guarded by its own list size.
                if (x < textos.size()) {
                    textosElinks.add(textos.get(x));
                }
                if (x < links.size()) {
                    textosElinks.add(links.get(x));
                }
            }

            // Content is added only when the flow is empty, so a later call does not replace text
            // that is already shown.
            if (info.getChildren().size() == 0) {
                info.getChildren().addAll(textosElinks);
                // Moves focus to the user-name label once the info text is in place.
                jxlblNomeUsuario.setFocusTraversable(true);
                jxlblNomeUsuario.requestFocus();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a hyperlink whose action opens its trimmed text as a URI in the system browser
     * through AWT Desktop.
     */
    private Hyperlink addLink(final String link) {

        final Hyperlink hyperlink = new Hyperlink();
        hyperlink.setText(link.trim());
        hyperlink.setOnAction(actionEvent -> {
            try {
                // When Desktop is missing or cannot browse, an exception is thrown and then caught
                // and printed below, so clicking the link does nothing visible.
                Desktop desktop = Desktop.isDesktopSupported() ? Desktop.getDesktop() : null;
                if (desktop == null || !desktop.isSupported(Desktop.Action.BROWSE)) {
                    throw new UnsupportedOperationException("Browse action not supported");
                }
                desktop.browse(new URI(hyperlink.getText()));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });

        return hyperlink;
    }

    /**
     * Permission test: the program must appear in the logged-in user's product list. It assumes a
     * session user is present.
     */
    private boolean temAcessoAoProgama(EPrograma programUsuario) {
        return Sessao.getUsuarioLogado().getProdutosAcesso().contains(programUsuario);
    }

    /**
     * Handles a user whose stored password equals the literal default. Users with USUARIO access
     * are offered the password change; users without it get an alert, and the alert's OK closes
     * the main stage.
     */
    private void validarSenhaPadrao() {

        if ("SILODIGITAL".equals(Sessao.getUsuarioLogado().getSenhaUsuario())) {
            if (Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_USUARIO)) {
                SlayerDialog dialog = new SlayerDialogBuilder()
                        .comPergunta("Por favor altere a senha do seu usuário,\npois não é seguro manter o usuário com a senha padrão.\n\nDeseja alterar sua senha agora ?")
                        .comTitulo("Confirmação")
                        .comIcone(ETipoIconeDialog.PERGUNTA)
                        .comBotaoSim()
                        .comBotaoNao()
                        .build();

                dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
                    // true tells the user panel that the change is forced by the default-password
                    // check.
                    alterarSenha(true);
                });

                open(dialog);
            } else {

                String msg = "Usuário esta com senha padrão ‘SILODIGITAL’, porém sem\n"
                        + "acesso ao programa USUARIOS, verifique com seu supervisor.";

                SlayerDialog dialog = new SlayerDialogBuilder()
                        .comBotaoOk()
                        .comIcone(ETipoIconeDialog.ALERTA)
                        .comPergunta(msg)
                        .comTitulo("Alerta")
                        .build();

                dialog.setLarguraMinina(410);
                // Closing only the stage runs no exit confirmation, because setOnCloseRequest
                // handles user close requests rather than a programmatic close().
                dialog.addOnCloseAnswer(SlayerDialogResponse.OK, () -> {
                    newStage.close();
                });
                open(dialog);
            }
        }
    }

    private void abrePainelUsuario() {
        TfUsuarioController tfUsuarioController = new TfUsuarioController();
        open(tfUsuarioController);
    }

    /**
     * Opens the download panel only when TfDownloadController reports at least one available
     * operation; otherwise an alert explains the missing permissions.
     */
    private void abrePainelDownload() {
        if (TfDownloadController.getOperacoesDisponiveis().size() == 0) {
            SlayerDialog sd = new SlayerDialogBuilder()
                    .comTitulo("Alerta")
                    .comPergunta("Usuário sem acesso a nenhuma operação, verifique\nas permissões do controle de acesso de seu usuário.")
                    .comBotaoOk()
                    .comIcone(ETipoIconeDialog.ALERTA)
                    .build();

            open(sd);
        } else {
            TfDownloadController tfDownloadController = new TfDownloadController();
            open(tfDownloadController);
        }
    }

    private void abrePainelReceita() {
        TfReceitaController tfReceitaController = new TfReceitaController();
        open(tfReceitaController);
    }

    /**
     * One search panel class serves Entradas, NF-e and NFC-e, selected by the search model set
     * before opening.
     */
    private void abrePainelPesquisar(EModeloPesquisa modelo) {
        TfPesquisaNFeController pesquisaNFe = new TfPesquisaNFeController();
        pesquisaNFe.setModeloPesquisa(modelo);
        open(pesquisaNFe);
        // Maximized after open, unlike the other panels opened here.
        pesquisaNFe.setMaximizado(true);
    }

    private void abrePainelUpload() {
        TfUploadController uploadController = new TfUploadController();
        open(uploadController);
    }

    private void abrePainelEmpresa() {
        TfEmpresaController emp = new TfEmpresaController();
        open(emp);
        // Refreshes the expired-certificate list when the company panel exits, since company data
        // edited there can change what the service reports.
        emp.addExitListener(() -> configuraTabelaCertificadosVencidos());
    }

    private void showDialogSemPermissao() {
        SlayerDialogBuilder builder = new SlayerDialogBuilder();
        builder.comBotaoOk();
        builder.comIcone(ETipoIconeDialog.ORIENTACAO);
        builder.comTitulo("Acesso restrito");
        builder.comPergunta("Seu usuário possui acesso restrito, \nimpossibilitando de acessar esta funcionalidade");
        SlayerDialog dialog = builder.build();
        open(dialog);
    }

    /**
     * Opens the user panel in password-change mode. COLABORADOR users get collaborator mode, and
     * users without USUARIO access see the restricted-access dialog instead.
     */
    public void alterarSenha(boolean validarSenhaPadrao) {
        Usuario usuarioLogado = Sessao.getUsuarioLogado();
        if (usuarioLogado.getProdutosAcesso().contains(EPrograma.PROGRAM_USUARIO)) {
            TfUsuarioController tfUsuarioController = new TfUsuarioController();
            if (usuarioLogado.getNivelAcessoUsuario() == ENivelAcessoUsuario.COLABORADOR) {
                tfUsuarioController.setModoColaborador();
            }
            tfUsuarioController.alterarSenha(validarSenhaPadrao);
            open(tfUsuarioController);
        } else {
            showDialogSemPermissao();
        }
    }

    /**
     * Static, so any code can log out the current main screen through the shared property without
     * holding a reference to it.
     */
    public static void doLogout() {
        logout.set(true);
    }

    /**
     * Runs after this Slayer has been opened, filling the certificate list once the screen exists.
     */
    @Override
    public void postOpen() {
        configuraTabelaCertificadosVencidos();
    }

    private void validaUsarioBlacklist() {
        String codigoUsuario = Sessao.getUsuarioLogado().getCodigoUsuario();
        try {
            URL url = new URL("http://localhost:8080/silodigital.server/api/blacklist/validar?codigoUsuario=" + codigoUsuario);

            InputStream inputStream = url.openConnection().getInputStream();

            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            String ret = new String(b);
            Boolean taDeCastigo = new Boolean(ret);

            if (taDeCastigo) {

                SlayerDialogBuilder sdb = new SlayerDialogBuilder();
                sdb.comBotaoOk();
                sdb.comIcone(ETipoIconeDialog.ALERTA);
                sdb.comTitulo("Erro de integração entre sistema");
                sdb.comPergunta("Sua senha no sistema de \ngestão esta errada.\nVolte a enviar notas do ERP \npara o silo corrinjindo a senha.");

                SlayerDialog dialog = sdb.build();
                open(dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates the service on first use and reuses it for later calls on this instance.
     */
    public ValidarCertificadosVencidosService getServiceCertificadoInvalido() {
        if (serviceCertificadoInvalido == null) {
            serviceCertificadoInvalido = new ValidarCertificadosVencidosService();
        }
        return serviceCertificadoInvalido;
    }

    /**
     * Asks the service to process and loads the returned certificates into the list view, styled
     * in monospaced red text.
     */
    private void configuraTabelaCertificadosVencidos() {

        List<CertificadoVencido> certificados = getServiceCertificadoInvalido().processa().getCertificados();

        lvCertificadosVencidos.getItems().setAll(certificados);
        lvCertificadosVencidos.setStyle("-fx-font-family:\"Courier New\";");
        lvCertificadosVencidos.getStyleClass().add("textRed");

        // An empty or null result hides the list; nothing in this method makes it visible again.
        if (certificados == null || certificados.size() == 0) {
            lvCertificadosVencidos.setVisible(false);
        }
    }

    /**
     * Returns the first line of the server's plain-text info response, or an empty string on any
     * non-200 status or exception.
     */
    private String getInfoClient() {

        try {
            // The address is the configured server base from Parametros with the API path
            // appended, so the base must end with a slash.
            URL url = new URL(Parametros.getUrlServidor() + "silodigital.server/api/infoclient");
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            conn.setRequestMethod("GET");
            conn.setRequestProperty("Accept", "text/plain");
            conn.setRequestProperty("Accept-Charset", "UTF-8");

            if (conn.getResponseCode() != 200) {
                return "";
            }

            BufferedReader br1 = new BufferedReader(new InputStreamReader((conn.getInputStream()), "UTF-8"));

            String output;
            // Only the first line is read; later lines of the response are ignored.
            if ((output = br1.readLine()) != null) {

                String separator = System.getProperty("line.separator");

                // Turns literal backslash-n sequences in the text into the platform line
                // separator, so one transmitted line can show as several.
                return output.replace("\\n", separator);
            }

            conn.disconnect();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

}
