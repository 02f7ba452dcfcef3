/*
 * Main window of the client: the constructor builds a row of tabs holding toolbar buttons, sets
 * the title and icons, and shows the stage only when a user is logged in, otherwise closing it.
 * The Pesquisa tab is always built, while the Upload tab and the Empresa button appear only for
 * users whose access level is not COLABORADOR. Each button opens a child form through open(), and
 * user forms are switched to collaborator mode for COLABORADOR users. Once the layout is built, a
 * deferred check asks the user to change the password while it still equals the default.
 */
package br.garvirex.silo.client;

import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerPrincipal;
import br.sg3.gui.form.dialog.ETipoIconeDialog;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;

import java.util.Objects;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Tab;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.stage.Stage;

public class TfSiloAbasController extends SlayerPrincipal {


	/**
	 * montaTela runs before the title is set and the stage is shown, so every tab exists when the
	 * window first appears; with no session user, initialize has already opened the login form and
	 * this stage is closed.
	 */
	public TfSiloAbasController() {
		montaTela();
		newStage.setTitle("Silo Digital");
		setIcons(newStage);
		if(Sessao.getUsuarioLogado() == null){
			newStage.close();
		}else{
			newStage.show();
		}
	}

	private void montaTela() {
		addActions();
		initialize();

		HBox.setHgrow(tabModulos, Priority.ALWAYS);
		// Runs after addActions has added all tabs; a tab added later would keep JavaFX's default
		// of being closable.
		tabModulos.getTabs().forEach(tab -> tab.setClosable(false));



		Button btnFechar = addtoolBarButtonFechar();

		HBox modulos = new HBox(tabModulos, btnFechar);
		// The 22-pixel top inset shifts only the Fechar button downward within the row.
		HBox.setMargin(btnFechar, new Insets(22,0,0,0));
		principal.getChildren().add(modulos);
		principal.getChildren().add(tabJanelas);
		getChildren().add(principal);
	}


	private void addActions() {
		HBox pesquisa = new HBox();
		pesquisa.getChildren().add(addtoolBarButton(new SlayerAction("_Entradas","/img/nfe-entrada.png", () -> abrePainelPesquisar(EModeloPesquisa.NFE_ENTRADAS))));
		pesquisa.getChildren().add(addtoolBarButton(new SlayerAction("N_F-e","/img/nfe-emitida.png", () -> abrePainelPesquisar(EModeloPesquisa.NFE_SAIDA_55))));
		pesquisa.getChildren().add(addtoolBarButton(new SlayerAction("NF_C-e","/img/nfce-emitida.png", () -> abrePainelPesquisar(EModeloPesquisa.NFCE_SAIDA_65))));
		tabModulos.getTabs().add(new Tab("Pesquisa",pesquisa));

		// Without a session user only the Pesquisa tab is built, because the access-level checks
		// below read the session user.
		if (Sessao.getUsuarioLogado() == null) {
			return;
		}

		// Only non-COLABORADOR users get Upload; the same check gates the Empresa button below.
		if(Sessao.getUsuarioLogado().getNivelAcessoUsuario() != ENivelAcessoUsuario.COLABORADOR) {
			tabModulos.getTabs().add(new Tab("Upload", new HBox(addtoolBarButton(new SlayerAction("_Upload", "/upload.png",this::abrePainelUpload)))));
		}

		HBox cadastro = new HBox();
		cadastro.getChildren().add(addtoolBarButton(new SlayerAction("U_suário","/user.png", this::abrePainelUsuario)));
		if(Sessao.getUsuarioLogado().getNivelAcessoUsuario() != ENivelAcessoUsuario.COLABORADOR) {
			cadastro.getChildren().add(addtoolBarButton(new SlayerAction("E_mpresa","/empresa.png", this::abrePainelEmpresa)));
		}
		tabModulos.getTabs().add(new Tab("Cadastro", cadastro));
	}

	/**
	 * Closes this window and opens a fresh login form instead of reusing this instance.
	 */
	public void fecharTelaAbreLogin() {
		newStage.close();
		new TfLoginController();
	}

	private void setIcons(Stage stage) {
		String[] icons = {
			"/siloIco16.png",
			"/siloIco32.png",
			"/siloIco48.png",
			"/siloIco64.png"
		};

		for (String ico : icons) {
			Image img = new Image(ico);
			stage.getIcons().add(img);
		}
	}

	private void initialize() {
		// With no session user this opens the login form and skips the image and the password
		// check; the constructor then closes the stage.
		if (Sessao.getUsuarioLogado() == null) {
			new TfLoginController();
			return;
		}
		
		Image image = new Image(getClass().getResourceAsStream("/icos.png"));
		ImageView imageView = new ImageView(image);

		getChildren().add(imageView);
		
		// Deferred with runLater so the dialog opens after the constructor has finished building
		// and showing the window.
		Platform.runLater(() -> {
			validarSenhaPadrao();
		});
	}	


	private Button addtoolBarButtonFechar() {
		return addtoolBarButton(new SlayerAction("Fechar","/IMG_TB_FECHAR.png", newStage::close));
	}

	/**
	 * Builds a button from a SlayerAction: a text containing an underscore turns on mnemonic
	 * parsing, so "_Entradas" gets Alt+E. The icon is loaded from the classpath, and a failed load
	 * only prints the stack trace, leaving a button with text only.
	 */
	private Button addtoolBarButton(SlayerAction slayerAction) {
		Objects.requireNonNull(slayerAction);

		Button button = new Button();
		button.getStyleClass().add("toolBarButton");
		button.setText(slayerAction.getTexto());
		button.setMnemonicParsing(slayerAction.getTexto().contains("_"));
		button.setFocusTraversable(false);
		try {
			ImageView imageView;
			imageView = new ImageView(new Image(getClass().getResourceAsStream(slayerAction.getIcone())));

			button.setGraphic(imageView);
			button.setContentDisplay(ContentDisplay.TOP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		button.setOnAction(event -> slayerAction.getAcao().run());
		// The bidirectional binding keeps the button's disabled state and the action's disabled
		// property in step, whichever one changes.
		button.disableProperty().bindBidirectional(slayerAction.disabledProperty());
		HBox.setHgrow(button, Priority.ALWAYS);
		return button;
	}
	private void validarSenhaPadrao() {
		// Compares the session user's password with the default literal; answering Sim opens the
		// user form in change-password mode with the default-password flag set.
		if ("SILODIGITAL".equals(Sessao.getUsuarioLogado().getSenhaUsuario())) {
			SlayerDialog dialog = new SlayerDialogBuilder()
					.comPergunta("Por favor altere a senha do seu usuário,\n" +
							"pois não é seguro manter o usuário com a senha padrão.\n\nDeseja alterar sua senha agora ?")
					.comTitulo("Confirmação")
					.comIcone(ETipoIconeDialog.PERGUNTA)
					.comBotaoSim()
					.comBotaoNao()
					.build();
			dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> alterarSenha(true));
			open(dialog);
			
		}
	}

	private void abrePainelUsuario() {
		TfUsuarioController tfUsuarioController = new TfUsuarioController();
		if(Sessao.getUsuarioLogado().getNivelAcessoUsuario() == ENivelAcessoUsuario.COLABORADOR) {
			tfUsuarioController.setModoColaborador();
		}
		open(tfUsuarioController);
	}

	/**
	 * One search form serves all three document models; the model chosen by the button is set
	 * before the form is opened.
	 */
	private void abrePainelPesquisar(EModeloPesquisa modelo) {
		TfPesquisaNFeController pesquisaNFe = new TfPesquisaNFeController();
		pesquisaNFe.setModeloPesquisa(modelo);
		open(pesquisaNFe);
		pesquisaNFe.setMaximizado(true);
	}

	private void abrePainelUpload() {
		TfUploadController uploadController = new TfUploadController();
		open(uploadController);
	}

	private void abrePainelEmpresa() {
		TfEmpresaController emp = new TfEmpresaController();
		open(emp);
	}

	/**
	 * Public entry for changing the password; the flag is handed to the user form before it is
	 * opened.
	 */
	public void alterarSenha(boolean validarSenhaPadrao) {
		TfUsuarioController tfUsuarioController = new TfUsuarioController();
		if(Sessao.getUsuarioLogado().getNivelAcessoUsuario() == ENivelAcessoUsuario.COLABORADOR) {
			tfUsuarioController.setModoColaborador();
		}
		tfUsuarioController.alterarSenha(validarSenhaPadrao);
		open(tfUsuarioController);
	}

}
