package br.sg3.gui.animations;

import javafx.scene.Node;

/** Um pequeno impulso à esquerda e voa para a direita para fora da vista, sumindo. */
public class BounceOutRightTransition extends CachedTimelineTransition {

	public BounceOutRightTransition(Node node) {
		super(node, () -> sairQuicando(node, node.translateXProperty(), longe(node, false)));
	}
}
