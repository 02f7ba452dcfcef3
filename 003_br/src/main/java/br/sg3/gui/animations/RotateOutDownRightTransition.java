package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Gira sobre o canto inferior direito, descendo para longe, sumindo. */
public class RotateOutDownRightTransition extends CachedTimelineTransition {

	public RotateOutDownRightTransition(Node node) {
		super(node, desbotar(node, false, pivo(node, 1, 1, Rotate.Z_AXIS).angleProperty(), -45));
	}
}
