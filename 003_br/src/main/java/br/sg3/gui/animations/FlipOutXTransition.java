package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Gira em torno do eixo horizontal até ficar de perfil, sumindo. */
public class FlipOutXTransition extends CachedTimelineTransition {

	public FlipOutXTransition(Node node) {
		super(node, trilha(pivo(node, 0.5, 0.5, Rotate.X_AXIS).angleProperty(), 0, 0, 250, -15, 750, 90), trilha(node.opacityProperty(), 0, 1, 250, 1, 750, 0));
	}
}
