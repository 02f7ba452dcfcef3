package br.sg3.gui.animations;

import javafx.scene.Node;

/** Um pequeno salto para cima e cai para fora da vista, sumindo. */
public class BounceOutDownTransition extends CachedTimelineTransition {

	public BounceOutDownTransition(Node node) {
		super(node, () -> sairQuicando(node, node.translateYProperty(), longe(node, true)));
	}
}
