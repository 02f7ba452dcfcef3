/*
 * Looks up one indexed fiscal document by its access key and hands it back through a property that
 * the caller supplies. The caller must call setDocumentoIndexadoRetorno before the screen opens,
 * because postOpen and the success check read the search model it sets. initialize binds the key
 * field and the close-after checkbox, builds the query service and fills the company table from
 * the logged user's companies, keeping one company per distinct certificate. Ok or Enter fires the
 * query, which tries the listed companies in turn or the selected one. A result that matches a
 * user company is then stored, and the screen either closes or shows a success message.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpCheckBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.comps.input.util.Mascara;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesq;
import br.sg3.platcomutil.comparator.Sg3Comparator;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;
import br.garvirex.silodigital.server.enums.EModeloPesquisa;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TitledPane;
import javafx.scene.input.KeyCode;

/**
 * 
 * Responsável por cuidar da tela sg3-pesquisa-por-chave-de-acesso
 */
@SlayerTitle(titulo = "Pesquisa por chave de acesso")
public class TpChaveController extends SlayerPesq<DocumentoIndexado> {

	@FXML private SpTextField sptfChaveAcesso;
	@FXML private TitledPane tpCNPJ;
	@FXML private SpTableView<Empresa> sptvCNPJ;
	@FXML private SpCheckBox spcbFechar;
	
	private SvClientSilo clientSilo;
	private SlayerService<DocumentoIndexado> servicePesquisar;

	/**
	 * Holds the found document, and ok refuses to close while it is empty.
	 * setDocumentoIndexadoRetorno swaps this default for the caller's property, so the caller sees
	 * the value set on success.
	 */
	private ObjectProperty<DocumentoIndexado> documentoRetorno = new SimpleObjectProperty<>();
	/**
	 * Set only through setDocumentoIndexadoRetorno; temAcesso uses it to choose which CNPJ of the
	 * document must belong to the user.
	 */
	private EModeloPesquisa modeloPesquisa;

	private ModeloPesquisaPorChaveAcesso model;

	/**********************************************************************************************
	 * METODOS SLYAER
	 **********************************************************************************************/

	@FXML
	private void initialize() {
		model = new ModeloPesquisaPorChaveAcesso();
		registrarModelo(model);

		registraComponente(ETipoBinding.STRING, sptfChaveAcesso, model.chaveDeAcessoProperty());
		registraComponente(ETipoBinding.OBJETO_CHECK_BOX, spcbFechar, model.fecharAposConsultaProperty());

		addtoolBarButton(new SlayerAction("_Ok", EToolbarIcon.ICO_OK.getPath(), this::pesquisar));
		Mascara.installMask("############################################", sptfChaveAcesso);
		addtoolBarButtonFechar();

		sptfChaveAcesso.putKeyAction(KeyCode.ESCAPE, this::close);
		sptfChaveAcesso.putKeyAction(KeyCode.ENTER, this::pesquisar);

		configurarConsulta();
		configuraTabela();
		
		//Por padrão, já faz a baixa se achou o documento (painel desexpandido por padrão
		//quer dizer que não vai tentar buscar nas empresas antes)
		model.setFecharAposConsulta(true);
	}

	@Override
	public void postOpen() {
		clientSilo = new SvClientSilo();
		setTamanhoMinino(325D, 325D);
		// For the NFC-e model the company panel is hidden, so it stays collapsed and the query
		// always goes through the loop over the listed companies.
		if(EModeloPesquisa.NFCE_SAIDA_65.equals(modeloPesquisa)) {
			//Automaticamente vai buscar no banco, pois NFCe não pode vir pela retaguarda
			tpCNPJ.setVisible(false);
		}
		
		// When the selection becomes the blank string below, it is cleared with runLater, so the
		// change happens after the current selection event has been delivered.
		sptfChaveAcesso.selectedTextProperty().addListener(new ChangeListener<String>() {
			
			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				if("                                            ".equals(newValue))
					Platform.runLater(() -> {
						sptfChaveAcesso.selectRange(0, 0);
					});
				
			}
		});
	}

	/**********************************************************************************************
	 * INICIALIZACAO DA TABELA
	 **********************************************************************************************/

	private void configuraTabela() {
		// Criacao das colunas
		TableColumn<Empresa, String> tcCnpj = new TableColumn<>("CNPJ");
		TableColumn<Empresa, String> tcRazao = new TableColumn<>("Raz\u00e3o social");
		TableColumn<Empresa, String> tcCertificado = new TableColumn<>("Titulo certificado");

		// relacao dos atributos
		tcCnpj.setCellValueFactory(cvf -> new SimpleStringProperty(TfNfeViewUtil.formatarCNPJ(cvf.getValue().getCnpj())));
		tcRazao.setCellValueFactory(cvf -> cvf.getValue().razaoSocialProperty());
		tcCertificado.setCellValueFactory(cvf -> cvf.getValue().tituloCertificadoProperty());
		
		// Resized
		tcCnpj.setResizable(false);
		tcCnpj.setMaxWidth(100);

		// Adicao das colunas
		sptvCNPJ.getColumns().add(tcCnpj);
		sptvCNPJ.getColumns().add(tcRazao);
		sptvCNPJ.getColumns().add(tcCertificado);

		// Adiciona resultados
		List<Empresa> usuarioEmpresas = Sessao.getUsuarioLogado().getUsuarioEmpresas();
		// Because of this sort, when two companies share a certificate the one that sorts first by
		// CNPJ is the one kept; the rows shown follow the map's iteration order.
		usuarioEmpresas.sort(Sg3Comparator.comparing(Empresa::getCnpj) );
		Map<X509Certificate, Empresa> empresas = new HashMap<>();
		for (Empresa empresa : usuarioEmpresas) {
			// A company whose certificate cannot be loaded gets null here and is left out of the
			// table.
			X509Certificate certificado = getCertificado(empresa);
			
			if(certificado != null && !empresas.containsKey(certificado)) { //empresa mãe da outra e, portanto, tem o mesmo certificado
				empresas.put(certificado, empresa);
			}
		}
		sptvCNPJ.getItems().addAll(empresas.values());
		// Row 0 becomes the default company for the expanded-panel path; on an empty list nothing
		// is selected, and that path then raises the "Selecione uma empresa" alert.
		sptvCNPJ.getSelectionModel().select(0);

		// The collapsed state is what the query checks before trying each listed company.
		tpCNPJ.setExpanded(false);
	}

	/**********************************************************************************************
	 * SERVICES
	 **********************************************************************************************/

	private void configurarConsulta() {
		servicePesquisar = new SlayerService<>(this, new Callable<DocumentoIndexado>() {

			@Override
			public DocumentoIndexado call() throws Exception {
				DocumentoIndexado doc = null;

				String chave = sptfChaveAcesso.getText();
				// A trimmed length of 44 or more passes here, but validarChaveDeAcesso then
				// demands exactly 44 untrimmed characters. For example, a 45-character key gets
				// past this check and fails there with its own message.
				if (chave != null && chave.trim().length() >= 44) {
					validarChaveDeAcesso(chave);
					if (!tpCNPJ.isExpanded()) {
						// Tries at most the first five companies in table order. An error with id
						// 575 moves on to the next company, any other Sg3EjbException aborts the
						// query, and the first non-null document is returned at once.
						for (int i = 0; i < sptvCNPJ.getItems().size() && i != 5; i++) {
							try {
								doc = clientSilo.getDocumentoIndexado(chave, sptvCNPJ.getItems().get(i).getCnpj());
							} catch (Sg3EjbException e) {
								if (e.getId() == 575) {
									// Arquivo não encontrado, pois é uma NFE de saída, necessário utilizar CNPJ
									// emissor
									continue;
								}
								throw Sg3EjbException.getException(e);
							} catch (Exception e) {
								Throwable rootCause = SiloClientUtils.getRootCause(e);
								if (rootCause instanceof Sg3EjbException) {
								}
							}
							if (doc != null)
								return doc;
						}
					}
					// Se não conseguiu, então vai tentar pelo CNPJ.
					if (clientSilo.isDocumentoFiscalImportado(chave)) {
						return clientSilo.getDocumentoIndexado(chave);
					}

					if (sptvCNPJ.getSelectionModel().getSelectedItem() == null) {
						throw new Sg3EjbException(0, "Selecione uma empresa.", Sg3EjbExceptionType.ALERTA);
					}
					String cnpj = sptvCNPJ.getSelectionModel().getSelectedItem().getCnpj();
					doc = clientSilo.getDocumentoIndexado(chave, cnpj);
					return doc;
				} else {
					throw new Sg3EjbException(0, "Chave de acesso inválida. A chave de acesso deve ter 44 dígitos.", Sg3EjbExceptionType.ERRO);
				}

			}

		});

		// A document that came back still counts as no result unless temAcesso finds its CNPJ
		// among the user's companies.
		servicePesquisar.addOnSucceeded(e -> {
			DocumentoIndexado doc = (DocumentoIndexado) e.getSource().getValue();
			if (e.getSource() == null || e.getSource().getValue() == null || !(temAcesso(doc))) {
				showAlerta("N\u00e3o h\u00e1 resultado para esta chave.");
			} else {
				documentoRetorno.set(doc);
				
				// With the checkbox on, ok closes the screen, since documentoRetorno was set just
				// above.
				if(spcbFechar.isSelected()) {
					ok();
				}else {
					showConsultaEfetuadaComSucesso();
				}
			}
		});
		servicePesquisar.addOnFailed(e -> show(e));
	}

	/**
	 * Chooses the CNPJ by model: the destinatário for NFe entries, and the emissor for NFe 55 and
	 * NFC-e 65 exits. For any other model documento stays null, no company matches and access is
	 * denied.
	 */
	private boolean temAcesso(DocumentoIndexado doc) {
		Usuario usuarioLogado = Sessao.getUsuarioLogado();
		StringProperty documento = new SimpleStringProperty();

		if (modeloPesquisa.equals(EModeloPesquisa.NFE_ENTRADAS)) {
			documento.set(doc.getCnpjDestinatario());
		} else if (modeloPesquisa.equals(EModeloPesquisa.NFE_SAIDA_55)) {
			documento.set(doc.getCnpjEmissor());
		} else if (modeloPesquisa.equals(EModeloPesquisa.NFCE_SAIDA_65)) {
			documento.set(doc.getCnpjEmissor());
		}

		Optional<Empresa> optional = usuarioLogado.getUsuarioEmpresas().stream().filter(emp -> emp.getCnpj().equals(documento.get())).findAny();

		return optional.isPresent();
	}

	/**********************************************************************************************
	 * MÉTODOS DE NEGOCIO
	 **********************************************************************************************/

	public void pesquisar() {
		servicePesquisar.fire();
	}

	@Override
	protected void ok() {
		if(documentoRetorno.get() == null) {
			showAlerta("N\u00e3o foi efetuado nenhuma busca ainda");
			return;
		}else {
			super.close();
		}
	}

	/**
	 * 
	 * Define a propriedade que recebe o documento encontrado e o modelo de pesquisa.
	 * @param documentoRetorno
	 * @param modeloPesquisa
	 */
	public void setDocumentoIndexadoRetorno(ObjectProperty<DocumentoIndexado> documentoRetorno, EModeloPesquisa modeloPesquisa) {
		this.documentoRetorno = documentoRetorno;
		this.modeloPesquisa = modeloPesquisa;
	}

	/**
	 * 
	 * Valida a chave de acesso, válida apenas para modelo 55 e 65
	 * @param chave
	 */
	private void validarChaveDeAcesso(String chave) {
		if (chave != null && chave.length() == 44) {
			// Characters at zero-based positions 20 and 21 hold the model. A key with "55" or "65"
			// there passes, and any other pair raises "Modelo desconhecido".
			String modelo = chave.substring(20, 22);
			if ("55".equals(modelo) || "65".equals(modelo)) {
			} else {
				throw new Sg3EjbException(0, "Modelo \"" + modelo + "\" desconhecido.", Sg3EjbExceptionType.ERRO);
			}
		} else {
			throw new Sg3EjbException(0, "A chave deve conter 44 dígitos, verifique.", Sg3EjbExceptionType.ERRO);
		}
	}
	
	/**
	 * Obtém o certificado digital da empresa.
	 * @param empresa Empresa proprietária do certificado.
	 * @return Certificado digital como {@link X509Certificate}.
	 */
	public X509Certificate getCertificado(Empresa empresa) {
		return getCertificado(empresa.getCertificado(), empresa.getSenhaCertificado());
	}
	
	
	/**
	 * Obtém o certificado digital a partir de um arquivo PKCS12.
	 * @param certificadoDigital Byte array do certificado que será carregado.
	 * @param senhaCertificadoDigital Senha do certificado.
	 * @return Certificado digital como {@link X509Certificate}, ou null se não puder ser carregado.
	 */
	public X509Certificate getCertificado(byte[] certificadoDigital, String senhaCertificadoDigital) {
		try {
			// Any failure is printed and yields null. This includes a null byte array or password,
			// a wrong password, or a first entry that is not an X509 certificate.
			KeyStore ks = KeyStore.getInstance("PKCS12");
			ks.load(new ByteArrayInputStream(certificadoDigital), senhaCertificadoDigital.toCharArray());

			// Usa o certificado do primeiro alias
			Enumeration<String> eAliases = ks.aliases();
			if (!eAliases.hasMoreElements()) {
				return null;
			}
			String alias = eAliases.nextElement();
			Certificate certificado = ks.getCertificate(alias);

			return (X509Certificate) certificado;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
}
