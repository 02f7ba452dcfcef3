package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some indo para a direita até fora da vista. */
public class FadeOutRightBigTransition extends CachedTimelineTransition {

	public FadeOutRightBigTransition(Node node) {
		super(node, () -> desbotar(node, false, node.translateXProperty(), longe(node, false)));
	}
}
