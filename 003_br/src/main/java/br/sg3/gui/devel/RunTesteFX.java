package br.sg3.gui.devel;

import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerExecutor;
import br.sg3.gui.form.base.SlayerManager;

import java.util.function.Supplier;

import javafx.application.Platform;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.stage.Screen;
import javafx.stage.Stage;

/**
 * Abre um Slayer numa janela própria, a partir de um main comum (programas de teste).
 */
public final class RunTesteFX {

	private RunTesteFX() {
	}

	public static void open(Class<? extends Slayer> classe) {
		open(() -> {
			try {
				return classe.getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		});
	}

	public static void open(Supplier<? extends Slayer> fornecedor) {
		Runnable abrir = () -> {
			try {
				Slayer slayer = fornecedor.get();
				Rectangle2D tela = Screen.getPrimary().getVisualBounds(); // espaço para o Slayer e para os que abrir por cima
				Scene scene = new Scene(new SlayerManager(slayer), tela.getWidth(), tela.getHeight());
				scene.getStylesheets().add("/css/slayer.css");
				Stage stage = new Stage();
				stage.titleProperty().bind(slayer.titleProperty());
				stage.setScene(scene);
				stage.setOnHidden(e -> SlayerExecutor.shutdown()); // a última janela fechada encerra o JavaFX
				stage.show();
			} catch (Throwable t) {
				t.printStackTrace();
				Platform.exit();
			}
		};
		try {
			Platform.startup(abrir);
		} catch (IllegalStateException jaIniciado) {
			Platform.runLater(abrir);
		}
	}
}
