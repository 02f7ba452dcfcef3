package br.sg3.gui.animations;

import javafx.scene.Node;

/** Bamboleia para os lados inclinando-se, cada vez menos, e termina no lugar. */
public class WobbleTransition extends CachedTimelineTransition {

	public WobbleTransition(Node node) {
		super(node, trilha(node.translateXProperty(), 0, 0, 150, -25, 300, 20, 450, -15, 600, 10, 750, -5, 1000, 0),
				trilha(node.rotateProperty(), 0, 0, 150, -5, 300, 3, 450, -3, 600, 2, 750, -1, 1000, 0));
	}
}
