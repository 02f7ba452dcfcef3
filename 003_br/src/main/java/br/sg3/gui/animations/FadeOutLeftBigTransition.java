package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some indo para a esquerda até fora da vista. */
public class FadeOutLeftBigTransition extends CachedTimelineTransition {

	public FadeOutLeftBigTransition(Node node) {
		super(node, () -> desbotar(node, false, node.translateXProperty(), -longe(node, false)));
	}
}
