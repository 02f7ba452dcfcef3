package br.sg3.gui.animations;

import javafx.scene.Node;

/** Um pequeno impulso para baixo e sobe para fora da vista, sumindo. */
public class BounceOutUpTransition extends CachedTimelineTransition {

	public BounceOutUpTransition(Node node) {
		super(node, () -> sairQuicando(node, node.translateYProperty(), -longe(node, true)));
	}
}
