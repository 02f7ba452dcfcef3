package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece deslizando até o lugar, vindo da esquerda, de fora da vista. */
public class FadeInLeftBigTransition extends CachedTimelineTransition {

	public FadeInLeftBigTransition(Node node) {
		super(node, () -> desbotar(node, true, node.translateXProperty(), -longe(node, false)));
	}
}
