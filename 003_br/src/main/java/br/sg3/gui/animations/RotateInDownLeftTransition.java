package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Gira sobre o canto inferior esquerdo, descendo até o lugar, aparecendo. */
public class RotateInDownLeftTransition extends CachedTimelineTransition {

	public RotateInDownLeftTransition(Node node) {
		super(node, desbotar(node, true, pivo(node, 0, 1, Rotate.Z_AXIS).angleProperty(), -45));
	}
}
