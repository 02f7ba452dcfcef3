package br.sg3.gui.animations;

import javafx.scene.Node;

/** Encolhe um pouco inclinando-se, depois cresce balançando para os lados e volta ao normal. */
public class TadaTransition extends CachedTimelineTransition {

	public TadaTransition(Node node) {
		super(node, trilha(escala(node), 0, 1, 100, 0.9, 200, 0.9, 300, 1.1, 900, 1.1, 1000, 1),
				trilha(node.rotateProperty(), 0, 0, 100, -3, 200, -3, 300, 3, 400, -3, 500, 3, 600, -3, 700, 3, 800, -3, 900, 3, 1000, 0));
	}
}
