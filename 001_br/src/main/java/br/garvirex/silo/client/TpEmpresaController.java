/*
 * Searches companies by corporate name. The typed filter is sent through servicePesquisar to
 * SvClientSilo, and the results replace the table rows sorted by CNPJ. ok can be triggered by the
 * toolbar, by Enter on the table or by a double click. It stores the selected company in retorno
 * with status SELECIONADO and closes, or alerts when nothing is selected. Letter and digit keys
 * pressed on the table send focus back to the name field, and Backspace there clears the whole
 * search.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesq;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

@SlayerTitle(icone = "pesquisaEmpresa", titulo = "Pesquisa de empresas")
public class TpEmpresaController extends SlayerPesq<Empresa>{

	@FXML private SpTextField sptfRazaoSocial;
	@FXML private SpTableView<Empresa> sptResultado;
	@FXML private TableColumn<Empresa, String> sptcCNPJ; 
	@FXML private TableColumn<Empresa, String> sptcRasaoSocial;
	@FXML private TableColumn<Empresa, Integer> sptcCodigo;

	private SvClientSilo svClientSilo;

	private SlayerService<List<Empresa>> servicePesquisar; 

	@FXML
	private void initialize() {
		svClientSilo = new SvClientSilo();

		registraComponente(sptfRazaoSocial);
		registraComponente(sptResultado);

		SlayerAction slayerActionLimpar = new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::limpar);
		addtoolBarButton(slayerActionLimpar);
		SlayerAction slayerActionOk = new SlayerAction("_Ok", EToolbarIcon.ICO_OK.getPath(), this::ok);
		addtoolBarButton(slayerActionOk);
		SlayerAction slayerActionPesquisar = new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar);
		addtoolBarButton(slayerActionPesquisar);
		addtoolBarButtonFechar();

		sptfRazaoSocial.putKeyAction(KeyCode.ESCAPE, this::close);
		sptfRazaoSocial.putKeyAction(KeyCode.ENTER, this::pesquisar);

		configuraTabela();

		sptResultado.setOnMouseClickedNasLinhas(e -> {
			if(e.getClickCount() == 2) {
				ok();
			}
		});

		sptResultado.putKeyAction(KeyCode.ENTER, this::ok);
		configurarConsulta();

		// An event filter sees the key before the table handles it, so typing a letter or digit
		// while the table has focus moves focus to the name field for further filtering.
		sptResultado.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if(e.getCode().isLetterKey() || e.getCode().isDigitKey()) {
				sptfRazaoSocial.requestFocus();
			}
		});

		sptResultado.putKeyAction(KeyCode.BACK_SPACE, this::limpar);
	}

	@Override
	public void postOpen() {
		setTamanhoMinino(500D, 360D);
	}

	private void configuraTabela() {
		sptcCodigo.setCellValueFactory(cdf -> cdf.getValue().codigoProperty());
		sptcCodigo.setCellFactory(tc -> new SpTableCellNumero());

		sptcCNPJ.setCellValueFactory(cdf -> new SimpleStringProperty(TfNfeViewUtil.formatarCNPJ(cdf.getValue().getCnpj())));
		sptcRasaoSocial.setCellValueFactory(cdf -> cdf.getValue().razaoSocialProperty());
	}

	/**********************************************************************************************
	 * SERVICES
	 **********************************************************************************************/

	private void configurarConsulta() {
		// The filter text is read each time the service runs, not when the service is built, so
		// every search uses the field's current value.
		servicePesquisar = new SlayerService<>(this, () -> svClientSilo.consultarEmpresasPorRazaoSocial(sptfRazaoSocial.getText()));

		servicePesquisar.addOnSucceeded(e -> {
			// An empty list clears the rows and returns focus to the filter. A non-empty list
			// replaces the rows, focuses the table, selects the first row and then applies the
			// CNPJ sort.
			List<Empresa> empresas = (List<Empresa>) e.getSource().getValue();
			if(empresas.isEmpty()) {
				sptResultado.setItems(FXCollections.observableArrayList());
				showAlerta("Não há resultado para o filtro informado.");
				sptfRazaoSocial.requestFocus();
			} else {
				sptResultado.getItems().setAll(empresas);
				showOperacaoRealizadaComSucesso();
				sptResultado.requestFocus();
				sptResultado.getSelectionModel().select(0);
				sortTableByCNPJ();
			}
		});

		servicePesquisar.addOnFailed(e -> {
			// The failure is converted to Sg3EjbException, the rows are emptied and focus returns
			// to the filter before the message is shown.
			Sg3EjbException sg3EjbException = Sg3EjbException.getException(e.getSource().getException());
			sptResultado.setItems(FXCollections.observableArrayList());
			sptfRazaoSocial.requestFocus();
			show(sg3EjbException);
		});
	}

	/**
	 * Clearing the sort order first leaves CNPJ ascending as the only sort key, even if the user
	 * had sorted by another column.
	 */
	private void sortTableByCNPJ() {
		sptcCNPJ.setSortType(TableColumn.SortType.ASCENDING);
		sptResultado.getSortOrder().clear();
		sptResultado.getSortOrder().add(sptcCNPJ);
		sptResultado.sort();
	}

	/**********************************************************************************************
	 * MÉTODOS DE NEGOCIO
	 **********************************************************************************************/

	public void pesquisar() {
		servicePesquisar.fire();
	}

	@Override
	protected void ok() {
		Empresa selectedItem = sptResultado.getSelectionModel().getSelectedItem();
		if(selectedItem != null) {
			retorno.setExitStatus(SlayerPesqExitStatus.SELECIONADO);
			retorno.setValor(selectedItem);
			close();
		} else {
			showAlerta("Selecione um registro.");
		}
	}

	/**
	 * Resets the message, the filter and the rows, but leaves retorno as it was.
	 */
	public void limpar() {
		clearMessage();
		sptfRazaoSocial.clear();
		sptResultado.setItems(FXCollections.observableArrayList());
		sptfRazaoSocial.requestFocus();
	}
}
