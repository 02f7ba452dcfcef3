/*
 * Declares no members, so it behaves as a plain SpTextField.
 */
package br.sg3.gui.comps.input;

public class SpDatePicker extends SpTextField {
}
