package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece deslizando até o lugar, vindo de um pouco à esquerda. */
public class FadeInLeftTransition extends CachedTimelineTransition {

	public FadeInLeftTransition(Node node) {
		super(node, desbotar(node, true, node.translateXProperty(), -20));
	}
}
