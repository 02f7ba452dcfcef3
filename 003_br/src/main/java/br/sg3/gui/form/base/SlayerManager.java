package br.sg3.gui.form.base;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.layout.StackPane;
import javafx.stage.Window;

/**
 * Mostra os Slayers: o raiz e, por cima, os abertos depois (centralizados; os de baixo ficam desabilitados até
 * voltarem ao topo). Sem nenhum, fecha a janela de que é a raiz.
 */
public class SlayerManager extends StackPane {

	public SlayerManager(Slayer raiz) {
		adicionar(raiz);
	}

	public void open(Slayer slayer) {
		getChildren().forEach(n -> n.setDisable(true));
		adicionar(slayer);
	}

	public boolean isCurrentSlayer(Slayer slayer) {
		return !getChildren().isEmpty() && getChildren().get(getChildren().size() - 1) == slayer;
	}

	public void shutdown() {
		SlayerExecutor.shutdown();
	}

	private void adicionar(Slayer slayer) {
		slayer.setManager(this);
		slayer.setCloseAction(() -> fechar(slayer));
		getChildren().add(slayer);
		postOpenQuandoMostrar(slayer);
	}

	private void fechar(Slayer slayer) {
		getChildren().remove(slayer);
		if (!getChildren().isEmpty()) {
			Slayer topo = (Slayer) getChildren().get(getChildren().size() - 1);
			topo.setDisable(false);
			Node foco = topo.getComponenteComFoco();
			if (foco != null) {
				foco.requestFocus();
			}
		} else if (getScene() != null && getScene().getRoot() == this) {
			getScene().getWindow().hide();
		}
	}

	// postOpen uma vez, no pulso seguinte a estar numa janela visível (quem abriu termina de configurar antes)
	private void postOpenQuandoMostrar(Slayer slayer) {
		ObservableValue<Boolean> mostrando = slayer.sceneProperty().flatMap(Scene::windowProperty)
				.flatMap(Window::showingProperty).orElse(false);
		ChangeListener<Boolean> quandoMostrar = new ChangeListener<>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> obs, Boolean o, Boolean n) {
				if (n) {
					mostrando.removeListener(this);
					Platform.runLater(slayer::postOpen);
				}
			}
		};
		mostrando.addListener(quandoMostrar);
		quandoMostrar.changed(mostrando, false, mostrando.getValue());
	}
}
