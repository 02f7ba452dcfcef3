package br.sg3.gui.animations;

import javafx.scene.Node;

/** Rola para o lugar vindo da esquerda, de inclinado a de pé, aparecendo. */
public class RollInTransition extends CachedTimelineTransition {

	public RollInTransition(Node node) {
		super(node, () -> juntar(desbotar(node, true, node.translateXProperty(), -node.getLayoutBounds().getWidth()), trilha(node.rotateProperty(), 0, -120, 1000, 0)));
	}
}
