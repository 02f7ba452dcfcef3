package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece: vem da direita, de fora da vista, passa do ponto, volta e assenta. */
public class BounceInRightTransition extends CachedTimelineTransition {

	public BounceInRightTransition(Node node) {
		super(node, () -> chegarQuicando(node, node.translateXProperty(), longe(node, false)));
	}
}
