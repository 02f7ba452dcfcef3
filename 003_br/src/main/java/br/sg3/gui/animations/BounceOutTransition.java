package br.sg3.gui.animations;

import javafx.scene.Node;

/** Encolhe, incha e depois encolhe sumindo. */
public class BounceOutTransition extends CachedTimelineTransition {

	public BounceOutTransition(Node node) {
		super(node, trilha(escala(node), 0, 1, 200, 0.9, 400, 1.1, 450, 1.1, 750, 0.3), trilha(node.opacityProperty(), 0, 1, 450, 1, 750, 0));
	}
}
