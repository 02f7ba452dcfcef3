package br.sg3.gui.animations;

import javafx.scene.Node;

/** Cresce um pouco e volta (batida do coração). */
public class PulseTransition extends CachedTimelineTransition {

	public PulseTransition(Node node) {
		super(node, trilha(escala(node), 0, 1, 500, 1.05, 1000, 1));
	}
}
