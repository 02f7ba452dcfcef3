package br.sg3.gui.animations;

import javafx.scene.Node;

/** Gira em torno do centro para longe, sumindo. */
public class RotateOutTransition extends CachedTimelineTransition {

	public RotateOutTransition(Node node) {
		super(node, desbotar(node, false, node.rotateProperty(), 200));
	}
}
