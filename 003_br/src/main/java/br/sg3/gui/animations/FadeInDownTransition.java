package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece descendo até o lugar, vindo de um pouco acima. */
public class FadeInDownTransition extends CachedTimelineTransition {

	public FadeInDownTransition(Node node) {
		super(node, desbotar(node, true, node.translateYProperty(), -20));
	}
}
