package br.sg3.gui.animations;

import javafx.scene.Node;

/** Salta, pousa, dá um segundo salto menor e assenta. */
public class BounceTransition extends CachedTimelineTransition {

	public BounceTransition(Node node) {
		super(node, trilha(node.translateYProperty(), 0, 0, 250, -30, 450, 0, 600, -15, 750, 0, 850, -4, 1000, 0));
	}
}
