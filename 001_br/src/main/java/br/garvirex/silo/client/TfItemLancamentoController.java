/*
 * Backs a form for one sale item whose controls are bound field by field to a single ItemVenda
 * model. initialize creates the model, binds each control to a model property, adds the OK and
 * close toolbar buttons, prepares the save service and fills the combo boxes. Callers then load an
 * item through setItemVenda and can read it back through getItemVenda. OK validates the model and
 * fires the save service, whose success handler resets the model and closes the form. Users
 * without maintenance permission get a disabled OK button and a view-only message when the form
 * opens.
 */
package br.garvirex.silo.client;

import br.sg3.gui.base.ETipoBinding;
import br.sg3.gui.comps.action.EToolbarIcon;
import br.sg3.gui.comps.action.SpCheckBox;
import br.sg3.gui.comps.action.SpComboBox;
import br.sg3.gui.comps.input.SpDatePicker;
import br.sg3.gui.comps.input.SpTextField;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerAction;
import br.sg3.gui.form.base.SlayerService;
import br.sg3.gui.form.base.SlayerTitle;
import br.sg3.gui.form.dialog.SlayerDialog;
import br.sg3.gui.form.dialog.SlayerDialogBuilder;
import br.sg3.gui.form.dialog.SlayerDialogResponse;
import br.garvirex.silo.client.componente.renderer.ComboListCellEnum;
import br.garvirex.silodigital.server.enums.EPBM;
import br.garvirex.silodigital.server.enums.imagem.EConselho;
import br.garvirex.silodigital.server.enums.imagem.ETipoReceita;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.scene.input.KeyCode;

@SlayerTitle( titulo = "Registro venda" )
public class TfItemLancamentoController extends Slayer {

    @FXML
    private SpTextField sptfSubstanciaPrincipal;
    @FXML
    private SpTextField sptfQuantidadeVendidaItem;
    @FXML
    private SpCheckBox spvbSNGPC;
    @FXML
    private SpTextField sptfDCB;
    @FXML
    private SpTextField sptfVendedorNome;
    @FXML
    private SpTextField sptfVendendorCodigo;
    @FXML
    private SpComboBox<EConselho> spcbConselho;
    @FXML
    private SpDatePicker spdpDataReceita;
    @FXML
    private SpComboBox<ETipoReceita> spcbTipoReceita;
    @FXML
    private SpTextField sptfCodigoBarrasItem;
    @FXML
    private SpTextField sptfProfissionalNome;
    @FXML
    private SpTextField sptfRegistroMinisterioDaSaude;
    @FXML
    private SpTextField sptfCodigoReceita;
    @FXML
    private SpComboBox<EPBM> spcbPBM;
    @FXML
    private SpTextField sptfProfissionalCodigo;
    @FXML
    private SpTextField sptfValorTotalItem;
    @FXML
    private SpTextField sptfDescricaoItem;
    @FXML
    private SpTextField sptfNumeroAutorizaçãoFarmaciaPopular;
    @FXML
    private SpTextField sptfLoteMedicamento;

    /**
     * One model instance for the form's whole life: every bound control reads and writes it, and
     * setItemVenda loads data into it instead of reassigning the field, so the bindings made in
     * ligacaoCamposComModelo stay attached.
     */
    private ItemVenda model;

    /**
     * Starts true, is set false after a successful save and set true again whenever setItemVenda
     * loads an item.
     */
    private BooleanProperty isRunning;
    /**
     * Built in configuraOkItemVenda and fired by ok(), so it must exist before the user can press
     * OK or Enter.
     */
    private SlayerService<ItemVenda> salvarItemVenda;

    @FXML
    private void initialize() {
        // The model has to exist before ligacaoCamposComModelo runs, because each binding takes
        // one of its properties.
        model = new ItemVenda();
        isRunning = new SimpleBooleanProperty(true);
        ligacaoCamposComModelo();
        SlayerAction slayerAction = new SlayerAction("_OK", EToolbarIcon.ICO_OK.getPath(), this::ok);
        // The OK button is still added but disabled when the logged user lacks maintenance
        // permission.
        slayerAction.setDisabled(!Sessao.getUsuarioLogado().isPermitirManutencao());
        addtoolBarButton(slayerAction);
        addtoolBarButtonFechar();
        // Runs during initialize, before any user input, because ok() dereferences salvarItemVenda
        // without a null check.
        configuraOkItemVenda();
        initComponente();
    }

    @Override
    public void postOpen() {
        setTamanhoMinino(630, 470);
        // Read-only users get a message dialog right after the window opens; the fields are still
        // shown.
        if (!Sessao.getUsuarioLogado().isPermitirManutencao()) {
            open(SiloClientUtils.mostarMensagemDeSomenteVisualizacao());
        }
    }

    private void initComponente() {
        // Each combo lists every constant of its enum, in declaration order.
        spcbConselho.getItems().setAll(EConselho.values());
        spcbPBM.getItems().setAll(EPBM.values());
        spcbTipoReceita.getItems().setAll(ETipoReceita.values());
        spdpDataReceita.putKeyAction(KeyCode.ESCAPE, this::close);
        // Enter on the checkbox acts as OK, but only for users with maintenance permission,
        // matching the disabled toolbar button.
        spvbSNGPC.putKeyAction(KeyCode.ENTER, () -> {
            if (Sessao.getUsuarioLogado().isPermitirManutencao()) {
                ok();
            }
        });

        // Each combo uses the same enum renderer for the closed button cell and for every dropdown
        // row; the factory builds a new cell per row.
        spcbPBM.setButtonCell(new ComboListCellEnum());
        spcbPBM.setCellFactory(cf -> new ComboListCellEnum());
        spcbTipoReceita.setButtonCell(new ComboListCellEnum());
        spcbTipoReceita.setCellFactory(cf -> new ComboListCellEnum());
        spcbConselho.setButtonCell(new ComboListCellEnum());
        spcbConselho.setCellFactory(cf -> new ComboListCellEnum());
    }


    /**
     * Registers the model first, then pairs each control with a binding type that matches its
     * property, e.g. INTEGER for quantity and seller code, BIG_DECIMAL for the total value, LONG
     * for the health ministry registry number, LOCAL_DATE for the date.
     */
    private void ligacaoCamposComModelo() {
        registrarModelo(model);
        registraComponente(ETipoBinding.LOCAL_DATE, spdpDataReceita, model.dataReceitaProperty());
        registraComponente(ETipoBinding.STRING, sptfCodigoBarrasItem, model.codigoDeBarrasItemProperty());
        registraComponente(ETipoBinding.STRING, sptfDescricaoItem, model.descricaoDoItemProperty());
        registraComponente(ETipoBinding.INTEGER, sptfQuantidadeVendidaItem, model.quantidadeVendidaDoItemProperty());
        registraComponente(ETipoBinding.STRING, sptfLoteMedicamento, model.loteDoMedicamentoProperty());
        registraComponente(ETipoBinding.BIG_DECIMAL, sptfValorTotalItem, model.valorTotalDoItemProperty());

        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbTipoReceita, model.tipoReceitaProperty());

        registraComponente(ETipoBinding.STRING, sptfNumeroAutorizaçãoFarmaciaPopular, model.numeroAutorizacaoFarmaciaPopularProperty());
        registraComponente(ETipoBinding.LONG, sptfRegistroMinisterioDaSaude, model.registroDoMinisterioDaSaudeProperty());
        registraComponente(ETipoBinding.STRING, sptfCodigoReceita, model.codigoDaReceitaProperty());
        registraComponente(ETipoBinding.STRING, sptfDCB, model.DCBProperty());
        registraComponente(ETipoBinding.STRING, sptfSubstanciaPrincipal, model.substanciaPrincipalProperty());
        registraComponente(ETipoBinding.INTEGER, sptfVendendorCodigo, model.vendedorCodigoProperty());
        registraComponente(ETipoBinding.STRING, sptfVendedorNome, model.vendedorNomeProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbConselho, model.conselhoProperty());
        registraComponente(ETipoBinding.STRING, sptfProfissionalCodigo, model.profissionalCodigoProperty());
        registraComponente(ETipoBinding.STRING, sptfProfissionalNome, model.profissionalNomeProperty());
        registraComponente(ETipoBinding.OBJETO_COMBO_BOX, spcbPBM, model.PBMProperty());
        registraComponente(ETipoBinding.OBJETO_CHECK_BOX, spvbSNGPC, model.SNGPCProperty());

    }

    private void ok() {
        if (isValido(model)) {
            salvarItemVenda.fire();
        }
    }

    public void antesFecharEDepois(Runnable acaoFechar) {
        validaSalvaEDepois(acaoFechar);
    }

    /**
     * Runs eDepois at once when the model is unchanged or the user cannot save. Otherwise it asks:
     * on NAO the changes are dropped and eDepois runs; on SIM eDepois is not run here, the form
     * closes only through the save service's success handler, so a failed validation or save
     * leaves it open. Answers other than SIM and NAO get no handler.
     */
    private void validaSalvaEDepois(Runnable eDepois) {
        if (model.teveAlteracaoNoModelo()) {
            if (!Sessao.getUsuarioLogado().isPermitirManutencao()) {
                eDepois.run();
                return;
            }
            SlayerDialog dialog = SlayerDialogBuilder.buildDialogSalvar();
            dialog.addOnCloseAnswer(SlayerDialogResponse.SIM, () -> {
                if (isValido(model)) {
                    ok();
                }
            });
            dialog.addOnCloseAnswer(SlayerDialogResponse.NAO, () -> eDepois.run());
            open(dialog);
        } else {
            eDepois.run();
        }
    }

    private void configuraOkItemVenda() {
        // The service's task yields the current model object, so it saves whatever the bound
        // controls hold when fired.
        salvarItemVenda = new SlayerService<>(this, () -> model);
        // On failure the error is shown and the form stays open with its data intact.
        salvarItemVenda.addOnFailed(e -> show(e));
        salvarItemVenda.addOnSucceeded(e -> {
            // Only a non-null result counts: the form is marked not running, the model is reset
            // and the form closes.
            if (e.getSource().getValue() != null) {
                setIsRunning(false);
                novoDireto();
                close();
            }
        });
    }

    public void novoDireto() {
        model.reset();
    }

    public void setItemVenda(ItemVenda itemVenda) {
        setIsRunning(true);
        model.load(itemVenda);
        // Clearing the change flag after loading means loading alone does not make
        // validaSalvaEDepois ask to save; only later edits do.
        model.limparTeveAlteracao();
    }

    public final BooleanProperty isRunningProperty() {
        return isRunning;
    }

    public final boolean isIsRunning() {
        return isRunningProperty().get();
    }

    public final void setIsRunning(boolean isRunning) {
        isRunningProperty().set(isRunning);
    }

    public ItemVenda getItemVenda() {
        return model;
    }

}
