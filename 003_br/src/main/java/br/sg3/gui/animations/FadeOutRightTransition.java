package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some indo um pouco para a direita. */
public class FadeOutRightTransition extends CachedTimelineTransition {

	public FadeOutRightTransition(Node node) {
		super(node, desbotar(node, false, node.translateXProperty(), 20));
	}
}
