package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Gira sobre o canto inferior esquerdo, subindo para longe, sumindo. */
public class RotateOutUpLeftTransition extends CachedTimelineTransition {

	public RotateOutUpLeftTransition(Node node) {
		super(node, desbotar(node, false, pivo(node, 0, 1, Rotate.Z_AXIS).angleProperty(), -45));
	}
}
