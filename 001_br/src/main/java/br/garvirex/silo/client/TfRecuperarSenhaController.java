/*
 * Password-recovery dialog: the user types a user code and a CNPJ, and pressing Enviar, or Enter
 * in the CNPJ field, fires a background SlayerService that runs recuperar(usuario, cnpj). That
 * method looks the user up through SvClientSilo. It rejects missing users, administrators, users
 * without a parseable e-mail address and CNPJs not linked to the user, and only then has the
 * client send the e-mail. Each rejection is an Sg3EjbException that reaches the service's failure
 * handler, while a returned Usuario reaches the success handler. postOpen must run before any
 * send, since it creates both the client and the service.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import java.util.Optional;

import javafx.fxml.FXML;
import javafx.scene.input.KeyCode;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

@SlayerTitle(titulo = "Recuperar Senha")
public class TfRecuperarSenhaController extends Slayer {

    @FXML
    private SpTextField sptfUsuario;
    @FXML
    private SpTextField sptfCNPJ;
    @FXML
    private SpButton spbtnCancelar;
    @FXML
    private SpButton spbtnEnviar;


    private SvClientSilo svClientSilo;

    /**
     * Built once by configuraRecuperar from postOpen; the button and Enter handlers fire it, so
     * they work only after postOpen has run.
     */
    private SlayerService<Usuario> svRecuperar;

    @FXML
    public  void initialize() {
        spbtnEnviar.setStyle("-fx-base: #8f8");
        spbtnCancelar.setStyle("-fx-base: #fbb");
    }

    @Override
    public void postOpen() {
        // The client is created here, before the service is configured, so it exists by the time
        // any send can fire.
        svClientSilo = new SvClientSilo();
        sptfCNPJ.obrigatorioProperty().set(true);

        sptfUsuario.obrigatorioProperty().set(true);
        spbtnEnviar.setFocusTraversable(false);
        spbtnCancelar.setFocusTraversable(false);
        registraComponente(sptfUsuario);
        registraComponente(sptfCNPJ);
        registraComponente(spbtnCancelar);
        registraComponente(spbtnEnviar);

        // Escape closes only from the user field, and Enter sends only from the CNPJ field.
        sptfUsuario.putKeyAction(KeyCode.ESCAPE, this::close);
        sptfCNPJ.putKeyAction(KeyCode.ENTER, this::recuperar);

        spbtnCancelar.setOnAction(event -> close());
        spbtnEnviar.setOnAction(event -> recuperar());

        configuraRecuperar();
        setTamanhoMinino(350,350);

    }

    private void recuperar() {
        svRecuperar.fire();
    }

    private void configuraRecuperar() {
        svRecuperar = new SlayerService(this, () -> {
            String codigo = sptfUsuario.getText();
            String cnpj = sptfCNPJ.getText();
            return recuperar(codigo, cnpj);
        });

        // On failure the session's logged-in user is cleared and focus returns to the user field
        // before the error is shown.
        svRecuperar.addOnFailed(event -> {
            Sessao.setUsuarioLogado(null);
            sptfUsuario.requestFocus();
            show(event);
        });

        svRecuperar.addOnSucceeded(event -> {
            // The service value is the Usuario returned by recuperar, so this is the address the
            // recovery e-mail went to.
            String emailUsuario = ((Usuario)event.getSource().getValue()).getEmailUsuario();
            showMsg("E-mail enviado com sucesso para " + emailUsuario + ".", Sg3EjbExceptionType.SUCESSO);
        });
    }



    /**
     * Runs as the service task; every rejection is reported by throwing, and it never returns
     * null.
     */
    public Usuario recuperar(String usuario, String cnpj) {
        UsuarioVO usuarioRedefinirSenha = svClientSilo.consultarUsuarioPorCodigo(1, usuario);

        if(usuarioRedefinirSenha == null){
            throw new Sg3EjbException(0, "O usuário informado não está cadastrado no sistema.", Sg3EjbExceptionType.ALERTA);
        }

        if(usuarioRedefinirSenha.getNivelAcessoUsuario() == ENivelAcessoUsuario.ADMINISTRADOR){
            throw new Sg3EjbException(0, "Não é possível recuperar a senha do usuário administrador.", Sg3EjbExceptionType.ALERTA);
        }

        // A null or empty e-mail falls to the else branch; a non-empty one is parsed by
        // InternetAddress only to reject a malformed address.
        if(usuarioRedefinirSenha.getEmailUsuario() != null && !usuarioRedefinirSenha.getEmailUsuario().isEmpty()){
            try {
                InternetAddress internetAddress = new InternetAddress(usuarioRedefinirSenha.getEmailUsuario());
            } catch (AddressException e) {
                throw new Sg3EjbException(0, "E-mail inválido, favor verificar o e-mail cadastrado.", Sg3EjbExceptionType.ALERTA);
            }

            // Every non-digit is stripped from the typed CNPJ before comparing, so
            // "12.345.678/0001-90" matches a stored "12345678000190"; stored CNPJs are compared as
            // they are.
            Optional<EmpresaVO> findAny = usuarioRedefinirSenha.getUsuarioEmpresas().stream()
                    .filter(e -> e.getCnpj().equals(cnpj.replaceAll("\\D", ""))).findAny();
            // The e-mail is sent only when a linked company matched; otherwise the next line
            // throws, so no message goes out for an unlinked CNPJ.
            findAny.ifPresent(t -> {
                        svClientSilo.enviaEmail(usuarioRedefinirSenha);
                    }
            );
            findAny.orElseThrow(() -> new Sg3EjbException(0, "O CNPJ informado não está vinculado para o usuário "
                    + usuarioRedefinirSenha.getCodigoUsuario() + ".", Sg3EjbExceptionType.ALERTA));
            return new Usuario(usuarioRedefinirSenha);

        }else{
            throw new Sg3EjbException(0, "Usuário informado não possui e-mail cadastrado.", Sg3EjbExceptionType.ALERTA);
        }
    }
}
