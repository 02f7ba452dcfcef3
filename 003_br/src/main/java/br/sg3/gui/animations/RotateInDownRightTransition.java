package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Gira sobre o canto inferior direito, descendo até o lugar, aparecendo. */
public class RotateInDownRightTransition extends CachedTimelineTransition {

	public RotateInDownRightTransition(Node node) {
		super(node, desbotar(node, true, pivo(node, 1, 1, Rotate.Z_AXIS).angleProperty(), 45));
	}
}
