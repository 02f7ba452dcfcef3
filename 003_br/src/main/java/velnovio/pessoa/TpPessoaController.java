/*
 * Search screen for people: the user types part of a name, runs the search, and picks a row from a
 * five-column table that the search result refills. The query runs through a SlayerService calling
 * SvPessoa. OK, Enter on the table or a double-click on a row hands the selected PessoaModel back
 * through retorno with status SELECIONADO and closes the screen; with no selection an alert is
 * shown instead.
 */
package velnovio.pessoa;

import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.comps.collection.cell.SpTableCellSituacao;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.devel.RunTesteFX;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.pesquisa.SlayerPesq;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;

import java.util.List;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.VBox;

@SlayerTitle(titulo = "Pesquisa pessoa")
public class TpPessoaController extends SlayerPesq<PessoaModel> {

    private SpTextField sptfNome;
    private SpTableView<PessoaModel> spTable;

    public static void main(String[] args) {
        RunTesteFX.open(TpPessoaController::new);
    }

    public TpPessoaController() {
        SlayerAction slayerActionOk = new SlayerAction("_OK", EToolbarIcon.ICO_OK.getPath(), this::ok);
        addtoolBarButton(slayerActionOk);
        SlayerAction slayerActionPesquisar 
                = new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar);
        addtoolBarButton(slayerActionPesquisar);
        SlayerAction slayerActionLimpar = new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::limpar);
        addtoolBarButton(slayerActionLimpar);
        addtoolBarButtonFechar();
        // sptfNome and spTable are assigned only in getCenter, so these lines need it to have run
        // first; neither field has an initializer, so values set while the superclass constructor
        // runs are kept.
        registraComponente(sptfNome);
        registraComponente(spTable);
        // Esc in the name field closes the screen, Enter there searches, and Enter in the table
        // confirms the selection.
        sptfNome.putKeyAction(KeyCode.ESCAPE, this::close);
        sptfNome.putKeyAction(KeyCode.ENTER, this::pesquisar);
        spTable.putKeyAction(KeyCode.ENTER, this::ok);
        spTable.setOnMouseClickedNasLinhas(new EventHandler<MouseEvent>() {
            @Override
            public void handle(MouseEvent e) {
                // Only double-clicks confirm; a single click just changes the selected row.
                if (e.getClickCount() == 2) {
                    ok();
                }
            }
        });
    }

    @Override
    protected Node getCenter() {
        VBox vBox = new VBox();
        vBox.getChildren().add(new Label("Nome"));

        sptfNome = new SpTextField();
        vBox.getChildren().add(sptfNome);

        spTable = new SpTableView<>();
        vBox.getChildren().add(spTable);

        configurarTabela();

        vBox.setPrefSize(500, 500);
        return vBox;
    }

    @Override
    protected void ok() {
        // Null when no row is selected, for instance before any search or after limpar.
        PessoaModel selectedItem = spTable.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            retorno.setExitStatus(SlayerPesqExitStatus.SELECIONADO);
            retorno.setValor(selectedItem);
            close();
        } else {
            showAlerta("Selecione uma item.");
        }
    }

    public void pesquisar() {
        SlayerService<List<PessoaModel>> servicePesquisa = new SlayerService<>(this,
                () -> new SvPessoa().consultarPorParteDoNome(sptfNome.getText()));
        servicePesquisa.addOnSucceeded(e -> {
            // The result is cast from the service value; setAll replaces the whole table content,
            // dropping earlier hits.
            List<PessoaModel> pessoas = (List<PessoaModel>) e.getSource().getValue();
            spTable.getItems().setAll(pessoas);
            // Selecting the first hit lets Enter confirm it right away; with no hits nothing is
            // selected and ok would alert.
            if (!pessoas.isEmpty()) {
                spTable.getSelectionModel().select(0);
            }
            spTable.requestFocus();
        });
        servicePesquisa.addOnFailed(e -> show(e));
        servicePesquisa.fire();
    }
    
    public void limpar() {
        // Clears the results and the filter, then returns focus to the name field for the next
        // search.
        spTable.getItems().clear();
        sptfNome.setText("");
        sptfNome.requestFocus();
    }

    /**
     * Adds the columns in display order code, name, surname, e-mail and situation, with widths 70,
     * 80, 80, 200 and 80; code and situation get custom cell types.
     */
    private void configurarTabela() {
        TableColumn<PessoaModel, Integer> tcCodigo = new TableColumn<>("Código");
        tcCodigo.setCellValueFactory(cdf -> cdf.getValue().codigoProperty());
        tcCodigo.setCellFactory(tc -> new SpTableCellNumero<>());
        tcCodigo.setPrefWidth(70);

        TableColumn<PessoaModel, String> tcNome = new TableColumn<>("Nome");
        tcNome.setCellValueFactory(cdf -> cdf.getValue().nomeProperty());
        tcNome.setPrefWidth(80);

        TableColumn<PessoaModel, String> tcSobrenome = new TableColumn<>("Sobrenome");
        tcSobrenome.setCellValueFactory(cdf -> cdf.getValue().sobreNomeProperty());
        tcSobrenome.setPrefWidth(80);

        TableColumn<PessoaModel, String> tcEmail = new TableColumn<>("e-mail");
        tcEmail.setCellValueFactory(cdf -> cdf.getValue().emailProperty());
        tcEmail.setPrefWidth(200);

        TableColumn<PessoaModel, ESituacaoPessoa> tcSituacao = new TableColumn<>("Situação");
        tcSituacao.setCellValueFactory(cdf -> cdf.getValue().situacaoProperty());
        tcSituacao.setCellFactory(tc -> new SpTableCellSituacao<>());
        tcSituacao.setPrefWidth(80);

        spTable.getColumns().add(tcCodigo);
        spTable.getColumns().add(tcNome);
        spTable.getColumns().add(tcSobrenome);
        spTable.getColumns().add(tcEmail);
        spTable.getColumns().add(tcSituacao);
    }

}
