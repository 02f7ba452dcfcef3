package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece deslizando até o lugar, vindo da direita, de fora da vista. */
public class FadeInRightBigTransition extends CachedTimelineTransition {

	public FadeInRightBigTransition(Node node) {
		super(node, () -> desbotar(node, true, node.translateXProperty(), longe(node, false)));
	}
}
