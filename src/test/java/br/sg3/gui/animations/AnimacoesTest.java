package br.sg3.gui.animations;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import br.sg3.gui.FxThread;
import javafx.geometry.Bounds;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.scene.shape.Rectangle;
import javafx.stage.Stage;

class AnimacoesTest {

	private static Rectangle noNaTela() throws Exception {
		return FxThread.call(() -> {
			Rectangle no = new Rectangle(100, 40);
			Stage stage = new Stage();
			stage.setScene(new Scene(new StackPane(no), 400, 300));
			stage.show();
			return no;
		});
	}

	/** Toca até o fim (salta para o fim e espera o onFinished, sem bloquear a thread do JavaFX). */
	private static Rectangle tocar(Function<Rectangle, CachedTimelineTransition> transicao) throws Exception {
		Rectangle no = noNaTela();
		CountDownLatch fim = new CountDownLatch(1);
		FxThread.run(() -> {
			CachedTimelineTransition t = transicao.apply(no);
			t.setOnFinished(e -> fim.countDown());
			t.play();
			t.jumpTo(t.getCycleDuration());
		});
		assertTrue(fim.await(10, TimeUnit.SECONDS));
		return no;
	}

	@Test
	void transicoesTerminamNoEstadoFinal() throws Exception {
		assertEquals(0, tocar(FadeOutTransition::new).getOpacity());
		Rectangle entrou = tocar(BounceInDownTransition::new);
		assertEquals(1, entrou.getOpacity());
		assertEquals(0, entrou.getTranslateY());
		assertFalse(entrou.isCache());
		Rectangle cresceu = tocar(BounceInTransition::new);
		assertEquals(1, cresceu.getScaleX());
		assertEquals(1, cresceu.getScaleY());
		Rectangle saiu = tocar(FadeOutLeftBigTransition::new);
		assertEquals(0, saiu.getOpacity());
		assertTrue(saiu.getBoundsInParent().getMaxX() + saiu.getParent().getLayoutX() <= 0);
		Rectangle girou = tocar(RotateInDownLeftTransition::new);
		assertEquals(1, girou.getOpacity());
		assertEquals(100, girou.getBoundsInParent().getWidth(), 1e-6);
	}

	@Test
	void alertaSacodeEDeixaONoOndeEstava() throws Exception {
		Rectangle no = noNaTela();
		Bounds antes = FxThread.call(no::getBoundsInParent);
		double[] maior = new double[1];
		FxThread.run(() -> {
			no.translateXProperty().addListener((o, a, x) -> maior[0] = Math.max(maior[0], Math.abs(x.doubleValue())));
			Alerta.alerta(no);
		});
		Thread.sleep(150);
		FxThread.run(() -> Alerta.alerta(no));
		Thread.sleep(1000);
		assertTrue(maior[0] > 5);
		assertEquals(antes, FxThread.call(no::getBoundsInParent));
		assertEquals(0, (double) FxThread.call(no::getTranslateX));
	}
}
