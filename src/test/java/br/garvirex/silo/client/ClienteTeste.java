package br.garvirex.silo.client;

import br.sg3.gui.FxThread;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerManager;

import java.util.function.Supplier;

import javafx.scene.Scene;
import javafx.stage.Stage;

/**
 * Test helper: logs in on the server stand-in as the login screen does, and shows a screen in its own window.
 */
public final class ClienteTeste {

	private ClienteTeste() {
	}

	public static Usuario logar(String codigo, String senha) {
		Usuario usuario = new SvClientSilo().validarLogin(codigo, senha);
		Sessao.setUsuarioLogado(usuario);
		return usuario;
	}

	/** Builds the screen on the JavaFX thread, shows it in a window of its own and lets its postOpen run. */
	public static <S extends Slayer> S abrir(Supplier<S> tela) throws Exception {
		S slayer = FxThread.call(() -> {
			S s = tela.get();
			Scene scene = new Scene(new SlayerManager(s), 1200, 800);
			scene.getStylesheets().add("/css/slayer.css");
			Stage stage = new Stage();
			stage.setScene(scene);
			stage.show();
			return s;
		});
		FxThread.esperar();
		FxThread.esperar();
		return slayer;
	}
}
