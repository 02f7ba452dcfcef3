package br.sg3.gui.animations;

import javafx.scene.Node;

/** Gira em torno do centro, de um ângulo grande até o lugar, aparecendo. */
public class RotateInTransition extends CachedTimelineTransition {

	public RotateInTransition(Node node) {
		super(node, desbotar(node, true, node.rotateProperty(), -200));
	}
}
