/*
 * SpButton subtype with no members of its own; it inherits all SpButton behaviour.
 */
package br.sg3.gui.comps.action;

public class SpToolBarButton extends SpButton {

}
