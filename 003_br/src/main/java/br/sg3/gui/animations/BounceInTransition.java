package br.sg3.gui.animations;

import javafx.scene.Node;

/** Cresce de pequeno e transparente, passa do tamanho, encolhe um pouco e assenta no tamanho normal. */
public class BounceInTransition extends CachedTimelineTransition {

	public BounceInTransition(Node node) {
		super(node, trilha(escala(node), 0, 0.3, 300, 1.08, 500, 0.92, 650, 1.03, 750, 1), trilha(node.opacityProperty(), 0, 0, 300, 1));
	}
}
