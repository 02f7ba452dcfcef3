/*
 * Defines an empty tab titled for the correction letter that cannot be closed.
 */
package br.garvirex.silo.client.nfeview;

import javafx.scene.control.Tab;

public class TabCartaCorrecao extends Tab {
	
	
	public TabCartaCorrecao() {
		setText("Carta correção");
		setClosable(false);
	}
}
