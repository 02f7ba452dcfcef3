/*
 * Icon kinds a dialog can show, each mapped to its own image.
 */
package br.sg3.gui.form.dialog;

public enum ETipoIconeDialog {

    ALERTA, ERRO, ORIENTACAO, SUCESSO, PERGUNTA

}
