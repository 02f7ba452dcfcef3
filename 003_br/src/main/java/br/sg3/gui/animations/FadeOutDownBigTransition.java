package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some descendo até fora da vista. */
public class FadeOutDownBigTransition extends CachedTimelineTransition {

	public FadeOutDownBigTransition(Node node) {
		super(node, () -> desbotar(node, false, node.translateYProperty(), longe(node, true)));
	}
}
