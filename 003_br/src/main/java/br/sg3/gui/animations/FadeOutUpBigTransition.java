package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some subindo até fora da vista. */
public class FadeOutUpBigTransition extends CachedTimelineTransition {

	public FadeOutUpBigTransition(Node node) {
		super(node, () -> desbotar(node, false, node.translateYProperty(), -longe(node, true)));
	}
}
