/*
 * A search dialog for users, returning the single selected Usuario. The background service asks
 * SvClientSilo for users by name, or for every user when the field is empty. On success it fills
 * the table, reports success, and focuses and selects the first row, so Enter or ok can confirm at
 * once. On failure it empties the table and shows the wrapped exception.
 */
package br.garvirex.silo.client;

import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesq;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silo.client.componente.renderer.TableCellEnum;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;

import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.concurrent.WorkerStateEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

@SlayerTitle(icone = "pesquisaUsuario", titulo = "Pesquisa de usuários")
public class TpUsuarioController extends SlayerPesq<Usuario> {
	@FXML
	private SpTextField sptfNome;

	@FXML
	private SpTableView<Usuario> sptResultado;

	@FXML
	private TableColumn<Usuario, String> sptcCpf;

	@FXML
	private TableColumn<Usuario, ENivelAcessoUsuario> sptcNivelAcesso;

	@FXML
	private TableColumn<Usuario, String> sptcNome;

	/**
	 * Created in initialize and used from the search service's callable.
	 */
	private SvClientSilo svClientSilo;

	private SlayerService<List<Usuario>> servicePesquisar;

	@FXML
	private void initialize() {
		svClientSilo = new SvClientSilo();
		registraComponente(sptfNome);
		registraComponente(sptResultado);

		addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::limpar));
		addtoolBarButton(new SlayerAction("_OK", EToolbarIcon.ICO_OK.getPath(), this::ok));
		addtoolBarButton(new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));

		addtoolBarButtonFechar();

		sptfNome.putKeyAction(KeyCode.ESCAPE, this::close);
		sptfNome.putKeyAction(KeyCode.ENTER, this::pesquisar);

		configuraTabela();
		sptResultado.setOnMouseClickedNasLinhas(e -> {
			if (e.getClickCount() == 2) {
				ok();
			}
		});
		// Enter in the table confirms the highlighted row.
		sptResultado.putKeyAction(KeyCode.ENTER, this::ok);
		configurarConsulta();
		// Letras e dígitos digitados na tabela levam o foco ao campo de pesquisa
		sptResultado.addEventFilter(KeyEvent.KEY_PRESSED, e -> {
			if (e.getCode().isLetterKey() || e.getCode().isDigitKey()) {
				sptfNome.requestFocus();
			}
		});
		// Backspace here runs limpar, which also clears the search text and the rows, not just the
		// selection.
		sptResultado.putKeyAction(KeyCode.BACK_SPACE, this::limpar);
	}

	@Override
	public void postOpen() {
		setTamanhoMinino(500, 360);
	}

	private void configurarConsulta() {
		servicePesquisar = new SlayerService<>(this, () -> {
			String nome = sptfNome.getText();
			// Only null or empty counts as blank; whitespace-only text is sent as a name query.
			if (nome != null && !nome.isEmpty()) {
				return svClientSilo.consultarUsuarioPorNome(nome);
			} else {
				return svClientSilo.listarUsuarios();
			}
		});
		servicePesquisar.addOnSucceeded(new EventHandler<WorkerStateEvent>() {

			@Override
			public void handle(WorkerStateEvent e) {
				List<Usuario> usuarios = (List<Usuario>) e.getSource().getValue();

				if (usuarios.isEmpty()) {
					sptResultado.setItems(FXCollections.observableArrayList());
					showAlerta("Não há resultado para o filtro informado.");
					sptfNome.requestFocus();
				} else {
					sptResultado.setItems(FXCollections.observableArrayList(usuarios));
					showOperacaoRealizadaComSucesso();
					sptResultado.requestFocus();
					// Selecting row 0 gives ok a selected item without a click.
					sptResultado.getSelectionModel().select(0);
				}
			}

		});
		servicePesquisar.addOnFailed(e -> {
			// The task failure is converted into an Sg3EjbException so its id and message can be
			// read.
			Sg3EjbException sg3EjbException = Sg3EjbException.getException(e.getSource().getException());
			// The table is emptied on every failure, and focus returns to the field only when the
			// id is 32.
			sptResultado.setItems(FXCollections.observableArrayList());
			if (sg3EjbException.getId() == 32) {
				sptfNome.requestFocus();
			}
			show(sg3EjbException);
		});
	}

	@Override
	public void pesquisar() {
		servicePesquisar.fire();
	}

	@Override
	public void limpar() {
		// Unlike the company dialog, this clears the message, the text and the rows.
		clearMessage();
		sptfNome.setText("");
		sptResultado.setItems(FXCollections.observableArrayList());
		sptfNome.requestFocus();
	}

	private void configuraTabela() {
		// This column displays getCodigoUsuario, wrapped in a fresh property that does not follow
		// later changes to the user.
		sptcCpf.setCellValueFactory(cdf -> new SimpleStringProperty(cdf.getValue().getCodigoUsuario()));
		sptcNome.setCellValueFactory(cdf -> cdf.getValue().nomeUsuarioProperty());
		sptcNivelAcesso.setCellValueFactory(cdf -> cdf.getValue().nivelAcessoUsuarioProperty());
		// Access levels are drawn by TableCellEnum instead of the default cell.
		sptcNivelAcesso.setCellFactory(tc -> new TableCellEnum<>());
	}

	@Override
	protected void ok() {
		// Uses the single-selection model, so exactly one user is returned.
		if (sptResultado.getSelectionModel().getSelectedItem() != null) {
			seleciona();
		} else {
			showAlerta("Selecione um registro.");
		}
	}

	private void seleciona() {
		retorno.setExitStatus(SlayerPesqExitStatus.SELECIONADO);
		// The Usuario object itself is the return value.
		retorno.setValor(sptResultado.getSelectionModel().getSelectedItem());
		super.close();
	}
}
