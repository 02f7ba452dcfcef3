package br.sg3.gui.animations;

import javafx.scene.Node;

/** Sacode para a esquerda e a direita algumas vezes e volta ao lugar. */
public class ShakeTransition extends CachedTimelineTransition {

	public ShakeTransition(Node node) {
		super(node, trilha(node.translateXProperty(), 0, 0, 100, -10, 200, 10, 300, -10, 400, 10, 500, -10, 600, 10, 700, -10,
				800, 10, 900, -10, 1000, 0));
	}
}
