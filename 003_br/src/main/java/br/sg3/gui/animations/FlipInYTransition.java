package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Gira em torno do eixo vertical, de perfil até de frente, passando um pouco, aparecendo. */
public class FlipInYTransition extends CachedTimelineTransition {

	public FlipInYTransition(Node node) {
		super(node, trilha(pivo(node, 0.5, 0.5, Rotate.Y_AXIS).angleProperty(), 0, 90, 400, -15, 650, 8, 1000, 0), trilha(node.opacityProperty(), 0, 0, 650, 1));
	}
}
