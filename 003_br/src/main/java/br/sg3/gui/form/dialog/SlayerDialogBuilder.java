/*
 * Assembles SlayerDialog instances, either step by step through a fluent builder or through three
 * ready-made questions: save, delete and unsaved changes. The builder creates its dialog at
 * construction, and every com* method forwards to that dialog and returns this. The order of the
 * comBotao* calls therefore sets the button order, and the first button added gets Escape.
 */
package br.sg3.gui.form.dialog;

public class SlayerDialogBuilder {

    private final SlayerDialog slayerDialog = new SlayerDialog();

    public SlayerDialogBuilder comPergunta(String pergunta) {
        slayerDialog.setPergunta(pergunta);
        return this;
    }

    public SlayerDialogBuilder comIcone(ETipoIconeDialog tipo) {
        slayerDialog.setIcone(tipo);
        return this;
    }

    public SlayerDialogBuilder comBotaoSim() {
        slayerDialog.addButtonSim();
        return this;
    }

    public SlayerDialogBuilder comBotaoNao() {
        slayerDialog.addButtonNao();
        return this;
    }

    public SlayerDialogBuilder comBotaoCancelar() {
        slayerDialog.addButtonCancelar();
        return this;
    }

    public SlayerDialogBuilder comBotaoOk() {
        slayerDialog.addButtonOk();
        return this;
    }

    public SlayerDialogBuilder comBotaoLogoff() {
        slayerDialog.addButtonLogoff();
        return this;
    }

    public SlayerDialogBuilder comTitulo(String titulo) {
        slayerDialog.setTitle(titulo);
        return this;
    }

    /**
     * Returns the same instance on every call, so later com* calls still change a dialog that was
     * already handed out.
     */
    public SlayerDialog build() {
        return slayerDialog;
    }

    /**
     * Buttons are added as Sim, Não, Cancelar, so Escape is bound on Sim and closes with no
     * answer; the minimum size is set to 400 by 215.
     */
    public static SlayerDialog buildDialogSalvar() {
        SlayerDialog dialog = new SlayerDialog();
        dialog.setPergunta("Deseja salvar alterações?");
        dialog.setIcone(ETipoIconeDialog.ALERTA);
        dialog.addButtonSim();
        dialog.addButtonNao();
        dialog.addButtonCancelar();
        dialog.setTamanhoMinino(400, 215);
        return dialog;
    }

    public static SlayerDialog buildDialogExcluir() {
        SlayerDialog dialog = new SlayerDialog();
        dialog.setPergunta("Deseja excluir este item?");
        dialog.setIcone(ETipoIconeDialog.ALERTA);
        dialog.addButtonSim();
        dialog.addButtonNao();
        dialog.addButtonCancelar();
        dialog.setTamanhoMinino(400, 215);
        return dialog;
    }

    /**
     * Unlike the other two presets, this one adds no Cancelar button, so only Sim, Não or Escape
     * end it.
     */
    public static SlayerDialog buildDialogExistemAlteracoes() {
        SlayerDialog dialog = new SlayerDialog();
        dialog.setPergunta("Existem alterações não salvas, deseja salvar?");
        dialog.setIcone(ETipoIconeDialog.ALERTA);
        dialog.addButtonSim();
        dialog.addButtonNao();
        dialog.setTamanhoMinino(400, 215);
        return dialog;
    }

}
