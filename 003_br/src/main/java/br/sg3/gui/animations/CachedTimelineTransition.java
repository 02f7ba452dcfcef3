package br.sg3.gui.animations;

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

	protected final Node node;
	protected final Timeline timeline;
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

	protected static KeyFrame quadro(double ms, KeyValue... valores) {
		return new KeyFrame(Duration.millis(ms), valores);
	}

	protected static KeyValue valor(WritableValue<Number> propriedade, double valor) {
		return new KeyValue(propriedade, valor, Interpolator.EASE_BOTH);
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

	/** Aparece (entrada) ou some, deslocando-se em eixo de distancia até o lugar, ou do lugar até distancia. */
	protected static KeyFrame[] desbotar(Node node, boolean entrada, WritableValue<Number> eixo, double distancia) {
		return new KeyFrame[] {
				quadro(0, valor(node.opacityProperty(), entrada ? 0 : 1), valor(eixo, entrada ? distancia : 0)),
				quadro(1000, valor(node.opacityProperty(), entrada ? 1 : 0), valor(eixo, entrada ? 0 : distancia)) };
	}

	/** Gira de graus até o lugar aparecendo (entrada), ou do lugar até graus sumindo. */
	protected static Timeline girar(Node node, boolean entrada, WritableValue<Number> angulo, double graus) {
		return new Timeline(desbotar(node, entrada, angulo, graus));
	}
}
