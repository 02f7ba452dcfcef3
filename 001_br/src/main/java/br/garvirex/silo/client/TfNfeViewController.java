/*
 * Shows an electronic invoice (NFe) read from XML and lets the user print, save, inspect or
 * process it. setChave fetches the XML by key through the SvClientSilo client, and setXml parses
 * it into a TNfeProc, looks up the indexed document and builds the tabs with montaTela. montaTela
 * adds to the VBox that getCenter creates, so getCenter must have run first. postOpen reads
 * manterPocessar and creates the print service, so manterProcessado must be called before
 * postOpen, and imprimir only works after it.
 */
package br.garvirex.silo.client;

import br.com.belrelia.silodigital.client.parametros.Parametros;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.nfe4.TNfeProc;
import br.garvirex.silo.client.nfeview.DadosGerais;
import br.garvirex.silo.client.nfeview.TabCartaCorrecao;
import br.garvirex.silo.client.nfeview.TabCobranca;
import br.garvirex.silo.client.nfeview.TabDadosAdic;
import br.garvirex.silo.client.nfeview.TabDestinatario;
import br.garvirex.silo.client.nfeview.TabEmitente;
import br.garvirex.silo.client.nfeview.TabNfe;
import br.garvirex.silo.client.nfeview.TabProdutoServico;
import br.garvirex.silo.client.nfeview.TabTotais;
import br.garvirex.silo.client.nfeview.TabTransprte;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.utils.nfe.XmlCodecNfe;
import br.garvirex.utils.nfe.XmlFormatter;

import java.awt.Desktop;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import javafx.concurrent.WorkerStateEvent;
import javafx.scene.Node;
import javafx.scene.control.TabPane;
import javafx.scene.layout.VBox;
import javafx.stage.DirectoryChooser;

@SlayerTitle(icone = "visualizadorNfe", titulo = "Visualizador NFe")
public class TfNfeViewController extends Slayer {

	private DocumentoIndexado documentoIndexado;
	private VBox principal;
	private String xml;
	private TNfeProc tNfeProc;
	/**
	 * Read only in postOpen, so setting it after the toolbar is built adds no processing button.
	 */
	private boolean manterPocessar; 

	private SlayerService<File> serviceGerarDanfe;

	private SvClientSilo ejbs = new SvClientSilo();

	@Override
	public void postOpen() {
		addtoolBarButton(new SlayerAction("_Imprimir", EToolbarIcon.ICO_IMPRIMIR.getPath(), this::imprimir));
		SlayerAction saDownload = new SlayerAction("_Download", "/download.png", this::download) ;
		// The button is still added but disabled unless the logged-in user's product access
		// includes PROGRAM_DOWNLOAD.
		saDownload.setDisabled(!Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_DOWNLOAD));
		addtoolBarButton(saDownload);

		// The processing button needs two checks: the user is not a COLABORADOR, and
		// manterPocessar is true.
		if(Sessao.getUsuarioLogado().getNivelAcessoUsuario() != ENivelAcessoUsuario.COLABORADOR){
			if (manterPocessar) {
				addtoolBarButton(new SlayerAction("_M.D.", "/manifestacao-02.png", this::processar));
			}
		}

		if (Sessao.getUsuarioLogado().getNivelAcessoUsuario() == ENivelAcessoUsuario.ADMINISTRADOR) {
			addtoolBarButton(new SlayerAction("_View XML", EToolbarIcon.ICO_PESQUISAR.getPath(), this::view));
		}
		
		addtoolBarButtonFechar();
		// Creates serviceGerarDanfe, which imprimir fires, so printing before this point would hit
		// a null service.
		configuraImprimir();
	}

	/**
	 * Builds a general-data header and nine tabs from the same model; the correction-letter tab is
	 * built without it. Each call appends to principal's children, so a second call shows a second
	 * copy of the screen.
	 */
	public void montaTela(TNfeProc modelo) {
		DadosGerais dadosGerais = new DadosGerais(modelo);
		TabNfe tabNfe = new TabNfe(modelo);
		TabEmitente tabEmit = new TabEmitente(modelo);
		TabDestinatario tabDest = new TabDestinatario(modelo);
		TabProdutoServico tabProdServ = new TabProdutoServico(modelo);
		TabTotais tabTotais = new TabTotais(modelo);
		TabTransprte tabTransporte = new TabTransprte(modelo);
		TabCobranca tabCobranca = new TabCobranca(modelo);
		TabDadosAdic tabDadosAdic = new TabDadosAdic(modelo);
		TabCartaCorrecao tabCartaCorrecao = new TabCartaCorrecao();

		TabPane tabPane = new TabPane();
		tabPane.getTabs().add(tabNfe);
		tabPane.getTabs().add(tabEmit);
		tabPane.getTabs().add(tabDest);
		tabPane.getTabs().add(tabProdServ);
		tabPane.getTabs().add(tabTotais);
		tabPane.getTabs().add(tabTransporte);
		tabPane.getTabs().add(tabCobranca);
		tabPane.getTabs().add(tabDadosAdic);
		tabPane.getTabs().add(tabCartaCorrecao);

		principal.getChildren().addAll(dadosGerais, tabPane);
	}
	
	public void imprimir() {
		serviceGerarDanfe.fire();
	}

	private void configuraImprimir() {
		// Downloads the DANFE PDF into a temp file in the background
		serviceGerarDanfe = new SlayerService(this, new Callable<File>() {

			@Override
			public File call() throws Exception {
				// The invoice Id is the temp-file prefix; createTempFile throws
				// IllegalArgumentException if it has fewer than three characters.
				File arquivo = File.createTempFile(tNfeProc.getNFe().getInfNFe().getId(), ".pdf");
				// Needs documentoIndexado; if the lookup in setXml failed it is null, and the
				// exception goes to the onFailed handler below.
				URL urlDowloadDanfe = Parametros.getUrlDowloadDanfe(documentoIndexado.getChave());
				InputStream inputStream = urlDowloadDanfe.openStream();

				FileOutputStream fos = new FileOutputStream(arquivo);
				byte[] buff = new byte[64];
				int len;
				// Copies in 64-byte chunks until read returns -1 at end of stream.
				while (((len = inputStream.read(buff)) != -1)) {
					fos.write(buff, 0, len);
				}
				inputStream.close();
				fos.close();
				return arquivo;
			}
		});

		serviceGerarDanfe.addOnFailed((WorkerStateEvent e) -> {
			// The task's exception is shown to the user through Sg3EjbException and also printed.
			Throwable exception = e.getSource().getException();
			show(Sg3EjbException.getException(exception));
			exception.printStackTrace();
		});

		serviceGerarDanfe.addOnSucceeded((WorkerStateEvent e) -> {
			showOperacaoRealizadaComSucesso();
			File pdf = (File) e.getSource().getValue();
			// Desktop.open blocks forever on the JavaFX thread under GTK
			new Thread(() -> {
				try {
					Desktop.getDesktop().open(pdf);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}).start();
		});
	}

	private void download() {
		DirectoryChooser directoryChooser = new DirectoryChooser();
		File dir = directoryChooser.showDialog(null);

		if (dir != null) {

			try {
				String fileName = dir.toString() + File.separator
						+ tNfeProc.getNFe().getInfNFe().getId().replace("NFe", "");
				String extension = ".xml";
				File newFile = new File(fileName + extension);
				int tentativas = 0;
				// Appends a counter so an existing file is not overwritten
				while (newFile.exists()) {
					tentativas++;
					// If "123.xml" and "123(1).xml" already exist, the loop stops at "123(2).xml".
					newFile = new File(fileName + "(" + tentativas + ")" + ".xml");
				}
				FileOutputStream fos = new FileOutputStream(newFile);
				// Saves the XML exactly as loaded, encoded as UTF-8, without pretty-printing.
				fos.write(xml.getBytes(StandardCharsets.UTF_8));
				fos.close();
				showOperacaoRealizadaComSucesso();
			} catch (Exception e) {
				show(Sg3EjbException.getException(e));
				e.printStackTrace();
			}
		}
	}

	private void processar() {
		// documentoIndexado stays null when setXml never ran or its lookup threw.
		if (documentoIndexado == null) {
			showAlerta("Só é possivel processar após upload");
			return;
		}

		TfProcessamentoController processamentoController = new TfProcessamentoController();
		processamentoController.setDocumentoIndexado(documentoIndexado);
		open(processamentoController);
	}

	private void view() {
		try {
			// Writes a pretty-printed copy to a temp file and opens it on its own thread, just as
			// the DANFE viewer does.
			File newFile = File.createTempFile(tNfeProc.getNFe().getInfNFe().getId().replace("NFe", ""), ".xml");
			FileOutputStream fos = new FileOutputStream(newFile);
			fos.write(XmlFormatter.prettyFormat(xml).getBytes(StandardCharsets.UTF_8));
			fos.close();
			new Thread(() -> {
				try {
					Desktop.getDesktop().open(newFile);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}).start();
			showOperacaoRealizadaComSucesso();
		} catch (Exception e) {
			show(Sg3EjbException.getException(e));
			e.printStackTrace();
		}
	}
	
	@Override
	protected Node getCenter() {
		
		principal = new VBox();
		principal.getStylesheets().add("/css/style.css");
		// The minimum size is smaller than the preferred 720x530, so the window can shrink a
		// little.
		setTamanhoMinino(650, 430);
		principal.setPrefSize(720, 530);
		return principal;
	}

	public void setChave(String chave) {
		// All spaces are removed from the key, and that cleaned key is used both for the XML
		// lookup and in setXml.
		chave = chave.replaceAll(" ", "");
		this.xml = this.ejbs.selectXml(chave);
		this.setXml(this.xml, chave);
	}
	
	public void setXml(String xml, String chave) {
		// Null or empty XML returns early, leaving the fields unchanged and the screen unbuilt.
		if (xml == null || xml.isEmpty())
			return;
		this.xml = xml;
		this.tNfeProc = XmlCodecNfe.toModel(xml);

		try {
			// Lookup failures are swallowed, so the screen still builds, but processing then
			// alerts and printing fails.
			documentoIndexado = ejbs.getDocumentoIndexado(chave);
		} catch (Exception e) {
		}
		this.montaTela(tNfeProc);
	}
	
	public void manterProcessado(boolean manterPocessar) {
		this.manterPocessar = manterPocessar;
	}
}
