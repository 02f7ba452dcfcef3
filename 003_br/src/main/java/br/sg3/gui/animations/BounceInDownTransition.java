package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece: cai de cima, de fora da vista, passa do ponto, volta e assenta. */
public class BounceInDownTransition extends CachedTimelineTransition {

	public BounceInDownTransition(Node node) {
		super(node, () -> chegarQuicando(node, node.translateYProperty(), -longe(node, true)));
	}
}
