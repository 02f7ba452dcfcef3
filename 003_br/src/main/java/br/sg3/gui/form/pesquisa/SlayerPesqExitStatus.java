/*
 * How a search screen ended: a value was chosen, or it closed without one.
 */
package br.sg3.gui.form.pesquisa;

public enum SlayerPesqExitStatus {

    SELECIONADO, CANCELADO

}
