package br.sg3.gui.animations;

import javafx.scene.Node;

/** Um pequeno impulso à direita e voa para a esquerda para fora da vista, sumindo. */
public class BounceOutLeftTransition extends CachedTimelineTransition {

	public BounceOutLeftTransition(Node node) {
		super(node, () -> sairQuicando(node, node.translateXProperty(), -longe(node, false)));
	}
}
