package br.sg3.gui.animations;

import javafx.scene.Node;

/** Aparece subindo até o lugar, vindo de um pouco abaixo. */
public class FadeInUpTransition extends CachedTimelineTransition {

	public FadeInUpTransition(Node node) {
		super(node, desbotar(node, true, node.translateYProperty(), 20));
	}
}
