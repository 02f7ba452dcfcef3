package br.sg3.gui.comps.input;

/**
 * Customização das funcionalidades e interatividades de um {@link SpTextField} que suporta a inclusão de um botão.
 * 
 */
public class SpTextFieldSkinComBotao extends SpTextFieldSkin {
	
	/**
	 * Adds nothing beyond SpTextFieldSkin.
	 */
	public SpTextFieldSkinComBotao(SpTextField spTextField) {
		super(spTextField);
	}
	
}
