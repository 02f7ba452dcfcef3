/*
 * A search dialog that lists the logged-in user's companies, lets several be ticked, and returns
 * their CNPJs joined by commas. Before opening, a caller may pass a comma-separated CNPJ list
 * through set, and postOpen pre-selects those rows. The background search filters the session's
 * company list by a case-insensitive substring of the company name. On success it replaces the
 * table rows with the result sorted by CNPJ. ok needs at least one selected row, and seleciona
 * fills the result and closes.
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
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

@SlayerTitle(titulo = "Seleção de empresas")
public class TpSelecaoEmpresaController extends SlayerPesq<String> {
	@FXML
	private SpTextField sptfRazaoSocial;

	@FXML
	private SpTableView<Empresa> sptResultado;

	@FXML
	private TableColumn<Empresa, String> sptcCNPJ;

	@FXML
	private TableColumn<Empresa, String> sptcRasaoSocial;

	@FXML
	private TableColumn<Empresa, Integer> sptcCodigo;

	private SlayerService<List<Empresa>> servicePesquisar;

	/**
	 * Comma-separated CNPJs to pre-select. It is read only in postOpen, so set must be called
	 * before the dialog opens.
	 */
	private String text = "";

	@FXML
	private void initialize() {
		registraComponente(sptfRazaoSocial);
		registraComponente(sptResultado);

		addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::limpar));
		addtoolBarButton(new SlayerAction("_Ok", EToolbarIcon.ICO_OK.getPath(), this::ok));
		addtoolBarButton(new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));

		addtoolBarButtonFechar();

		sptfRazaoSocial.putKeyAction(KeyCode.ESCAPE, this::close);
		sptfRazaoSocial.putKeyAction(KeyCode.ENTER, this::pesquisar);

		configuraTabela();
		// A double click on a row confirms, just like the Ok toolbar button.
		sptResultado.setOnMouseClickedNasLinhas(e -> {
			if (e.getClickCount() == 2) {
				ok();
			}
		});
		configurarConsulta();
		// Letras e dígitos digitados na tabela levam o foco ao campo de pesquisa
		sptResultado.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode().isLetterKey() || e.getCode().isDigitKey()) {
				sptfRazaoSocial.requestFocus();
			}
		});
		// Backspace in the table only clears the selection; the rows and the search text stay.
		sptResultado.putKeyAction(KeyCode.BACK_SPACE, this::limpar);
	}

	@Override
	public void postOpen() {
		// The table starts with every company of the logged user, before any search runs.
		List<Empresa> usuarioEmpresas = Sessao.getUsuarioLogado().getUsuarioEmpresas();
		sptResultado.getItems().addAll(usuarioEmpresas);
		sortTableByCNPJ();
		sptResultado.limparSelecao();
		// For example, "111,222" yields "111" and "222". Each is compared exactly with the raw
		// getCnpj value, so a space after a comma or a formatted CNPJ matches nothing.
		String[] split = text.split(",");
		for (int i = 0; i < split.length; i++) {
			String cnpj = split[i];
			for (Empresa empresa : sptResultado.getItems()) {
				if (empresa.getCnpj().equals(cnpj)) {
					// The inner loop selects every row whose CNPJ matches, not just the first.
					sptResultado.selecionar(empresa);
				}
			}
		}
		setTamanhoMinino(500, 360);
	}

	private void configuraTabela() {
		sptResultado.instalarColunaSelecao();
		sptcCodigo.setCellValueFactory(cdf -> cdf.getValue().codigoProperty());
		sptcCodigo.setCellFactory(tc -> new SpTableCellNumero());
		sptcCNPJ.setCellValueFactory(cdf -> {
			// The column shows the formatted CNPJ, so sorting by this column compares the
			// formatted strings.
			String cnpj = TfNfeViewUtil.formatarCNPJ(cdf.getValue().getCnpj());
			return new SimpleStringProperty(cnpj);
		});
		sptcRasaoSocial.setCellValueFactory(cdf -> cdf.getValue().razaoSocialProperty());
	}

	private void configurarConsulta() {
		servicePesquisar = new SlayerService<>(this, new Callable<List<Empresa>>() {
			public List<Empresa> call() throws Exception {
				String nome = sptfRazaoSocial.getText();
				// The list is copied so that removeIf does not shrink the session's own company
				// list.
				List<Empresa> emps = new ArrayList<>(Sessao.getUsuarioLogado().getUsuarioEmpresas());
				if (nome != null && !nome.trim().isEmpty()) {
					// The trim is used only for the blank check, and the match uses the untrimmed
					// text. For example, "far" keeps a company named "FARMACIA X", while blank or
					// whitespace-only text keeps every company.
					emps.removeIf(emp -> !emp.getRazaoSocial().toUpperCase().contains(nome.toUpperCase()));
				}
				return emps;
			};
		});
		servicePesquisar.addOnSucceeded(new EventHandler<WorkerStateEvent>() {

			@Override
			public void handle(WorkerStateEvent e) {
				// Clears the old selection before the rows are replaced.
				sptResultado.limparSelecao();
				List<Empresa> empresas = (List<Empresa>) e.getSource().getValue();
				List<Empresa> sort = empresas.stream().sorted(Comparator.comparing(Empresa::getCnpj))
						.collect(Collectors.toList());
				// With no match, the table is emptied and focus returns to the field so the filter
				// can be edited.
				if (empresas.isEmpty()) {
					sptResultado.setItems(FXCollections.observableArrayList());
					showAlerta("Não há resultado para o filtro informado.");
					sptfRazaoSocial.requestFocus();
				} else {
					sptResultado.setItems(FXCollections.observableArrayList(sort));
					sptResultado.requestFocus();
					// Re-applies the CNPJ sort order so the column header shows the sort that the
					// pre-sorted list already has.
					sortTableByCNPJ();
				}
			}
		});
	}

	/**
	 * Makes the CNPJ column the only ascending sort key and re-sorts the current rows.
	 */
	private void sortTableByCNPJ() {
		sptcCNPJ.setSortType(TableColumn.SortType.ASCENDING);
		sptResultado.getSortOrder().clear();
		sptResultado.getSortOrder().add(sptcCNPJ);
		sptResultado.sort();
	}

	@Override
	public void pesquisar() {
		servicePesquisar.fire();
	}

	@Override
	public void limpar() {
		sptResultado.limparSelecao();
		sptfRazaoSocial.requestFocus();
	}

	@Override
	protected void ok() {
		if (!sptResultado.getSelecionados().isEmpty()) {
			seleciona();
		} else {
			showAlerta("Selecione um registro.");
		}
	}

	private void seleciona() {
		// The exit status is set before the value and close, so the caller sees SELECIONADO with
		// the joined CNPJs.
		retorno.setExitStatus(SlayerPesqExitStatus.SELECIONADO);
		List<String> cnpjs = new ArrayList<>();
		sptResultado.getSelecionados().forEach(emp -> {
			cnpjs.add(emp.getCnpj());
		});
		// For example, ["111","222"] becomes "111,222", the same format that postOpen splits when
		// the dialog opens again.
		retorno.setValor(String.join(",", cnpjs.toArray(new String[0])));
		super.close();
	}

	public void set(String text) {
		this.text = text;
	}

}
