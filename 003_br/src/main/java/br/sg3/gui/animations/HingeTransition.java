package br.sg3.gui.animations;

import javafx.scene.Node;
import javafx.scene.transform.Rotate;

/** Balança sobre o canto superior esquerdo, como placa que perdeu uma dobradiça, e cai para fora da vista, sumindo. */
public class HingeTransition extends CachedTimelineTransition {

	public HingeTransition(Node node) {
		this(node, pivo(node, 0, 0, Rotate.Z_AXIS));
	}

	private HingeTransition(Node node, Rotate dobradica) {
		super(node, () -> juntar(trilha(dobradica.angleProperty(), 0, 0, 400, 80, 600, 60, 800, 75, 1000, 65, 2000, 65),
				trilha(node.opacityProperty(), 0, 1, 1000, 1, 2000, 0),
				trilha(node.translateYProperty(), 0, 0, 1000, 0, 2000, longe(node, true))));
	}
}
