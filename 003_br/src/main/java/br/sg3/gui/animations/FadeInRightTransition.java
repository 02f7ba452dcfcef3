package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece deslizando até o lugar, vindo de um pouco à direita. */
public class FadeInRightTransition extends CachedTimelineTransition {

	public FadeInRightTransition(Node node) {
		super(node, desbotar(node, true, node.translateXProperty(), 20));
	}
}
