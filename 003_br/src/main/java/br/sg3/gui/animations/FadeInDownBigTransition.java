package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece descendo até o lugar, vindo de cima, de fora da vista. */
public class FadeInDownBigTransition extends CachedTimelineTransition {

	public FadeInDownBigTransition(Node node) {
		super(node, () -> desbotar(node, true, node.translateYProperty(), -longe(node, true)));
	}
}
