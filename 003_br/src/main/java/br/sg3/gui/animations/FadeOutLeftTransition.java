package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some indo um pouco para a esquerda. */
public class FadeOutLeftTransition extends CachedTimelineTransition {

	public FadeOutLeftTransition(Node node) {
		super(node, desbotar(node, false, node.translateXProperty(), -20));
	}
}
