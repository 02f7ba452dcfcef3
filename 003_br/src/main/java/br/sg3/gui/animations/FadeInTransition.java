package br.sg3.gui.animations;

import javafx.scene.Node;

/** Opacidade de 0 a 1. */
public class FadeInTransition extends CachedTimelineTransition {

	public FadeInTransition(Node node) {
		super(node, desbotar(node, true, node.translateXProperty(), 0));
	}
}
