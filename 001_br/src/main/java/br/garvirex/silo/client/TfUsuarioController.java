/*
 * Drives a JavaFX user-registration form. Text fields and combos are bound to a Usuario model, a
 * table holds the companies the user may access, and two lists split programs into available and
 * granted. Items move between the lists by buttons, space, double-click or drag-and-drop. postOpen
 * must run first: it creates the model and services, registers bindings and shapes the form by the
 * logged-in user's access level. Clear, search, code lookup and closing all pass through
 * validaSalvaEDepois, which offers to save pending edits first. In collaborator mode the form
 * shows only the logged-in user, with CPF, name and email locked and the programs and parameters
 * tabs removed.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.base.SiloUtil;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpButton;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.collection.SpListView;
import br.sg3.gui.comps.collection.SpTableView;
import br.sg3.gui.comps.collection.cell.SpTableCellNumero;
import br.sg3.gui.comps.input.SpPasswordField;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.sg3.gui.form.pesquisa.SlayerPesqExitStatus;
import br.sg3.platcomutil.ejb.Sg3EjbException;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silo.client.nfeview.TfNfeViewUtil;
import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.enums.EPrograma;
import br.garvirex.silodigital.server.vo.UsuarioVO;

import javafx.scene.robot.Robot;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.KeyCode;
import javafx.scene.input.TransferMode;
import javafx.util.Callback;

@SlayerTitle(icone = "cadastroUsuario", titulo = "Cadastro de usuário")
class TfUsuarioController extends Slayer {

    /**
     * Created in postOpen, so every method that touches it needs postOpen to have run.
     */
    private Usuario model;

    /**
     * The same format is used to put the program on the dragboard and to read it back on drop; the
     * two must match or the drop reads nothing.
     */
    private static final DataFormat SERIALIZED_MIME_TYPE = new DataFormat(
            "application/x-java-serialized-object");

    @FXML
    private SpTextField jxtfCPF;
    @FXML
    private SpTextField jxtfNome;
    @FXML
    private SpTextField sptfEmail;
    @FXML
    private SpComboBox<ENivelAcessoUsuario> jxcbNivelAcesso;
    @FXML
    private SpPasswordField jxpfSenha;
    @FXML
    private TabPane tbpControleAcesso;
    @FXML
    private Tab tbProgramas;
    @FXML
    private Tab tbParametros;
    @FXML
    private SpTableView<Empresa> sptbEmpresasLiberadas;
    @FXML
    private SpButton spbtnLiberaUmProduto;
    @FXML
    private SpButton spbtnLiberaTodosProdutos;
    @FXML
    private SpButton spbtnRemoveUmProduto;
    @FXML
    private SpButton spbtnRemoveTodosProdutos;
    @FXML
    private SpListView<EPrograma> splvProdutos;
    @FXML
    private SpListView<EPrograma> splvAcesso;
    @FXML
    private SpComboBox<Boolean> spcbPermiteManifestar;
    @FXML
    private SpComboBox<Boolean> spcbPermiteManutencaoReceituario;

    /**
     * Set to the companies table outside collaborator mode; pesquisarDireto compares the restored
     * focus owner with it to decide whether to simulate ENTER.
     */
    private Node ultimoCampoTela = null;

    private SvClientSilo svClientSilo;
    private SlayerService<Usuario> salvarUsuario;
    /**
     * The CPF, name and email fields bind their disable state to this in collaborator mode.
     */
    private final BooleanProperty modoColaborador = new SimpleBooleanProperty();
    /**
     * Read only inside postOpen, so alterarSenha must be called before it to take effect.
     */
    private boolean usuarioAlterarSenha;
    /**
     * Built in configurarTabela and later used as the sort column when the company list arrives.
     */
    private TableColumn<Empresa, String> tcCnpj;
    /**
     * The items list of whichever program list a drag started from; the drop handler removes the
     * moved program from it.
     */
    private ObservableList<EPrograma> itemsOrigem;
    /**
     * Assigned inside the save task only when the saved user is the logged-in one; a true value
     * makes a successful save log out.
     */
    boolean teveAlteracaoNaProperty;

    @FXML
    private void initialize() {

    }

    public void postOpen() {
        svClientSilo = new SvClientSilo();
        model = new Usuario();
        registrarModelo(model);
        registraComponente(ETipoBinding.STRING, jxtfCPF, model.codigoUsuarioProperty());
        registraComponente(ETipoBinding.STRING, jxtfNome, model.nomeUsuarioProperty());
        registraComponente(ETipoBinding.STRING, jxpfSenha, model.senhaUsuarioProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, jxcbNivelAcesso, model.nivelAcessoUsuarioProperty());
        registraComponente(ETipoBinding.STRING, sptfEmail, model.emailUsuarioProperty());

        registraComponente(sptbEmpresasLiberadas);
        registraComponente(splvProdutos);
        registraComponente(spbtnLiberaUmProduto);
        registraComponente(spbtnLiberaTodosProdutos);
        registraComponente(spbtnRemoveTodosProdutos);
        registraComponente(spbtnRemoveUmProduto);
        registraComponente(splvAcesso);
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbPermiteManifestar, model.permitirManifestarProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbPermiteManutencaoReceituario,
                model.permitirManutencaoProperty());

        addtoolBarButton(new SlayerAction("_Limpar", EToolbarIcon.ICO_LIMPAR.getPath(), this::novo));
        addtoolBarButton(new SlayerAction("_Salvar", EToolbarIcon.ICO_SALVAR.getPath(), this::salvar));

        addtoolBarButtonFechar();

        // Once an id is loaded the level combo is disabled, so a level can only be chosen while
        // creating a user.
        model.idUsuarioProperty().addListener(
                (observable, oldValue, newValue) -> jxcbNivelAcesso.setDisable(newValue != null));

        // A supervisor may only offer the collaborator level and an administrator only the
        // supervisor level; a collaborator switches the form into collaborator mode. Other levels
        // add no items.
        switch (Sessao.getUsuarioLogado().getNivelAcessoUsuario()) {
            case SUPERVISOR:
                jxcbNivelAcesso.getItems().add(ENivelAcessoUsuario.COLABORADOR);
                break;
            case ADMINISTRADOR:
                jxcbNivelAcesso.getItems().add(ENivelAcessoUsuario.SUPERVISOR);
                break;
            case COLABORADOR:
                setModoColaborador();
        }

        jxcbNivelAcesso.setCellFactory(listView -> new ComboListCellEnum<>());
        jxcbNivelAcesso.setButtonCell(new ComboListCellEnum<>());

        // In collaborator mode F2 is bound to a no-op so search is unavailable, and the form is
        // filled with the session user. ENTER in the password field saves and ESCAPE closes.
        if (isModoColaborador()) {
            putKeyActionOnAllNodes(KeyCode.F2, this::nada);
            jxtfCPF.disableProperty().bind(modoColaborador);
            jxtfNome.disableProperty().bind(modoColaborador);
            sptfEmail.disableProperty().bind(modoColaborador);
            model.load(Sessao.getUsuarioLogado());
            jxpfSenha.putKeyAction(KeyCode.ESCAPE, this::close);
            jxpfSenha.putKeyAction(KeyCode.ENTER, this::salvar);
            tbpControleAcesso.getTabs().remove(tbProgramas);
            tbpControleAcesso.getTabs().remove(tbParametros);
        } else {
            // Outside collaborator mode F2 and a toolbar button open the search, and ENTER or TAB
            // in the CPF field looks the typed code up.
            ultimoCampoTela = sptbEmpresasLiberadas;
            addtoolBarButton(new SlayerAction("_Pesquisar", EToolbarIcon.ICO_PESQUISAR.getPath(), this::pesquisar));
            putKeyActionOnAllNodes(KeyCode.F2, this::pesquisar);
            jxtfCPF.putKeyAction(KeyCode.ESCAPE, this::close);
            jxtfCPF.putKeyAction(KeyCode.ENTER, () -> consultarPorCodigo());
            jxtfCPF.putKeyAction(KeyCode.TAB, () -> consultarPorCodigo());
            spcbPermiteManutencaoReceituario.putKeyAction(KeyCode.ENTER, this::salvar);
        }

        // configurarTabela must come before configuraListagemEmpresasUsuarioLogado, whose success
        // handler sorts by the tcCnpj column created here.
        configurarTabela();
        configurarListaProdutos();
        configurarActionListaProdutos();
        configurarComboParametros();
        configuraSalvarUsuario();
        configuraListagemEmpresasUsuarioLogado();

        // When opened to change the password, the session user is loaded and the password field
        // gets focus with its text selected so it can be retyped directly.
        if (usuarioAlterarSenha) {
            finalizaPesquisa(Sessao.getUsuarioLogado().toDTO());
            jxpfSenha.requestFocus();
            jxpfSenha.selectAll();
        }

        setTamanhoMinino(362, 525);

    }

    /**
     * Each combo offers TRUE then FALSE, rendered by ComboListCellEnum.
     */
    private void configurarComboParametros() {
        spcbPermiteManifestar.getItems().add(Boolean.TRUE);
        spcbPermiteManifestar.getItems().add(Boolean.FALSE);
        spcbPermiteManifestar.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbPermiteManifestar.setButtonCell(new ComboListCellEnum<>());

        spcbPermiteManutencaoReceituario.getItems().add(Boolean.TRUE);
        spcbPermiteManutencaoReceituario.getItems().add(Boolean.FALSE);
        spcbPermiteManutencaoReceituario.setCellFactory(listView -> new ComboListCellEnum<>());
        spcbPermiteManutencaoReceituario.setButtonCell(new ComboListCellEnum<>());
    }

    /**
     * Space or a double click moves the selected program to the other list. The click count must
     * be above 1, so a single click only selects.
     */
    private void configurarActionListaProdutos() {
        splvProdutos.putKeyAction(KeyCode.SPACE, this::liberaAcessoProdutoSelecionado);
        splvProdutos.setOnMouseClicked(mouseEvent -> {
            if (mouseEvent.getClickCount() > 1) {
                liberaAcessoProdutoSelecionado();
            }
        });
        splvAcesso.putKeyAction(KeyCode.SPACE, this::removeAcessoProdutoSelecionado);
        splvAcesso.setOnMouseClicked(mouseEvent -> {
            if (mouseEvent.getClickCount() > 1) {
                removeAcessoProdutoSelecionado();
            }
        });
    }

    private void configurarListaProdutos() {
        // The granted list shows the model's own list object through this binding. Edits made
        // through the model, as in liberaAcessoProdutoSelecionado and
        // removeAcessoProdutoSelecionado, appear on screen without a copy step.
        splvAcesso.itemsProperty().bindBidirectional(new SimpleObjectProperty(model.getProdutosAcesso()));
        spbtnLiberaUmProduto.setOnAction(event -> liberaAcessoProdutoSelecionado());
        // Granting all empties both lists and then puts every program in the granted one; removing
        // all does the reverse.
        spbtnLiberaTodosProdutos.setOnAction(event -> {
            splvAcesso.getItems().clear();
            splvProdutos.getItems().clear();
            splvAcesso.getItems().addAll(EPrograma.values());
        });
        spbtnRemoveUmProduto.setOnAction(event -> removeAcessoProdutoSelecionado());
        spbtnRemoveTodosProdutos.setOnAction(event -> {
            splvAcesso.getItems().clear();
            splvProdutos.getItems().clear();
            splvProdutos.getItems().addAll(EPrograma.values());
        });

        splvProdutos.setCellFactory(getCellFactoryList());
        splvAcesso.setCellFactory(getCellFactoryList());
        EventHandler<? super DragEvent> acceptOnDrag = getAcceptOnDrag();
        EventHandler<? super DragEvent> onDragDropped = getDragDropped();
        splvAcesso.setOnDragOver(acceptOnDrag);
        splvAcesso.setOnDragDropped(onDragDropped);
        splvProdutos.setOnDragOver(acceptOnDrag);
        splvProdutos.setOnDragDropped(onDragDropped);

        // Fills the available list from whatever the model already grants.
        ajustarTabelaProdutos();
    }

    private EventHandler<? super DragEvent> getDragDropped() {
        // Installed on both lists, so the event source is the list receiving the drop. Dropping
        // back onto the originating list appends the program and then removes its first
        // occurrence, which moves it to the end.
        return event -> {
            Object source = event.getSource();
            if (source instanceof SpListView) {
                // Move o programa arrastado da lista de origem para a lista de destino
                SpListView<EPrograma> listDestino = (SpListView<EPrograma>) source;
                EPrograma moved = (EPrograma) event.getDragboard().getContent(SERIALIZED_MIME_TYPE);
                listDestino.getItems().add(moved);
                itemsOrigem.remove(moved);
                event.setDropCompleted(true);
                event.consume();
            }
        };
    }

    private Callback<ListView<EPrograma>, ListCell<EPrograma>> getCellFactoryList() {
        // Each cell can start a MOVE drag. The value put on the dragboard is the list's current
        // selection, with a snapshot of the cell as the drag image. Empty cells start no drag.
        return new Callback<ListView<EPrograma>, ListCell<EPrograma>>() {
            @Override
            public ListCell<EPrograma> call(ListView<EPrograma> param) {

                ComboListCellEnum<EPrograma> cell = new ComboListCellEnum<>();
                cell.setOnDragDetected(event -> {
                    if (!cell.isEmpty()) {
                        // Remembered so the drop handler knows which list to take the program out
                        // of.
                        itemsOrigem = param.getItems();
                        EPrograma item = param.getSelectionModel().getSelectedItem();
                        Dragboard db = cell.startDragAndDrop(TransferMode.MOVE);
                        db.setDragView(cell.snapshot(null, null));
                        ClipboardContent cc = new ClipboardContent();
                        cc.put(SERIALIZED_MIME_TYPE, item);
                        db.setContent(cc);
                        event.consume();

                    }
                });

                return cell;
            }
        };
    }

    /**
     * Accepts every transfer mode over either list without inspecting the dragboard content.
     */
    private EventHandler<DragEvent> getAcceptOnDrag() {
        return event -> {
            event.acceptTransferModes(TransferMode.ANY);
        };
    }

    private void removeAcessoProdutoSelecionado() {
        EPrograma selectedItem = splvAcesso.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            // Removing from the model list also removes the program from the bound granted list;
            // it then goes back to the available list.
            model.getProdutosAcesso().remove(selectedItem);
            splvProdutos.getItems().addAll(selectedItem);
        } else {
            showAlerta("Não há produto selecionado para remover acesso.");
        }
    }

    private void liberaAcessoProdutoSelecionado() {
        EPrograma selectedItem = splvProdutos.getSelectionModel().getSelectedItem();
        if (selectedItem != null) {
            // The contains check keeps the granted list free of duplicates; the program leaves the
            // available list either way.
            if (!model.getProdutosAcesso().contains(selectedItem)) {
                model.getProdutosAcesso().add(selectedItem);
            }
            splvProdutos.getItems().remove(selectedItem);
        } else {
            showAlerta("Não há produto selecionado para habilitar acesso.");
        }
    }

    private void configuraSalvarUsuario() {
        // The task copies the checked companies into the model, except in collaborator mode where
        // the table has no selection column. For the logged-in user it also records whether the
        // session's program list differs from the edited one.
        salvarUsuario = new SlayerService<>(this, () -> {
            if (!isModoColaborador()) {
                model.setUsuarioEmpresas(sptbEmpresasLiberadas.getSelecionados());
            }
            if(model.getIdUsuario() == Sessao.getIdUsuarioLogado()) {
                teveAlteracaoNaProperty = !Sessao.getUsuarioLogado().getProdutosAcesso().equals(model.getProdutosAcesso());
            }
            return svClientSilo.salvarUsuario(model);
        });
        // On failure the session user is refreshed, focus moves to the field tied to the error id
        // and the error is shown. For unlisted ids the level combo gets focus, then the password
        // field in collaborator mode, since the later request wins.
        salvarUsuario.addOnFailed(e -> {
            Sessao.atualizarUsuarioLogado();
            if (isModoColaborador()) {
                jxpfSenha.requestFocus();
            }
            // Unwraps the server exception carried by the failed task so its id can pick the
            // field.
            Sg3EjbException sg3EjbException = SiloUtil.getException(e.getSource().getException());
            // Posiciona o foco no campo relacionado ao código de erro
            switch (sg3EjbException.getId()) {
                case 6:
                case 7:
                case 8:
                case 10:
                case 14:
                case 15:
                case 16:
                case 19:
                case 22:
                case 34:
                case 40:
                case 41:
                case 42:
                case 43:
                case 45:
                    jxtfCPF.requestFocus();
                    break;
                case 9:
                case 18:
                case 36:
                    sptbEmpresasLiberadas.requestFocus();
                    break;
                case 11:
                    jxcbNivelAcesso.requestFocus();
                    break;
                case 12:
                    jxtfNome.requestFocus();
                    break;
                case 13:
                case 24:
                case 52:
                    jxpfSenha.requestFocus();
                    break;
                default:
                    jxcbNivelAcesso.requestFocus();
                    if (isModoColaborador()) {
                        jxpfSenha.requestFocus();
                    }
                    break;
            }
            show(sg3EjbException);
        });
        // Logout runs before the session refresh when the logged-in user's program access changed.
        // A non-null result clears the form, reloads the session user in collaborator mode and
        // reports success.
        salvarUsuario.addOnSucceeded(e -> {
            if(teveAlteracaoNaProperty) {
                TfSiloController.doLogout();
            }
            Sessao.atualizarUsuarioLogado();
            if (e.getSource().getValue() != null) {
                novoDireto();
                validarUsuarioLogado();
                showOperacaoRealizadaComSucesso();
            }
        });
    }

    /**
     * After novoDireto resets the model, collaborator mode would otherwise leave an empty form, so
     * the session user and its companies are loaded again.
     */
    private void validarUsuarioLogado() {
        if (isModoColaborador()) {
            model.load(Sessao.getUsuarioLogado());
            configuraListagemEmpresasUsuarioLogado();
        }
    }

    /**
     * If the typed code equals the loaded one, focus simply moves to the name. Otherwise the model
     * gets the loaded code back before the prompt, so a save chosen there keeps the loaded user's
     * code, and only then is the typed code looked up. Example: loaded "A", typed "B": the model
     * holds "A" again, the pending-change check runs, then consultarPorCodigoDireto("B").
     */
    private void consultarPorCodigo() {
        final String codigoOriginal = model.getValorOriginal(model.codigoUsuarioProperty());
        final String codigoAtual = model.getValorAtual(model.codigoUsuarioProperty());
        if (Objects.equals(codigoAtual, codigoOriginal)) {
            jxtfNome.requestFocus();
        } else {
            model.setCodigoUsuario(codigoOriginal);
            validaSalvaEDepois(() -> consultarPorCodigoDireto(codigoAtual));
        }
    }

    /**
     * With no model, company or program edits the action runs at once. Otherwise a dialog asks to
     * save. Yes validates and saves, running the action only after a successful save. An invalid
     * model stops everything. No runs the action and drops the edits.
     */
    private void validaSalvaEDepois(Runnable eDepois) {
        if (!model.teveAlteracaoNoModelo() && !teveAlteracaoNasEmpresas() && !teveAlteracaoNosProgramas()) {
            eDepois.run();
        } else {
            SlayerDialog dialog = SlayerDialogBuilder.buildDialogSalvar();
            dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
                if (!isValido(model)) {
                    return;
                }
                // Registered for one success only, so later saves do not repeat this action; a
                // failed save never runs it.
                salvarUsuario.addOnSucceededOnce(e -> eDepois.run());
                salvarUsuario.fire();
            });
            dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, eDepois::run);
            open(dialog);
        }
    }

    private boolean teveAlteracaoNosProgramas() {
        // Rebuilds a Usuario from the model's original snapshot and compares its programs with the
        // displayed granted list. List equality is order-sensitive, so [A,B] against [B,A] counts
        // as a change.
        Usuario usuario = new Usuario(model.getModeloOriginal());
        ObservableList<EPrograma> modelo = usuario.getProdutosAcesso();
        ObservableList<EPrograma> tela = splvAcesso.getItems();
       return !modelo.equals(tela);
    }

    /**
     * Compares company ids only, as sets, so duplicates and order are ignored. Example: model
     * {1,2} and checked {2,3} returns true because 1 is not checked. Collaborator mode never
     * reports a change.
     */
    private boolean teveAlteracaoNasEmpresas() {
        if(isModoColaborador()) {
            return false;
        }
        List<Empresa> selecionados = sptbEmpresasLiberadas.getSelecionados();
        Map<Integer, Empresa> sel = new HashMap<>();
        for (Empresa empresa : selecionados) {
            sel.put(empresa.getIdEmpresa(), empresa);
        }
        List<Empresa> empresas = model.getUsuarioEmpresas();
        Map<Integer, Empresa> contexto = new HashMap<>();
        for (Empresa empresa : empresas) {
            contexto.put(empresa.getIdEmpresa(), empresa);
        }
        for (Integer integer : contexto.keySet()) {
            if (!sel.containsKey(integer)) {
                return true;
            }
        }
        for (Integer integer : sel.keySet()) {
            if (!contexto.containsKey(integer)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The close action runs only once the unsaved-edit prompt is settled, and not at all if the
     * user chooses to save and the model is invalid.
     */
    public void antesFecharEDepois(Runnable acaoFechar) {
        validaSalvaEDepois(acaoFechar);

    }

    private void novo() {
        validaSalvaEDepois(this::novoDireto);
    }

    private void pesquisar() {
        validaSalvaEDepois(this::pesquisarDireto);
    }

    /**
     * Resets the model, returns to the first tab, rebuilds the available programs and unchecks all
     * companies, since the reset model lists none.
     */
    public void novoDireto() {
        model.reset();
        tbpControleAcesso.getSelectionModel().clearAndSelect(0);
        ajustarTabelaProdutos();
        confereEmpresasSelecionadas();
    }

    /**
     * Captures the focused component before opening the search. After a selection the chosen user
     * is reloaded from the server by code and the earlier focus owner is restored. Unless that was
     * the companies table, a Robot types ENTER so the field acts as if confirmed. The success
     * message shows even when the lookup returns null.
     */
    private void pesquisarDireto() {
        final Node componenteComFoco = getComponenteComFoco();
        Robot robo = new Robot();
        Node focusOwner = getScene().getFocusOwner();
        TpUsuarioController tpUsuarioController = new TpUsuarioController();
        tpUsuarioController.addOnSucceeded(slayerPesqRetorno -> {
            if (slayerPesqRetorno.getExitStatus() == SlayerPesqExitStatus.SELECIONADO) {
                Usuario us = svClientSilo.consultarUsuarioPorCodigo(slayerPesqRetorno.getValor().getCodigoUsuario());
                if (us != null) {
                    finalizaPesquisa(us.toDTO());
                }
                showConsultaEfetuadaComSucesso();

                focusOwner.requestFocus();
                if (focusOwner != ultimoCampoTela) {
                    robo.keyType(KeyCode.ENTER);
                }
                ajustarTabelaProdutos();
            }
        });
        // Leaving the search returns focus to the component captured before it opened.
        tpUsuarioController.addExitListener(componenteComFoco::requestFocus);
        open(tpUsuarioController);
    }

    private void consultarPorCodigoDireto(String codigo) {

        SlayerService<Usuario> service = new SlayerService<>(this, () -> svClientSilo.consultarUsuarioPorCodigo(codigo));

        service.addOnSucceeded(e -> {
            Usuario user = (Usuario) e.getSource().getValue();
            // A result with no code gets the searched one, so an unknown code stays in the form
            // ready for a new user.
            if (user.getCodigoUsuario() == null || user.getCodigoUsuario().isEmpty()) {
                user.setCodigoUsuario(codigo);
            }
            model.load(user);
            ajustarTabelaProdutos();
            showOperacaoRealizadaComSucesso();
            confereEmpresasSelecionadas();
            jxtfNome.requestFocus();

        });

        // On failure the form is cleared but keeps the typed code, and focus returns to the CPF
        // field.
        service.addOnFailed(e -> {
            model.reset();
            model.setCodigoUsuario(codigo);
            jxtfCPF.requestFocus();
        });

        service.fire();
    }

    private void ajustarTabelaProdutos() {
        // Replaces the available list with a fresh one holding each program the model does not
        // grant. Example: programs [A,B,C] with B granted gives available [A,C]. The removal from
        // the granted list only affects programs not granted, so it leaves the granted list as it
        // is.
        splvProdutos.setItems(FXCollections.observableArrayList());
        for (EPrograma produto : EPrograma.values()) {
            if (!model.getProdutosAcesso().contains(produto)) {
                splvProdutos.getItems().add(produto);
                splvAcesso.getItems().remove(produto);
            }
        }
    }

    private void confereEmpresasSelecionadas() {
        if (isModoColaborador()) {
            return;
        }
        // Clears the checks and re-checks each table row whose id matches one of the model's
        // companies; model companies missing from the table are ignored.
        sptbEmpresasLiberadas.limparSelecao();
        for (Empresa userEmp : model.getUsuarioEmpresas()) {
            for (Empresa item : sptbEmpresasLiberadas.getItems()) {
                if (item.getIdEmpresa().equals(userEmp.getIdEmpresa())) {
                    sptbEmpresasLiberadas.selecionar(item);
                }
            }
        }
    }

    private void configuraListagemEmpresasUsuarioLogado() {
        // Administrators get their companies from the server; every other level uses the companies
        // already held by the session user.
        SlayerService<List<Empresa>> listarEmpresas = new SlayerService<>(this, () -> {
            if (Sessao.getUsuarioLogado().getNivelAcessoUsuario() == ENivelAcessoUsuario.ADMINISTRADOR) {
                return svClientSilo.listarEmpresas(Sessao.getIdUsuarioLogado());
            }
            return Sessao.getUsuarioLogado().getUsuarioEmpresas();
        });
        listarEmpresas.addOnFailed(e -> this.show(e));
        listarEmpresas.addOnSucceeded(e -> {
            if (e.getSource().getValue() != null) {
                List<Empresa> empresas = (List<Empresa>) e.getSource().getValue();
                // Pre-sorted by raw CNPJ, then the table sorts ascending on the CNPJ column, which
                // compares the formatted text it displays.
                List<Empresa> sort = empresas.stream().sorted(Comparator.comparing(Empresa::getCnpj)).collect(Collectors.toList());
                sptbEmpresasLiberadas.getItems().setAll(sort);
                confereEmpresasSelecionadas();
                tcCnpj.setSortType(TableColumn.SortType.ASCENDING);
                sptbEmpresasLiberadas.getSortOrder().clear();
                sptbEmpresasLiberadas.getSortOrder().add(tcCnpj);
                sptbEmpresasLiberadas.sort();
            }
        });
        listarEmpresas.fire();
    }

    private void salvar() {
        // Nothing is sent while the model fails validation.
        if (!isValido(model)) {
            return;
        }
        salvarUsuario.fire();
    }

    /**
     * Only the model and company checks are updated; the program lists are rebuilt by the caller,
     * as pesquisarDireto does with ajustarTabelaProdutos.
     */
    public void finalizaPesquisa(UsuarioVO usuarioVO) {
        model.load(usuarioVO);
        confereEmpresasSelecionadas();
    }

    /**
     * Bound to F2 in collaborator mode so the key does nothing there.
     */
    private void nada() {

    }

    /**
     * Called from postOpen's level switch, before postOpen checks isModoColaborador.
     */
    public void setModoColaborador() {
        setModoColaborador(true);
    }

    public void alterarSenha(boolean usuarioAlterarSenha) {
        this.usuarioAlterarSenha = usuarioAlterarSenha;
    }

    /**
     * Columns appear in the order CNPJ, company name, code. CNPJ and code have fixed widths, and
     * the name column takes the remaining width under the constrained policy. The CNPJ cell value
     * is a new formatted string on each request. Only non-collaborators get the selection column.
     */
    private void configurarTabela() {
        TableColumn<Empresa, Integer> tcCod = new TableColumn<>("Código");
        tcCod.setCellValueFactory(cdf -> (cdf.getValue().codigoProperty()));
        tcCod.setCellFactory(tc -> new SpTableCellNumero());
        tcCod.setMinWidth(60);
        tcCod.setPrefWidth(60);
        tcCod.setMaxWidth(60);

        tcCnpj = new TableColumn<>("CNPJ");
        tcCnpj.setCellValueFactory(cdf -> {
            String cnpj = TfNfeViewUtil.formatarCNPJ((cdf.getValue().getCnpj()));
            return new SimpleStringProperty(cnpj);
        });
        tcCnpj.setMinWidth(110);
        tcCnpj.setPrefWidth(110);
        tcCnpj.setMaxWidth(110);

        TableColumn<Empresa, String> tcRazao = new TableColumn<>("Razão social");
        tcRazao.setCellValueFactory(cdf -> (cdf.getValue().razaoSocialProperty()));
        tcRazao.setMinWidth(100);
        tcRazao.setPrefWidth(100);
        tcRazao.setMaxWidth(Double.MAX_VALUE);

        sptbEmpresasLiberadas.getColumns().add(tcCnpj);
        sptbEmpresasLiberadas.getColumns().add(tcRazao);
        sptbEmpresasLiberadas.getColumns().add(tcCod);
        sptbEmpresasLiberadas.setColumnResizePolicy(TableView.CONSTRAINED_RESIZE_POLICY);
        if (Sessao.getUsuarioLogado().getNivelAcessoUsuario()
                != ENivelAcessoUsuario.COLABORADOR) {
            sptbEmpresasLiberadas.instalarColunaSelecao();
        }
    }

    public final BooleanProperty modoColaboradorProperty() {
        return modoColaborador;
    }

    public final boolean isModoColaborador() {
        return modoColaboradorProperty().get();
    }

    /**
     * postOpen reads this once to pick the layout. Later changes reach the CPF, name and email
     * fields through their disable bindings and are read again by each method that checks
     * isModoColaborador.
     */
    public final void setModoColaborador(boolean modoColaborador) {
        this.modoColaboradorProperty().set(modoColaborador);
    }

}
