package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece: vem da esquerda, de fora da vista, passa do ponto, volta e assenta. */
public class BounceInLeftTransition extends CachedTimelineTransition {

	public BounceInLeftTransition(Node node) {
		super(node, () -> chegarQuicando(node, node.translateXProperty(), -longe(node, false)));
	}
}
