/*
 * Shows a login window and, on valid credentials, stores the user in Sessao, creates a
 * TfSiloController and closes the window. The constructor builds its own undecorated, transparent
 * and draggable stage. postOpen wires the keys and buttons, builds the login service and pings the
 * server through the client. The service reads both fields when it runs, calls validarLogin
 * through the lazily created SvClientSilo, and either records the user or clears the session user
 * and shows the error.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.input.SpPasswordField;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerManager;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;

import java.awt.Robot;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundFill;
import javafx.scene.layout.CornerRadii;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import javafx.stage.StageStyle;

/**
 * FXML Controller class
 *
 */
@SlayerTitle( titulo = "Login")
class TfLoginController extends Slayer {

    @FXML
    private SpButton fxbLogar;
    @FXML
    private SpButton fxbCancelar;
    @FXML
    private SpButton fxbEsqueciSenha;
    @FXML
    private SpTextField fxtfUsuario;
    @FXML
    private SpPasswordField fxpfSenha;
    @FXML
    private ImageView fxivImagem;
    @FXML
    private ImageView fxivImagemLogoLinx;

    /**
     * Created on first use by getEjb; setEjb can supply another instance beforehand.
     */
    private SvClientSilo ejb;
    private SlayerService<Usuario> svLogin;
    /**
     * The window built by the constructor and closed by the login success handler.
     */
    private Stage stage = new Stage();

    public TfLoginController() {
        String title = "Silo Digital";
        setMaximizado(true);
        SlayerManager slayerManager = new SlayerManager(this);
        // The stage is undecorated and has no title bar, so mouse dragging on the manager node is
        // what lets the user move it.
        configurarArastarJanela(slayerManager, stage);
        // A transparent fill with corner radius 11, together with the null scene fill, leaves the
        // area outside the rounded corners see-through.
        slayerManager.setBackground(new Background(new BackgroundFill(Color.TRANSPARENT, new CornerRadii(11), Insets.EMPTY)));
        Scene scene = new Scene(slayerManager);
        scene.setFill(null);
        scene.getStylesheets().add("/css/slayer.css");
        scene.getStylesheets().add("/css/silologin.css");
        stage.setWidth(350);
        stage.setHeight(350);
        stage.setScene(scene);
        setIcons(stage);
        stage.initStyle(StageStyle.UNDECORATED);
        stage.setTitle(title);
        // Closing the window shuts the slayer manager down.
        stage.setOnCloseRequest(e -> slayerManager.shutdown());
        stage.show();
    }

    @FXML
    private void initialize() {
        Image image = new Image(getClass().getResourceAsStream("/icos.png"));
        fxivImagem.setImage(image);
        Image imageLogoLinx = new Image(getClass().getResourceAsStream("/imgLinx/logo-linx.png"));
        fxivImagemLogoLinx.setImage(imageLogoLinx);
        fxbLogar.setStyle("-fx-base: #8f8");
        fxbCancelar.setStyle("-fx-base: #fbb");
        fxbEsqueciSenha.setStyle("-fx-base: #69D2E7");
    }

    @Override
    public void postOpen() {
        registraComponente(fxtfUsuario);
        registraComponente(fxpfSenha);
        registraComponente(fxbLogar);
        registraComponente(fxbCancelar);
        registraComponente(fxbEsqueciSenha);
        // Removing the buttons from focus traversal keeps Tab off them; Enter in the password
        // field and clicks still trigger their actions.
        fxbLogar.setFocusTraversable(false);
        fxbCancelar.setFocusTraversable(false);
        fxbEsqueciSenha.setFocusTraversable(false);
        fxpfSenha.putKeyAction(KeyCode.ENTER, () ->  logar());
        fxbLogar.setOnAction((event) -> logar());
        fxtfUsuario.putKeyAction(KeyCode.ESCAPE, this::close);
        fxbCancelar.setOnAction((event) -> cancelar());
        fxbEsqueciSenha.setOnAction((event) -> reuperarSenha());
        configuraLogin();
        // If the password field already has text, such as values given through set, login runs at
        // once with no user action.
        if (fxpfSenha.getText() != null && !fxpfSenha.getText().isEmpty()) {
            logar();
        }
        // Pinging here also forces the server client to be created as soon as the window opens.
        getEjb().doPing();
        gambi();
    }

    private void gambi() {
        // F5 no campo de usuário simula a digitação de um texto fixo
        fxtfUsuario.putKeyAction(KeyCode.F5, () -> escreve("1234567890 "));
    }

    /**
     * Sends each character of texto to java.awt.Robot as a key code, press then release, so the
     * keys go to whichever control has focus; any exception, such as Robot being unavailable, is
     * printed and ignored.
     */
    private void escreve(String texto) {
        try {
            Robot robot = new Robot();
            for (int i = 0; i < texto.length(); i++) {
                robot.keyPress(texto.charAt(i));
                robot.keyRelease(texto.charAt(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void reuperarSenha() {
        open(new TfRecuperarSenhaController());
    }

    private void cancelar() {
        close();
    }

    private void configuraLogin() {
        // The supplier reads both fields when the service runs, not when it is configured, so text
        // typed or set later is used.
        svLogin = new SlayerService<>(this, ()
                -> {
                    String codigo = fxtfUsuario.getText();
                    String senha = fxpfSenha.getText();
                    return getEjb().validarLogin(codigo, senha);
                }
        );
        svLogin.addOnFailed(e -> {
            // A failed login clears any stored user and returns focus to the password field before
            // showing the error.
            Sessao.setUsuarioLogado(null);
            fxpfSenha.requestFocus();
            show(e);
        });
        svLogin.addOnSucceeded(e -> {
            // Only a non-null user counts as a login; a null result leaves the window open with no
            // message.
            if (e.getSource().getValue() != null) {
                Sessao.setUsuarioLogado((Usuario)e.getSource().getValue());
                new TfSiloController<>();
                stage.close();
            }
        });
    }

    private void logar() {
        svLogin.fire();
    }

    public void set(String usuario, String senha) {
        fxtfUsuario.setText(usuario);
        fxpfSenha.setText(senha);
    }

    /**
     * On press, the stage position and mouse screen position are stored in the node's properties;
     * each drag moves the stage by the mouse's offset from that press.
     */
    private void configurarArastarJanela(Node node, Stage stage) {
        node.setOnMousePressed(e -> {
            node.getProperties().put("posicaoInicialStageX", stage.getX());
            node.getProperties().put("posicaoInicialStageY", stage.getY());
            node.getProperties().put("posicaoInicialMouseNaTelaX", e.getScreenX());
            node.getProperties().put("posicaoInicialMouseNaTelaY", e.getScreenY());
        });
        node.setOnMouseDragged(e
                -> {
            // Example: stage at x 100 and pressed at screen x 400; dragging to 450 gives 100 +
            // (450 - 400) = 150.
            stage.setX((double) node.getProperties().get("posicaoInicialStageX") + (e.getScreenX() - (Double) node.getProperties().get("posicaoInicialMouseNaTelaX")));
            stage.setY((double) node.getProperties().get("posicaoInicialStageY") + (e.getScreenY() - (Double) node.getProperties().get("posicaoInicialMouseNaTelaY")));
        });
    }

    private void setIcons(Stage stage) {
        // Several icon sizes let JavaFX pick the closest one for each place the icon is shown.
        String[] icons =  {"/siloIco16.png", "/siloIco32.png", "/siloIco48.png", "/siloIco64.png"};
        for (String ico : icons) {
            Image img = new Image(ico);
            stage.getIcons().add(img);
        }
    }

    public SvClientSilo getEjb() {
        // Created lazily, so the first call, from doPing in postOpen, builds the client.
        if (ejb == null) {
            setEjb(new SvClientSilo());
        }
        return ejb;
    }

    public void setEjb(SvClientSilo ejb) {
        this.ejb = ejb;
    }

}
