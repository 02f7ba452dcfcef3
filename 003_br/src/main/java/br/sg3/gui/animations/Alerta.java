package br.sg3.gui.animations;

import javafx.scene.Node;

/** Sinal de atenção (entrada recusada): uma sacudida rápida; nova chamada recomeça a que estiver em curso. */
public final class Alerta {

	private Alerta() {
	}

	public static void alerta(Node node) {
		ShakeTransition sacudida = (ShakeTransition) node.getProperties().computeIfAbsent(Alerta.class, k -> {
			ShakeTransition nova = new ShakeTransition(node);
			nova.setRate(2.5);
			return nova;
		});
		sacudida.playFromStart();
	}
}
