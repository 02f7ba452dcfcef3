package br.sg3.gui.animations;

import javafx.scene.Node;

/** Rola para a direita, sumindo. */
public class RollOutTransition extends CachedTimelineTransition {

	public RollOutTransition(Node node) {
		super(node, () -> juntar(desbotar(node, false, node.translateXProperty(), node.getLayoutBounds().getWidth()), trilha(node.rotateProperty(), 0, 0, 1000, 120)));
	}
}
