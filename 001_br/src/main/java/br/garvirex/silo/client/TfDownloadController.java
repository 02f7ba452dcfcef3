/*
 * Screen for creating download requests and browsing the existing ones. The form fields are bound
 * to one PedidoDownload model. Saving checks that model and fires a save service; on success the
 * form is reset and the list is reloaded. The results are sorted by CNPJ and then by initial date.
 * Each row has buttons that fetch the request's file list as JSON over HTTP and open a second
 * screen, either to download everything into a chosen folder or to pick parts. Listeners warn
 * about an invalid date range or a CNPJ the logged-in user cannot access.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.sg3.gui.base.SiloUtil;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellCnpj;
import br.sg3.gui.comps.collection.cell.SpTableCellData;
import br.sg3.gui.comps.input.SpDatePicker;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.sg3.platcomutil.ejb.Sg3EjbExceptionType;
import br.silo.util.download.ESituacaoComTodos;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silo.client.componente.renderer.TableCellEnum;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.silodigital.server.enums.ESituacaoDownload;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.stage.DirectoryChooser;
import javafx.stage.Stage;

@SlayerTitle(titulo = "Download")
public class TfDownloadController extends Slayer {

	/**
	 * Base URL of the download endpoint on the server host and port. It is built once when the
	 * class loads, and getFilesToDownload appends the request id.
	 */
	static String _urlDownload = "http://" + RemoteEjbFactorySilo.getHostJboss() + ":" + RemoteEjbFactorySilo.getPortJboss() + "/silodigital.server/api/download/";

	@FXML
	private SpComboBox<String> spcbOperacao;

	@FXML
	private SpTextField sptfCNPJ;

	@FXML
	private SpDatePicker spdpDataInicial;

	@FXML
	private SpDatePicker spdpDataFinal;

	@FXML
	private SpComboBox<ESituacaoComTodos> spcbSituacao;

	@FXML
	private SpTableView<PedidoDownload> sptvResultado;

	/**
	 * Model shared by the bindings, the save service and the date listeners. reset() runs on this
	 * same instance instead of replacing it, so everything registered on it stays attached.
	 */
	private PedidoDownload pd = new PedidoDownload();

	private SvPedidoDownload ejbs = new SvPedidoDownload();;

	private SlayerService<PedidoDownload> salvarPedido;

	private SlayerService<List<PedidoDownload>> pesquisarPedido;

	private TableColumn<PedidoDownload, String> tcCnpj;

	private TableColumn<PedidoDownload, LocalDate> tcDataInicial;

	/**
	 * The toolbar actions fire the services created at the end of this constructor, which is
	 * before any button can be pressed.
	 */
	public TfDownloadController() {
		addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::reset));
		addtoolBarButton(new SlayerAction("_Atualizar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));
		addtoolBarButton(new SlayerAction("_Gerar", EToolbarIcon.ICO_SALVAR.getPath(), this::salvar));
		addtoolBarButtonFechar();
		registrarComponentes();
		initComponentes();

		setTamanhoMinino(800, 600);

		configuraSalvarPedido();
		configuraPesquisaPedido();

	}

	private void configuraPesquisaPedido() {

		// Wraps the remote listing call, which runs when pesquisar() calls fire(); a null result
		// leaves the table as it was.
		pesquisarPedido = new SlayerService<>(this, () -> ejbs.listarPedidoDownloads());

		pesquisarPedido.addOnFailed(e -> show(SiloUtil.getException(e.getSource().getException())));
		pesquisarPedido.addOnSucceeded(e -> {
			// The event source is the worker, whose value comes back untyped, so it is cast to the
			// list.
			List<PedidoDownload> ret = (List<PedidoDownload>) e.getSource().getValue();
			if (ret != null) {
				sptvResultado.setItems(FXCollections.observableArrayList(ret));
				showConsultaEfetuadaComSucesso();
				// The sort order is reapplied to each freshly loaded list.
				orderTable();
			}
		});

	}

	private void configuraSalvarPedido() {

		salvarPedido = new SlayerService<>(this, () -> ejbs.salvarPedidoDownload(pd));

		salvarPedido.addOnFailed(e -> show(SiloUtil.getException(e.getSource().getException())));
		salvarPedido.addOnSucceeded(e -> {
			PedidoDownload ret = (PedidoDownload) e.getSource().getValue();
			if (ret != null) {
				// The count is kept in a local so the one-time message below can still report it
				// after reset() and the reload.
				long qtd = ret.getQuantidade();
				reset();
				pesquisar();
				// This is added as a one-time handler on the search service, so the message shows
				// with the results of the reload started just above and not with later searches.
				pesquisarPedido.addOnSucceededOnce(event -> showMsg("Salvo com sucesso, " + qtd + " arquivos para processar", Sg3EjbExceptionType.SUCESSO));
			}
		});
	}

	private void reset() {
		pd.reset();
		// reset also empties the table, which stays empty until the next search.
		sptvResultado.setItems(FXCollections.observableArrayList());
		spcbOperacao.requestFocus();
	}

	private void salvar() {
		// Nothing is sent unless the model passes isValido.
		if (isValido(pd)) {
			salvarPedido.fire();
		}
	}

	private void pesquisar() {
		pesquisarPedido.fire();
	}

	private void initComponentes() {
		spcbOperacao.setCellFactory(cf -> new ComboListCellEnum<>());
		spcbOperacao.setButtonCell(new ComboListCellEnum<>());
		// Only the operations the logged-in user can access are offered.
		spcbOperacao.getItems().addAll(getOperacoesDisponiveis());

		spcbSituacao.setCellFactory(cf -> new ComboListCellEnum<>());
		spcbSituacao.setButtonCell(new ComboListCellEnum<>());
		spcbSituacao.getItems().addAll(ESituacaoComTodos.values());

		spcbOperacao.putKeyAction(KeyCode.ESCAPE, this::close);
		// ENTER on the situation combo, the last field, submits the request.
		spcbSituacao.putKeyAction(KeyCode.ENTER, this::salvar);

		// TAB and ENTER validate the typed CNPJ, and F2 opens the company search instead.
		sptfCNPJ.putKeyAction(KeyCode.TAB, this::consultarCnpjValido);
		sptfCNPJ.putKeyAction(KeyCode.ENTER, this::consultarCnpjValido);
		sptfCNPJ.putKeyAction(KeyCode.F2, this::pesquisarCnpj);

		tcCnpj = new TableColumn<>("CNPJ");
		TableColumn<PedidoDownload, String> tcOperacao = new TableColumn<>("Operação");
		tcDataInicial = new TableColumn<>("Data inicial");
		TableColumn<PedidoDownload, LocalDate> tcDataFinal = new TableColumn<>("Data final");
		TableColumn<PedidoDownload, ESituacaoComTodos> tcSituacao = new TableColumn<>("Situação");
		TableColumn<PedidoDownload, ESituacaoDownload> tcStatus = new TableColumn<>("Status");
		TableColumn<PedidoDownload, String> tcPartes = new TableColumn<>("Opções");

		tcPartes.setPrefWidth(200);
		tcCnpj.setPrefWidth(120);
		tcOperacao.setPrefWidth(90);
		tcDataInicial.setPrefWidth(90);
		tcDataFinal.setPrefWidth(90);

		// This column has no cell value factory; TableCellBaixar reads the row's PedidoDownload
		// and calls back into acaoTodos or acaoPartes.
		tcPartes.setCellFactory(coluna -> new TableCellBaixar<>(this::acaoTodos, this::acaoPartes));
		tcCnpj.setCellFactory(coluna -> new SpTableCellCnpj<>());
		tcDataInicial.setCellFactory(coluna -> new SpTableCellData<>(SpTableCellData.Formato.DD_MM_YYYY));
		tcDataFinal.setCellFactory(coluna -> new SpTableCellData<>(SpTableCellData.Formato.DD_MM_YYYY));
		tcSituacao.setCellFactory(coluna -> new TableCellEnum<>());
		tcStatus.setCellFactory(coluna -> new TableCellEnum<>());

		tcCnpj.setCellValueFactory(cdf -> cdf.getValue().cnpjProperty());
		tcOperacao.setCellValueFactory(cdf -> cdf.getValue().operacaoProperty());
		tcDataInicial.setCellValueFactory(cdf -> cdf.getValue().dataInicialProperty());
		tcDataFinal.setCellValueFactory(cdf -> cdf.getValue().dataFinalProperty());
		tcSituacao.setCellValueFactory(cdf -> cdf.getValue().situacaoProperty());
		tcStatus.setCellValueFactory(cdf -> cdf.getValue().statusProperty());

		sptvResultado.getColumns().add(tcCnpj);
		sptvResultado.getColumns().add(tcOperacao);
		sptvResultado.getColumns().add(tcDataInicial);
		sptvResultado.getColumns().add(tcDataFinal);
		sptvResultado.getColumns().add(tcSituacao);
		sptvResultado.getColumns().add(tcStatus);
		sptvResultado.getColumns().add(tcPartes);

		// Both date properties get the same rule. It runs when either changes and checks only once
		// both are set.
		pd.dataInicialProperty().addListener(regraDataListener());
		pd.dataFinalProperty().addListener(regraDataListener());
	}

	private void orderTable() {
		// With both columns ascending and CNPJ placed first, requests for the same CNPJ are listed
		// by initial date, earliest first.
		tcCnpj.setSortType(TableColumn.SortType.ASCENDING);
		tcDataInicial.setSortType(TableColumn.SortType.ASCENDING);
		sptvResultado.getSortOrder().clear();
		sptvResultado.getSortOrder().add(tcCnpj);
		sptvResultado.getSortOrder().add(tcDataInicial);

		sptvResultado.sort();
	}

	private void registrarComponentes() {
		registrarModelo(pd);
		// Each control is bound to its model property with the binding type it needs, so edits in
		// the form land in pd.
		registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbOperacao, pd.operacaoProperty());
		registraComponente(ETipoBinding.CNPJ, sptfCNPJ, pd.cnpjProperty());

		registraComponente(ETipoBinding.LOCAL_DATE, spdpDataInicial, pd.dataInicialProperty());
		registraComponente(ETipoBinding.LOCAL_DATE, spdpDataFinal, pd.dataFinalProperty());

		registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbSituacao, pd.situacaoProperty());
	}

	public static List<String> getOperacoesDisponiveis() {
		// Each accessible product adds its description in the fixed order PROGRAM_ENTRADAS,
		// PROGRAM_NFE, PROGRAM_NFCE. A user with none of them gets an empty list.
		List<String> values = new ArrayList<>(0);

		if (Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_ENTRADAS))
			values.add(EPrograma.PROGRAM_ENTRADAS.getDescricao());
		if (Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_NFE))
			values.add(EPrograma.PROGRAM_NFE.getDescricao());
		if (Sessao.getUsuarioLogado().getProdutosAcesso().contains(EPrograma.PROGRAM_NFCE))
			values.add(EPrograma.PROGRAM_NFCE.getDescricao());

		return values;
	}

	private ChangeListener<? super LocalDate> regraDataListener() {
		return (observable, oldValue, newValue) -> {
			// This only warns and keeps the dates as entered. Example: the 10th to the 5th of one
			// month gives the first alert, and a start late in one month with an end early in the
			// next gives the second, even if they are only days apart.
			if (pd.getDataInicial() != null && pd.getDataFinal() != null) {
				if (pd.getDataInicial().isAfter(pd.getDataFinal()))
					showAlerta("Data inicial deve ser menor que a data final.");
				else if (pd.getDataInicial().getMonth() != pd.getDataFinal().getMonth() || pd.getDataInicial().getYear() != pd.getDataFinal().getYear())
					showAlerta("Data inválida, a data final deve estar no mesmo mês e ano que a data inicial.");
			}
		};
	}

	private void consultarCnpjValido() {
		// This is the set of CNPJs of the companies linked to the logged-in user.
		Set<String> result = Sessao.getUsuarioLogado().getUsuarioEmpresas().stream().map(i -> i.getCnpj()).collect(Collectors.toSet());

		// Only a value of exactly 14 characters after trimming is looked up. A 14-character CNPJ
		// outside the set is cleared with an alert, while null or any other length is cleared
		// without one.
		if (pd.getCnpj() != null && pd.getCnpj().trim().length() == 14) {
			if (!result.contains(pd.getCnpj())) {
				pd.setCnpj("");
				showAlerta("Usuário não possui acesso a este CNPJ.");
			}
		} else
			pd.setCnpj("");

		// Focus moves on whether the CNPJ was kept or cleared.
		spdpDataInicial.requestFocus();
	}

	private void pesquisarCnpj() {

		TpEmpresaController telaPesquisa = new TpEmpresaController();

		// The CNPJ is filled only when the search closes with a selected company; other exit
		// statuses leave it unchanged.
		telaPesquisa.addOnSucceeded(retorno -> {
			if ((retorno.getExitStatus() == SlayerPesqExitStatus.SELECIONADO)) {
				pd.setCnpj(retorno.getValor().getCnpj());
				spdpDataInicial.requestFocus();
			}
		});

		open(telaPesquisa);
	}

	/**
	 * The caller has already selected the row through TableCellBaixar before this runs.
	 */
	private void acaoTodos() {
		PedidoDownload selectedItem = sptvResultado.getSelectionModel().getSelectedItem();

		DirectoryChooser chooser = new DirectoryChooser();
		File defaultDirectory = new File("/");
		chooser.setInitialDirectory(defaultDirectory);

		// Cancelling returns null, and then nothing is fetched.
		File file = chooser.showDialog(new Stage());

		if (file != null) {
			Map<String, Integer> arquivos = getFilesToDownload(selectedItem);
			// A failed fetch has already been reported, so the part screen is not opened.
			if (arquivos == null)
				return;

			// The flag is true here and false in acaoPartes. Only this path also receives the
			// chosen folder.
			TfDownloadControllerPart tfViewParte = new TfDownloadControllerPart(selectedItem, true);

			tfViewParte.setLocalDownload(file);

			tfViewParte.montaTela(arquivos);

			open(tfViewParte);
		}
	}

	private void acaoPartes() {
		PedidoDownload selectedItem = sptvResultado.getSelectionModel().getSelectedItem();

		// Unlike acaoTodos, no folder is asked for here.
		Map<String, Integer> arquivos = getFilesToDownload(selectedItem);
		if (arquivos == null)
			return;

		TfDownloadControllerPart tfViewParte = new TfDownloadControllerPart(selectedItem, false);

		tfViewParte.montaTela(arquivos);

		open(tfViewParte);
	}

	// chama o serviço para retornar o nome e o tamanho de cada arquivo
	private Map<String, Integer> getFilesToDownload(PedidoDownload pedidoDownload) {
		try {
			// The request id is appended, so id 42 gives the base URL followed by 42.
			URL url = new URL(_urlDownload + pedidoDownload.getId());
			URLConnection openConnection = url.openConnection();

			// -- trasforma o inputStream em array bytes
			ByteArrayOutputStream saida = new ByteArrayOutputStream();
			// The whole response is read into memory; try-with-resources closes the stream even if
			// a read fails.
			try (InputStream content = openConnection.getInputStream()) {
				byte[] buf = new byte[8192];
				int lidos;
				while ((lidos = content.read(buf)) != -1)
					saida.write(buf, 0, lidos);
			}

			// The bytes are decoded with the platform default charset. The body must be a JSON
			// array, otherwise the cast throws and the catch below reports it.
			JsonArray jo = (JsonArray) new JsonParser().parse(new String(saida.toByteArray()));
			Map<String, Integer> arquivos = new HashMap<>(0);

			// Each element needs a name and a length. If a name repeats, the last length wins.
			jo.forEach(i -> {
				String chave = i.getAsJsonObject().getAsJsonPrimitive("name").getAsString();
				int length = i.getAsJsonObject().getAsJsonPrimitive("length").getAsInt();
				arquivos.put(chave, length);
			});

			// ordena os arquivos pelo nome
			Map<String, Integer> arquivosOrdenados = new LinkedHashMap<>();
			// HashMap order is arbitrary, so the names are sorted and copied into a LinkedHashMap,
			// which keeps that order. The sort is plain String order, so "parte10" comes before
			// "parte2".
			for (String string : arquivos.keySet().stream().sorted().collect(Collectors.toList()))
				arquivosOrdenados.put(string, arquivos.get(string));

			return arquivosOrdenados;
		} catch (Exception e1) {
			e1.printStackTrace();
			show(Sg3EjbException.getException(e1));
		}
		return null;
	}
}
