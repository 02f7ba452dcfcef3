package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some descendo um pouco. */
public class FadeOutDownTransition extends CachedTimelineTransition {

	public FadeOutDownTransition(Node node) {
		super(node, desbotar(node, false, node.translateYProperty(), 20));
	}
}
