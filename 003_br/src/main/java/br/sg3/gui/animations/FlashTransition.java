package br.sg3.gui.animations;

import javafx.scene.Node;

/** Apaga e acende duas vezes. */
public class FlashTransition extends CachedTimelineTransition {

	public FlashTransition(Node node) {
		super(node, trilha(node.opacityProperty(), 0, 1, 250, 0, 500, 1, 750, 0, 1000, 1));
	}
}
