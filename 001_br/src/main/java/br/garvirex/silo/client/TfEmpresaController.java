/*
 * Drives a JavaFX company registration form whose fields are bound to an Empresa model, with
 * toolbar buttons and keys that clear, save or search it. Saving goes through salvarEmpresa, a
 * background service that calls SvClientSilo. Before that, the code checks that the subject or
 * alternative names of the loaded PKCS#12 certificate contain the eight-digit CNPJ base. If the
 * certificate or password changed, it also offers to copy them to the logged user's other
 * companies with the same base. Edit-discarding actions pass through validaSalvaEDepois first, and
 * parsing the certificate fills both the expiry field and the name state the ownership check
 * reads.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.input.SpPasswordField;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.SpTextSearch;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.ETipoIconeDialog;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Objects;

import javafx.application.Platform;
import javafx.concurrent.WorkerStateEvent;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.input.KeyCode;
import javafx.stage.FileChooser;
import javafx.stage.StageStyle;

import javax.security.auth.x500.X500Principal;

@SlayerTitle(icone = "cadastroEmpresa", titulo = "Cadastro de empresa")
public class TfEmpresaController extends Slayer {
	
	private Empresa model;
	
	@FXML
	private SpPasswordField sppfSenhaCertificado;

	@FXML
	private SpTextSearch sptsLocalArquivo;

	@FXML
	private SpTextField sptfCodigo;
	
	@FXML
	private SpTextField sptfContato;
	
	@FXML
	private SpTextField sptfEmail;

	@FXML
	private SpTextField sptfTelefone;

	@FXML
	private SpTextField sptfDataValidade;

	@FXML
	private SpTextField sptfRazaoSocial;

	@FXML
	private SpTextField sptfCNPJ;
	
	private SvClientSilo ejb;
	
	/**
	 * Built once in configuraSalvarEmpresa and fired by several paths, so the success and failure
	 * handlers attached there apply to every save.
	 */
	private SlayerService<Empresa> salvarEmpresa;
	/**
	 * Created on each certificate parse in getDataValidade and reused by
	 * validarCertificadoVencido, so it must be set before the validity check runs.
	 */
	private SimpleDateFormat sdf;
	
	private FileChooser choose;
	
	@FXML
	private void initialize() {
		
		ejb = new SvClientSilo();
		this.model = new Empresa();
		registrarModelo(model);
		
		registraComponente(ETipoBinding.CNPJ, 	 sptfCNPJ, 	      	model.cnpjProperty());
		registraComponente(ETipoBinding.STRING,  sptfRazaoSocial, 		model.razaoSocialProperty());
		registraComponente(ETipoBinding.INTEGER, sptfCodigo,			model.codigoProperty());
		registraComponente(ETipoBinding.STRING,  sptfEmail,				model.emailProperty());
		registraComponente(ETipoBinding.STRING,  sptfTelefone,			model.numeroTelefoneProperty());
		registraComponente(ETipoBinding.STRING,  sptfContato,			model.contatoProperty());
		registraComponente(ETipoBinding.STRING,  sptsLocalArquivo, 		model.tituloCertificadoProperty());
		registraComponente(ETipoBinding.STRING,  sppfSenhaCertificado,  model.senhaCertificadoProperty());
		// The expiry date is derived from the certificate, never typed, which is why the field is
		// made read-only just below.
		registraComponente(ETipoBinding.DATE,    sptfDataValidade, 		model.dataCertificadoProperty()); 
		
		sptfDataValidade.setEditable(false);

		addtoolBarButton(new SlayerAction("_Limpar",   EToolbarIcon.ICO_LIMPAR.getPath(),    this::novo));
		addtoolBarButton(new SlayerAction("_Salvar",   EToolbarIcon.ICO_SALVAR.getPath(),    this::salvar));
		addtoolBarButton(new SlayerAction("_Pesquisar",EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));
		
		addtoolBarButtonFechar();
		
		sptfCNPJ.putKeyAction(KeyCode.ESCAPE, this::close);
		sptfDataValidade.putKeyAction(KeyCode.ENTER, this::salvar);
		
		putKeyActionOnAllNodes(KeyCode.F2, this::pesquisar);
		
		sptsLocalArquivo.setAcaoBotao(this::fileChoserCertificado);
		
		// Runs after the bindings so the editability chosen here is applied to components that are
		// already registered.
		validaSeBloqueiaOsCampos();

		// Changing either the certificate bytes or the password reparses the certificate, keeping
		// the expiry field and nomeCertificado/otherNames in step with the current pair.
		model.certificadoProperty().addListener((obs, o, n) -> getDataValidade());
		model.senhaCertificadoProperty().addListener((obs, o, n) -> getDataValidade());
		
		configuraSalvarEmpresa();
		
		// ENTER and TAB on the CNPJ field trigger a lookup, which only reaches the server when the
		// typed value differs from the loaded one.
		sptfCNPJ.putKeyAction(KeyCode.ENTER, this::consultarPorCnpj);
		sptfCNPJ.putKeyAction(KeyCode.TAB, 	 this::consultarPorCnpj);
	}
	
	@Override
	public void postOpen() {
		setTamanhoMinino(650, 320);
	}
	
	/**
	 * The file field stays non-editable for everyone because its value comes only from the
	 * chooser, while company name and code are editable only for ADMINISTRADOR users.
	 */
	private void validaSeBloqueiaOsCampos() {
		sptsLocalArquivo.setEditable(false);

		ENivelAcessoUsuario nivelAcessoUsuario = Sessao.getUsuarioLogado().getNivelAcessoUsuario();

		setSomenteLeitura(!ENivelAcessoUsuario.ADMINISTRADOR.equals(nivelAcessoUsuario));
	}

	private void setSomenteLeitura(boolean somenteLeitura) {
		sptfRazaoSocial.setEditable(!somenteLeitura);
		sptfCodigo.setEditable(!somenteLeitura);
	}
	
	/**
	 * If the model has no pending changes, eDepois runs at once. Otherwise a dialog asks whether
	 * to save: NAO runs eDepois directly, and SIM runs it only after a successful save. A failed
	 * validation, a certificate that does not belong to the CNPJ, or the shared-base branch all
	 * return without running eDepois, because in that last branch the base dialog fires the save
	 * itself.
	 */
	private void validaSalvaEDepois(Runnable eDepois) {
		if (model.teveAlteracaoNoModelo()) {
			SlayerDialog dialog = SlayerDialogBuilder.buildDialogExistemAlteracoes();
			dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
				if (!isValido(model)){
					return;
				}
				
				if (validarSeCertificadoPertenceEmpresa()) {
					if (validarSeDeveDuplicarCertificado()) {
						return;
					}

					salvarEmpresa.addOnSucceededOnce(e -> eDepois.run());
					salvarEmpresa.fire();
				} else {
					showDialogCertificadoNaoPertenceEmpresa();
				}
			});
			dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, () -> eDepois.run());
			open(dialog);
		} else {
			eDepois.run();
		}
	}

	public void antesFecharEDepois(Runnable acaoFechar) {
		validaSalvaEDepois(acaoFechar);
	}

	private void fileChoserCertificado() {
		if (choose == null) {
			choose = new FileChooser();
		}

		// Only files ending in .pfx, in any letter case, are accepted below, and any other choice
		// clears the certificate, its title and the expiry field.
		choose.getExtensionFilters().add(new FileChooser.ExtensionFilter("Certificado A1 (*.PFX)", "*.pfx"));
		choose.setInitialFileName("*.pfx");
		
		File file = choose.showOpenDialog(getScene().getWindow());

		if (file != null) {
			if (file.getName().toLowerCase().endsWith(".pfx")) {
				model.setCertificado(SiloClientUtils.fileToByteArray(file));
				model.setTituloCertificado(file.getName());

				getDataValidade();

			} else {
				Alert alert = new Alert(Alert.AlertType.WARNING);
				alert.setTitle("Certificado digital");
				alert.setHeaderText(null);
				alert.setContentText("Deve ser selecionado um certificado digital válido.");
				alert.initStyle(StageStyle.UTILITY);
				alert.show();
				
				model.setCertificado(null);
				model.setTituloCertificado(null);
				sptsLocalArquivo.setText(null);
				sptsLocalArquivo.requestFocus();
				sptfDataValidade.clear();

			}
		}

	}
	
	private void novo() {
		validaSalvaEDepois(this::novoDireto);
	}
	
	/**
	 * Unlike validaSalvaEDepois, saving here needs no confirmation; when
	 * validarSeDeveDuplicarCertificado returns true, the shared-base dialog takes over and fires
	 * the save.
	 */
	private void salvar() {

		if (isValido(model)) {
			if (validarSeCertificadoPertenceEmpresa()) {

				if (!validarSeDeveDuplicarCertificado()){
					salvarEmpresa.fire();
				}
			
			} else {
				showDialogCertificadoNaoPertenceEmpresa();
			}
		}
	}
	
	private void pesquisar() {
		validaSalvaEDepois(this::pesquisarDireto);
	}

	private String nomeCertificado = null;
	private String otherNames = null;

	/**
	 * A missing certificate or password passes the check. Otherwise the first eight CNPJ
	 * characters must appear in the subject name or in the alternative names. Any exception, such
	 * as a CNPJ shorter than eight characters or names never parsed, is swallowed and the method
	 * returns false.
	 */
	private boolean validarSeCertificadoPertenceEmpresa() {
		if (model.getCertificado() == null || model.getSenhaCertificado() == null) {
			return true;
		}

		nomeCertificado = (nomeCertificado == null ? "" : nomeCertificado);
		
		try{
			// Os 8 primeiros dígitos do CNPJ formam a base (raiz) da empresa
			String baseCNPJ = model.getCnpj().substring(0, 8);

			return nomeCertificado.contains(baseCNPJ) 
				|| otherNames.contains(baseCNPJ);
		} catch(Exception e) {}

		return false;
	}

	private void configuraSalvarEmpresa() {
		salvarEmpresa = new SlayerService<>(this, this::salvarDireto);

		// On success the form is cleared, a message is shown, and the session user is reloaded so
		// its company list, read by validarSeDeveDuplicarCertificado, reflects the save.
		salvarEmpresa.addOnSucceeded(e -> {
			if (e.getSource() != null) {
				novoDireto();
				showSalvoComSucesso();
				
				Sessao.atualizarUsuarioLogado();
		} else {
			System.out.println("Veio nulo ao salvar");
		}
		});

		salvarEmpresa.addOnFailed(e -> trataFalhasAoSalvar(e));

	}


	/**
	 * Clears messages and the two fields that are not reset by the model, then resets the model,
	 * leaving focus on the CNPJ field for the next entry.
	 */
	public void novoDireto() {

		clearMessage();

		sptsLocalArquivo.setText(null);
		sptfDataValidade.clear();
		sptfCNPJ.requestFocus();
		
		model.reset();
	}

	private void pesquisarDireto() {

		Node componenteComFoco = getComponenteComFoco();

		TpEmpresaController telaPesquisa = new TpEmpresaController();

		// Only a SELECIONADO exit loads a record, by reusing the CNPJ lookup; every exit returns
		// focus to the component that had it before the search opened.
		telaPesquisa.addOnSucceeded(retorno -> {
			if (retorno.getExitStatus() == SlayerPesqExitStatus.SELECIONADO) {
				configuraConsultarPorCnpj(retorno.getValor().getCnpj());
			}
		});

		telaPesquisa.addExitListener(componenteComFoco::requestFocus);

		open(telaPesquisa);

	}

	/**
	 * Returns true only when the certificate or password changed and more than one of the logged
	 * user's companies shares the model's CNPJ base. For example, if two of three companies start
	 * with the same eight digits, the size is 2, so the question dialog opens and callers must not
	 * fire the save themselves.
	 */
	public boolean validarSeDeveDuplicarCertificado() {

		boolean certificadoAlterado = teveAlteracaoCertificado();
		boolean senhaAlterado = teveAlteracaoNaSenha();
		if (!senhaAlterado && !certificadoAlterado) {
			return false;
		}

		String baseModel = model.getCnpj().substring(0, 8);
		List<Empresa> empresasComBaseIgualAoModelo = new ArrayList<>();

		for (Empresa empresaAcesso : Sessao.getUsuarioLogado().getUsuarioEmpresas()) {

			if (baseModel.equals(empresaAcesso.getCnpj().substring(0, 8))) {
				empresasComBaseIgualAoModelo.add(empresaAcesso);
			}
		}

		boolean devePerguntarAlterarCertificado = (empresasComBaseIgualAoModelo.size() > 1);
		if (devePerguntarAlterarCertificado) {
			perguntarSeAlteraParaBasesIguais(baseModel, empresasComBaseIgualAoModelo);
		}

		return devePerguntarAlterarCertificado;
	}

	private void perguntarSeAlteraParaBasesIguais(String baseModel, List<Empresa> empresasComBaseIgualAoModelo) {

		boolean certificadoAlterado = teveAlteracaoCertificado();
		boolean senhaAlterado = teveAlteracaoNaSenha();

		// When neither value changed, msg stays empty and the dialog shows only the formatted
		// base.
		String msg = "";
		if (certificadoAlterado || senhaAlterado) {
			msg = "Deseja utilizar este mesmo certificado e senha para \n" + "todas as filiais de base CNPJ ";
		}

		SlayerDialog dialog = new SlayerDialogBuilder()
				.comPergunta(msg + new StringBuilder(baseModel).insert(2, ".").insert(6, ".").toString() + " ?")
				.comTitulo("Alterar para base igual").comIcone(ETipoIconeDialog.ALERTA)
				.comBotaoSim().comBotaoNao().build();

		// Both answers end by firing salvarEmpresa, so the current model is saved whatever the
		// choice, and SIM first copies the certificate data to every company in the matching list.
		dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
			alteraParaBasesIguais(empresasComBaseIgualAoModelo);

			salvarEmpresa.fire();
		});

		dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, () -> { salvarEmpresa.fire(); });

		// Abre o diálogo na thread da interface após um breve atraso
		new Thread(() -> {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			Platform.runLater(() -> open(dialog));
		}).start();

	}

	/**
	 * Each matching company is saved synchronously through ejb inside the dialog callback, one
	 * call per company, before the main save service fires.
	 */
	private void alteraParaBasesIguais(List<Empresa> empresasComBaseIgualAoModelo) {

		for (Empresa empresa : empresasComBaseIgualAoModelo) {

			empresa.setSenhaCertificado(model.getSenhaCertificado());
			empresa.setCertificado(model.getCertificado());
			empresa.setTituloCertificado(model.getTituloCertificado());

			ejb.salvarEmpresa(empresa);

		}

	}

	private boolean teveAlteracaoNaSenha() {
		return model.teveAlteracaoNaProperty(model.senhaCertificadoProperty());
	}

	private boolean teveAlteracaoCertificado() {
		return model.teveAlteracaoNaProperty(model.certificadoProperty());
	}

	private Empresa salvarDireto() {
		return ejb.salvarEmpresa(this.model);
	}

	/**
	 * When the CNPJ is unchanged, focus simply moves on. Otherwise the original CNPJ is restored
	 * on the model before validaSalvaEDepois, so the typed value does not count as an unsaved edit
	 * and any save keeps the loaded CNPJ; the typed value is then looked up.
	 */
	private void consultarPorCnpj() {
		String cnpjOriginal = model.getValorOriginal(model.cnpjProperty());
		String cnpjAtual = model.getValorAtual(model.cnpjProperty());

		if (Objects.equals(cnpjAtual, cnpjOriginal)) {
			sptfRazaoSocial.requestFocus();
		} else {
			model.setCnpj(cnpjOriginal);
			validaSalvaEDepois(() -> configuraConsultarPorCnpj(cnpjAtual));
		}
	}

	/**
	 * A failed lookup resets the model and shows the error. A successful one loads the returned
	 * company, filling in the searched CNPJ when the server left it blank. Either way, focus ends
	 * on the company name field.
	 */
	private void configuraConsultarPorCnpj(String cnpjAtual) {
		SlayerService<Empresa> service = new SlayerService<>(this,
				() -> ejb.consultarEmpresaPorCnpj(Sessao.getUsuarioLogado().toDTO(), cnpjAtual));

		service.addOnFailed(e -> {
			model.reset();
			sptfRazaoSocial.requestFocus();
			show(e);
		});

		service.addOnSucceeded(e -> {
			if (e.getSource().getValue() instanceof  Empresa) {
				Empresa empresa = (Empresa) e.getSource().getValue();

				if (empresa.getCnpj() == null || empresa.getCnpj().isEmpty()) {
					empresa.setCnpj(cnpjAtual);
				}

				model.load(empresa);

				showConsultaEfetuadaComSucesso();
			} 
			
			sptfRazaoSocial.requestFocus();
		});

		service.fire();
	}

	private void trataFalhasAoSalvar(WorkerStateEvent e) {
		// Known error ids move focus to the field they belong to before the error is shown, and
		// unlisted ids leave focus where it is.
		Sg3EjbException sg3EjbException = Sg3EjbException.getException(e.getSource().getException());

		// Coloca o foco no campo relacionado ao código de erro retornado
		switch (sg3EjbException.getId()) {
		case 2:
		case 30:
		case 35:
			sptfCNPJ.requestFocus();
			break;
		case 3:
		case 29:
			sptfCodigo.requestFocus();
			break;
		case 4:
		case 33:
			sptfRazaoSocial.requestFocus();
			break;
		case 37: 
			sptfTelefone.requestFocus();
			break;
		case 38:
			sptfContato.requestFocus();
			break;
		case 39: 
			sptfEmail.requestFocus();
			break;
		default:
			break;
		}
		
		show(sg3EjbException);
	}

	/**
	 * The overload below returns an empty string when data is missing and null when parsing fails,
	 * and both cases blank the expiry field.
	 */
	private void getDataValidade() {
		String dataValidade = getDataValidade(model.getCertificado(), model.getSenhaCertificado());

		if (dataValidade == null || dataValidade.isEmpty()) {
			sptfDataValidade.setText("");
		} else {
			sptfDataValidade.setText(dataValidade);
		}

	}

	private String getDataValidade(byte[] certificadoDigital, String senhaCertificadoDigital) {
		String dados = "";
		// Reset before any early return, so a missing password or a failed parse leaves no names
		// from a previous certificate for the ownership check.
		nomeCertificado = null;
		otherNames = null;

		if (certificadoDigital == null || senhaCertificadoDigital == null || senhaCertificadoDigital.isEmpty()) {
			return dados;
		}

		String dataValidade = "";

		try {
			sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
			KeyStore ks = KeyStore.getInstance("pkcs12");
			InputStream stream = new ByteArrayInputStream(certificadoDigital);
			ks.load(stream, senhaCertificadoDigital.toCharArray());
			Enumeration<String> eAliases = ks.aliases();

			// Only the first alias in the keystore is read; if there are none, null is returned
			// and the expiry field is blanked.
			if (!eAliases.hasMoreElements())
				return null;

			String alias = eAliases.nextElement();
			Certificate certificado = ks.getCertificate(alias);
			X509Certificate cert = (X509Certificate) certificado;

			getSubjectNameOfCertificate(cert);

			// The expiry is still returned and shown for an expired certificate; the check only
			// adds a warning dialog.
			validarCertificadoVencido(cert);
			dataValidade = sdf.format(cert.getNotAfter());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return dataValidade;
	}

	/**
	 * Stores the subject DN and concatenates every alternative-name entry that the library returns
	 * as a byte array, decoded with the platform charset. A parsing error leaves otherNames as the
	 * text gathered so far.
	 */
	private void getSubjectNameOfCertificate(X509Certificate cert) {

		X500Principal subjectX500Principal = cert.getSubjectX500Principal();

		nomeCertificado = subjectX500Principal.getName();

		try {

			otherNames = "";
			for (List<?> list : cert.getSubjectAlternativeNames()) {
				for (Object object : list) {
					if (object instanceof byte[]) {
						otherNames += new String((byte[]) object);
					}
				}
			}

		} catch (CertificateParsingException e) {
		}

	}

	private void validarCertificadoVencido(X509Certificate cert) {
		try {
			cert.checkValidity();
		} catch (CertificateExpiredException e) {
			// Only expiry produces a dialog; a certificate that is not yet valid is just logged
			// and still accepted.
			showDialog(sdf.format(cert.getNotAfter()));
		} catch (CertificateNotYetValidException e) {
			e.printStackTrace();
		}
	}

	private void showDialog(String data) {
		SlayerDialog msg = new SlayerDialogBuilder().comBotaoOk().comIcone(ETipoIconeDialog.ALERTA)
				.comTitulo("Problema crítico")
				.comPergunta(("Certificado digital vencido\n") + "Este certificado venceu em " + data + ".").build();
		open(msg);
	}

	private void showDialogCertificadoNaoPertenceEmpresa() {
		SlayerDialog msg = new SlayerDialogBuilder().comBotaoOk().comIcone(ETipoIconeDialog.ALERTA)
				.comTitulo("Problema crítico")
				.comPergunta("Certificado digital não pertence ao CNPJ informado.\n").build();
		open(msg);
	}

	@Override
	public void limpar() {
		novo();
	}

}
