package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Balança pendurado pelo centro de cima, cada vez menos, e volta a ficar reto. */
public class SwingTransition extends CachedTimelineTransition {

	public SwingTransition(Node node) {
		super(node, trilha(pivo(node, 0.5, 0, Rotate.Z_AXIS).angleProperty(), 0, 0, 200, 15, 400, -10, 600, 5, 800, -5, 1000, 0));
	}
}
