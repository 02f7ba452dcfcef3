package br.sg3.gui.animations;

import java.util.stream.IntStream;

import javafx.animation.KeyFrame;
import javafx.animation.Timeline;
import javafx.scene.Node;

/** Sacode para a esquerda e a direita algumas vezes e volta ao lugar. */
public class ShakeTransition extends CachedTimelineTransition {

	public ShakeTransition(Node node) {
		super(node, new Timeline(IntStream.rangeClosed(0, 10)
				.mapToObj(i -> quadro(i * 100, valor(node.translateXProperty(), i % 10 == 0 ? 0 : i % 2 == 0 ? 10 : -10)))
				.toArray(KeyFrame[]::new)));
	}
}
