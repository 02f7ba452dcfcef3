package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece subindo até o lugar, vindo de baixo, de fora da vista. */
public class FadeInUpBigTransition extends CachedTimelineTransition {

	public FadeInUpBigTransition(Node node) {
		super(node, () -> desbotar(node, true, node.translateYProperty(), longe(node, true)));
	}
}
