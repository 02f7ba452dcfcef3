package br.sg3.gui.animations;

import java.util.Arrays;
import java.util.function.Supplier;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.animation.Transition;
import javafx.beans.binding.Bindings;
import javafx.beans.value.WritableValue;
import javafx.geometry.Point3D;
import javafx.scene.CacheHint;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.transform.Rotate;
import javafx.util.Duration;

/**
 * Transição que conduz uma Timeline sobre o nó: {@link #interpolate(double)} posiciona a timeline na fração
 * do seu comprimento. Enquanto roda, o nó fica em cache (CacheHint.SPEED); ao terminar, volta ao que era.
 */
public class CachedTimelineTransition extends Transition {

	private static final String ESCALA = "sg3.animations.escala";

	private final Node node;
	private final Timeline timeline;
	private Supplier<KeyFrame[]> quadros;
	private boolean cacheAnterior;
	private CacheHint dicaAnterior;

	protected CachedTimelineTransition(Node node, Timeline timeline) {
		this.node = node;
		this.timeline = timeline;
		setCycleDuration(timeline.getCycleDuration());
		setInterpolator(Interpolator.LINEAR);
		statusProperty().addListener((obs, antes, agora) -> {
			if (antes == Status.STOPPED) {
				cacheAnterior = node.isCache();
				dicaAnterior = node.getCacheHint();
				node.setCache(true);
				node.setCacheHint(CacheHint.SPEED);
				if (quadros != null) {
					timeline.getKeyFrames().setAll(quadros.get());
				}
			} else if (agora == Status.STOPPED) {
				timeline.stop();
				node.setCache(cacheAnterior);
				node.setCacheHint(dicaAnterior);
			}
		});
	}

	protected CachedTimelineTransition(Node node, KeyFrame[]... trilhas) {
		this(node, new Timeline(juntar(trilhas)));
	}

	/** Os quadros são refeitos a cada início: distâncias que dependem do tamanho da cena ou do nó. */
	protected CachedTimelineTransition(Node node, Supplier<KeyFrame[]> quadros) {
		this(node, new Timeline(quadros.get()));
		this.quadros = quadros;
	}

	@Override
	protected void interpolate(double frac) {
		if (timeline.getStatus() != Status.PAUSED) {
			timeline.play();
			timeline.pause();
		}
		timeline.jumpTo(timeline.getCycleDuration().multiply(frac));
	}

	/** Uma trilha de quadros sobre alvo, a partir de pares (milissegundos, valor). */
	protected static KeyFrame[] trilha(WritableValue<Number> alvo, double... tempoValor) {
		KeyFrame[] quadros = new KeyFrame[tempoValor.length / 2];
		for (int i = 0; i < quadros.length; i++) {
			quadros[i] = new KeyFrame(Duration.millis(tempoValor[2 * i]),
					new KeyValue(alvo, tempoValor[2 * i + 1], Interpolator.EASE_BOTH));
		}
		return quadros;
	}

	protected static KeyFrame[] juntar(KeyFrame[]... trilhas) {
		return Arrays.stream(trilhas).flatMap(Arrays::stream).toArray(KeyFrame[]::new);
	}

	/** scaleX e scaleY juntos, um só alvo por nó. */
	@SuppressWarnings("unchecked")
	protected static WritableValue<Number> escala(Node node) {
		return (WritableValue<Number>) node.getProperties().computeIfAbsent(ESCALA, k -> new WritableValue<Number>() {
			@Override
			public Number getValue() {
				return node.getScaleX();
			}

			@Override
			public void setValue(Number valor) {
				node.setScaleX(valor.doubleValue());
				node.setScaleY(valor.doubleValue());
			}
		});
	}

	/** Distância que leva o nó para fora da vista: altura ou largura da cena. */
	protected static double longe(Node node, boolean vertical) {
		Scene cena = node.getScene();
		return cena == null ? 1000 : vertical ? cena.getHeight() : cena.getWidth();
	}

	/** Rotação em torno do ponto (fx, fy) dos limites do nó (0 a 1: cantos, 0.5: centro). */
	protected static Rotate pivo(Node node, double fx, double fy, Point3D eixo) {
		Rotate rotacao = new Rotate(0, eixo);
		rotacao.pivotXProperty().bind(Bindings.createDoubleBinding(
				() -> node.getLayoutBounds().getMinX() + fx * node.getLayoutBounds().getWidth(), node.layoutBoundsProperty()));
		rotacao.pivotYProperty().bind(Bindings.createDoubleBinding(
				() -> node.getLayoutBounds().getMinY() + fy * node.getLayoutBounds().getHeight(), node.layoutBoundsProperty()));
		node.getTransforms().add(rotacao);
		return rotacao;
	}

	/** Aparece (entrada) vindo de distancia ao longo de eixo até o lugar, ou some indo do lugar até distancia. */
	protected static KeyFrame[] desbotar(Node node, boolean entrada, WritableValue<Number> eixo, double distancia) {
		return juntar(trilha(node.opacityProperty(), 0, entrada ? 0 : 1, 1000, entrada ? 1 : 0),
				trilha(eixo, 0, entrada ? distancia : 0, 1000, entrada ? 0 : distancia));
	}

	/** Chega de distancia, passa do ponto, volta e assenta, aparecendo. */
	protected static KeyFrame[] chegarQuicando(Node node, WritableValue<Number> eixo, double distancia) {
		double s = Math.signum(distancia);
		return juntar(trilha(node.opacityProperty(), 0, 0, 600, 1),
				trilha(eixo, 0, distancia, 600, -25 * s, 750, 10 * s, 900, -5 * s, 1000, 0));
	}

	/** Um pequeno impulso para o lado oposto, depois vai até distancia, sumindo. */
	protected static KeyFrame[] sairQuicando(Node node, WritableValue<Number> eixo, double distancia) {
		return juntar(trilha(node.opacityProperty(), 0, 1, 200, 1, 1000, 0),
				trilha(eixo, 0, 0, 200, -20 * Math.signum(distancia), 1000, distancia));
	}
}
