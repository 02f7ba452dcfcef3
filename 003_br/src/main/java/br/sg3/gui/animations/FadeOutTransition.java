package br.sg3.gui.animations;

import javafx.scene.Node;

/** Opacidade de 1 a 0. */
public class FadeOutTransition extends CachedTimelineTransition {

	public FadeOutTransition(Node node) {
		super(node, desbotar(node, false, node.translateXProperty(), 0));
	}
}
