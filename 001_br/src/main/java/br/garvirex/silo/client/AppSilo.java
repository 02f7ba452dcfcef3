/*
 * Launches the JavaFX client: it first constructs the updater monitor, then reads the launch
 * parameters and hands user and password to a TfLoginController. Any failure while constructing
 * the monitor is treated as another instance already running, and the program exits once that
 * alert is closed. When server or port values are given, they override the remote connection host
 * and port system properties.
 */
package br.garvirex.silo.client;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import javafx.application.Application;
import javafx.scene.control.Alert;
import javafx.scene.control.DialogEvent;
import javafx.stage.Stage;

import updater.SiloDigitalUpdaterMonitor;

public class AppSilo extends Application {

	public static void main(String... args) {
		launch(args);
	}

	/**
	 * Remote naming
	 * 
	 * remote.connection.default.host=127.0.0.1
	 * remote.connection.default.port=9999
	 * remote.connection.default.connect.timeout=5000 remote.xnio.buffer.pool =
	 * slave remote.http-upgrade.enabled=true
	 * 
	 * Exemplo de uso java -jar SiloDigital.jar usuario senha
	 * java -jar SiloDigital.jar -usuario=usuario -senha=senha
	 * -servidor=127.0.0.1 -porta=9999
	 */

	@Override
	public void start(Stage primaryStage) throws IOException {
		startUpdateMonitor();

		TfLoginController loginController = new TfLoginController();
		Parameters parameters = this.getParameters();
		if (parameters != null) {
			Map<String, String> mapParam = parameters.getNamed();
			List<String> linhaParam = parameters.getRaw();
			// Named parameters take precedence: when any are present the positional list is
			// ignored, and a missing usuario or senha key passes null to set.
			if (mapParam != null && !mapParam.isEmpty()) {
				loginController.set(mapParam.get("usuario"), mapParam.get("senha"));

				// Each property is set only when its key is given, otherwise any existing value is
				// left as it is.
				if (mapParam.containsKey("servidor"))
					System.setProperty("remote.connection.default.host", mapParam.get("servidor"));
				if (mapParam.containsKey("porta"))
					System.setProperty("remote.connection.default.port", mapParam.get("porta"));
			} else if (linhaParam != null && !linhaParam.isEmpty()) {
				if (linhaParam.size() > 1) {
					loginController.set(linhaParam.get(0), linhaParam.get(1));
				}

				// A single positional argument is treated as the user with an empty password.
				if (linhaParam.size() == 1) {
					loginController.set(linhaParam.get(0), "");
				}
				if (linhaParam.size() == 2) {
					loginController.set(linhaParam.get(0), linhaParam.get(1));
				}
			}
		}
	}

	private void startUpdateMonitor() throws IOException {
		try {
			new SiloDigitalUpdaterMonitor();
		} catch (Exception ecx) {
			Alert a = new Alert(Alert.AlertType.INFORMATION);
			// showAndWait blocks until the alert is closed, and closing it ends the JVM with
			// status 0, so start never reaches the login setup in that case.
			a.setOnCloseRequest((DialogEvent e) -> {
				System.exit(0);
			});
			a.setHeaderText("Já há uma instância do sistema aberto");
			a.setTitle("Alerta");
			a.showAndWait();
		}

	}
}
