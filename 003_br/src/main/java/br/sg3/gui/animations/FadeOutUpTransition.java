package br.sg3.gui.animations;

import javafx.scene.Node;

/** Some subindo um pouco. */
public class FadeOutUpTransition extends CachedTimelineTransition {

	public FadeOutUpTransition(Node node) {
		super(node, desbotar(node, false, node.translateYProperty(), -20));
	}
}
