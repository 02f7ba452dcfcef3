/*
 * Plain subclass of the JavaFX RadioButton that adds no state or behaviour.
 */
package br.sg3.gui.comps.action;

import javafx.scene.control.RadioButton;

public class SpRadioButton extends RadioButton {

}
