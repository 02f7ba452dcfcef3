package br.sg3.gui.comps.input;

import javafx.scene.control.skin.TextFieldSkin;

/**
 * Customização das funcionalidades e interatividades de um {@link SpTextField}.
 * 
 */
public class SpTextFieldSkin extends TextFieldSkin {
	
	/**
	 * Typed reference to the control for subclasses, so they need no cast from getSkinnable.
	 */
	protected SpTextField spTextField;
	
	public SpTextFieldSkin(SpTextField spTextField) {
		super(spTextField);
		this.spTextField =  spTextField;
	}
}
