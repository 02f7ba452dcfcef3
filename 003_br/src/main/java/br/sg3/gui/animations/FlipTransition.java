package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Uma volta inteira em torno do eixo vertical, no lugar, inchando um pouco no meio da volta. */
public class FlipTransition extends CachedTimelineTransition {

	public FlipTransition(Node node) {
		super(node, trilha(pivo(node, 0.5, 0.5, Rotate.Y_AXIS).angleProperty(), 0, 0, 1000, 360), trilha(escala(node), 0, 1, 500, 1.15, 1000, 1));
	}
}
