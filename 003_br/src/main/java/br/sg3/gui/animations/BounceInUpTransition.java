package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece: sobe de baixo, de fora da vista, passa do ponto, volta e assenta. */
public class BounceInUpTransition extends CachedTimelineTransition {

	public BounceInUpTransition(Node node) {
		super(node, () -> chegarQuicando(node, node.translateYProperty(), longe(node, true)));
	}
}
