/*
 * Answers a dialog button can report, used as the keys for close actions.
 */
package br.sg3.gui.form.dialog;

public enum SlayerDialogResponse {

    SIM, NAO, OK, CANCELAR, LOGOFF

}
