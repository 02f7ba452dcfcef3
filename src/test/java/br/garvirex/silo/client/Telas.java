package br.garvirex.silo.client;

import br.garvirex.silodigital.server.enums.ENivelAcessoUsuario;
import br.garvirex.silodigital.server.rules.remote.IEmpresaRemote;
import br.garvirex.silodigital.server.rules.remote.IUsuarioRemote;
import br.garvirex.silodigital.server.vo.EmpresaVO;
import br.garvirex.silodigital.server.vo.UsuarioVO;
import br.sg3.gui.FxThread;
import br.sg3.gui.base.RemoteEjbFactorySilo;
import br.sg3.gui.form.base.Slayer;
import br.sg3.gui.form.base.SlayerManager;
import br.sg3.gui.form.dialog.SlayerDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javafx.event.Event;
import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.geometry.Rectangle2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Labeled;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseButton;
import javafx.scene.robot.Robot;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Test helper: finds the client's screens in the open windows, waits for them and their services, reads their status
 * bar and presses keys on them.
 */
public final class Telas {

	private Telas() {
	}

	/** Waits (20 s at most) until the condition, checked on the JavaFX thread, holds. */
	static void esperar(Callable<Boolean> condicao) throws Exception {
		for (int i = 0; i < 200; i++) {
			if (Boolean.TRUE.equals(FxThread.call(condicao))) {
				return;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("A condição não se cumpriu a tempo.");
	}

	/** The screens of that class shown now, oldest first. */
	static <S extends Slayer> List<S> abertas(Class<S> tipo) {
		List<S> telas = new ArrayList<>();
		for (Window janela : Window.getWindows()) {
			if (janela.isShowing() && janela.getScene() != null) {
				janela.getScene().getRoot().lookupAll(".slayer").stream().filter(tipo::isInstance).map(tipo::cast)
						.forEach(telas::add);
			}
		}
		return telas;
	}

	/**
	 * Waits for a screen of that class and returns the newest, once its fields are in the scene (SpCampo skinned). A
	 * window wider than the screen (maximized with no window manager, as under Xvfb) gets the screen's size.
	 */
	static <S extends Slayer> S tela(Class<S> tipo) throws Exception {
		esperar(() -> !abertas(tipo).isEmpty());
		return pronta(FxThread.call(() -> abertas(tipo).get(abertas(tipo).size() - 1)));
	}

	/** Builds the screen on the JavaFX thread, shows it in a window of its own, lets its postOpen run, waits until ready. */
	static <S extends Slayer> S abrir(Supplier<S> tela) throws Exception {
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
		return pronta(slayer);
	}

	private static <S extends Slayer> S pronta(S tela) throws Exception {
		FxThread.run(() -> {
			Window janela = tela.getScene().getWindow();
			Rectangle2D monitor = Screen.getPrimary().getVisualBounds();
			if (janela.getWidth() > monitor.getWidth()) {
				janela.setX(0);
				janela.setY(0);
				janela.setWidth(monitor.getWidth());
				janela.setHeight(monitor.getHeight());
			}
		});
		esperar(() -> tela.lookupAll("SpCampo").stream().allMatch(campo -> ((Control) campo).getSkin() != null));
		return tela;
	}

	/** A field of the object or of a superclass, read by reflection. */
	@SuppressWarnings("unchecked")
	public static <T> T campo(Object objeto, String nome) {
		for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field field = c.getDeclaredField(nome);
				field.setAccessible(true);
				return (T) field.get(objeto);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(nome);
	}

	/** The status bar's text. */
	static String mensagem(Slayer tela) throws Exception {
		return FxThread.call(() -> tela.getChildren().get(2).lookupAll(".label").stream()
				.map(n -> ((Labeled) n).getText()).collect(Collectors.joining(" ")));
	}

	static void esperarMensagem(Slayer tela, String trecho) throws Exception {
		esperar(() -> tela.getChildren().get(2).lookupAll(".label").stream()
				.anyMatch(n -> ((Labeled) n).getText() != null && ((Labeled) n).getText().contains(trecho)));
	}

	public static void tecla(Node alvo, KeyCode tecla) throws Exception {
		FxThread.run(() -> Event.fireEvent(alvo, new KeyEvent(KeyEvent.KEY_PRESSED, "", "", tecla, false, false, false, false)));
	}

	/** Presses the button (of the toolbar or not) of that text and lets what it opened show. */
	public static void botao(Node raiz, String texto) throws Exception {
		FxThread.run(() -> raiz.lookupAll(".button").stream().map(b -> (Button) b).filter(b -> texto.equals(b.getText()))
				.findFirst().orElseThrow(() -> new AssertionError(texto)).fire());
		FxThread.esperar();
		FxThread.esperar();
	}

	/** Drags with the mouse (a robot) from the middle of one node to the middle of another. */
	static void arrastar(Node de, Node para) throws Exception {
		Robot robo = FxThread.call(Robot::new);
		Point2D inicio = FxThread.call(() -> centro(de));
		Point2D fim = FxThread.call(() -> centro(para));
		FxThread.run(() -> {
			robo.mouseMove(inicio);
			robo.mousePress(MouseButton.PRIMARY);
		});
		for (int i = 1; i <= 10; i++) {
			Point2D ponto = inicio.add(fim.subtract(inicio).multiply(i / 10.0));
			FxThread.run(() -> robo.mouseMove(ponto));
			Thread.sleep(50);
		}
		FxThread.run(() -> robo.mouseRelease(MouseButton.PRIMARY));
	}

	private static Point2D centro(Node no) {
		Bounds limites = no.localToScreen(no.getBoundsInLocal());
		return new Point2D(limites.getCenterX(), limites.getCenterY());
	}

	/** Waits for a dialog whose question holds the text and presses the button of that text (none: null). */
	static void responder(String trecho, String botao) throws Exception {
		esperar(() -> abertas(SlayerDialog.class).stream().anyMatch(d -> ((Labeled) d.lookup("#labelText")).getText().contains(trecho)));
		FxThread.run(() -> {
			if (botao == null) {
				return;
			}
			SlayerDialog dialogo = abertas(SlayerDialog.class).stream()
					.filter(d -> ((Labeled) d.lookup("#labelText")).getText().contains(trecho)).findFirst().get();
			dialogo.lookupAll(".button").stream().map(b -> (Button) b).filter(b -> botao.equals(b.getText())).findFirst().get().fire();
		});
	}

	/** Saves a new user of a code of its own, under the user logged in (ClienteTeste.logar), with those companies. */
	static UsuarioVO novoUsuario(ENivelAcessoUsuario nivel, String email, Integer... empresas) throws Exception {
		UsuarioVO usuario = new UsuarioVO();
		usuario.setCodigoUsuario("t" + Long.toString(System.nanoTime(), 36));
		usuario.setNomeUsuario("Usuário de teste");
		usuario.setNivelAcessoUsuario(nivel);
		usuario.setSenhaUsuario("senha1");
		usuario.setEmailUsuario(email);
		for (Integer id : empresas) {
			EmpresaVO empresa = new EmpresaVO();
			empresa.setIdEmpresa(id);
			usuario.getUsuarioEmpresas().add(empresa);
		}
		return RemoteEjbFactorySilo.lookupStateles(IUsuarioRemote.class).salvarUsuario(Sessao.getIdUsuarioLogado(), usuario);
	}

	/** A valid CNPJ of those 12 first digits. */
	public static String cnpj(String doze) {
		for (int n = 0; n < 2; n++) {
			int soma = 0;
			for (int i = 0; i < doze.length(); i++) {
				soma += (doze.charAt(doze.length() - 1 - i) - '0') * (2 + i % 8);
			}
			doze += soma % 11 < 2 ? 0 : 11 - soma % 11;
		}
		return doze;
	}

	/** Saves a new company (code from the CNPJ), as the user logged in (the administrador), with that certificate. */
	public static EmpresaVO novaEmpresa(String cnpj, byte[] certificado, String senha) throws Exception {
		EmpresaVO empresa = new EmpresaVO();
		empresa.setCnpj(cnpj);
		empresa.setCodigo(Integer.valueOf(cnpj.substring(2, 8) + cnpj.substring(11, 12)));
		empresa.setRazaoSocial("EMPRESA DE TESTE " + cnpj);
		empresa.setCertificado(certificado);
		empresa.setSenhaCertificado(senha);
		return RemoteEjbFactorySilo.lookupStateles(IEmpresaRemote.class).salvarEmpresa(empresa, Sessao.getUsuarioLogado().toDTO());
	}

	/** A PKCS12 certificate made by keytool (password 123456) whose holder names that CNPJ, valid for those days. */
	public static byte[] certificado(String cnpj, int dias) throws Exception {
		Path arquivo = Files.createTempFile("certificado", ".pfx");
		Files.delete(arquivo);
		Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(), "-genkeypair",
				"-storetype", "PKCS12", "-keystore", arquivo.toString(), "-storepass", "123456", "-alias", "a", "-keyalg", "RSA",
				"-validity", String.valueOf(dias), "-dname", "CN=EMPRESA DE TESTE:" + cnpj + ", O=ICP-Brasil, C=BR",
				"-ext", "san=email:contato@empresa.example")
				.redirectErrorStream(true).start();
		keytool.getInputStream().readAllBytes();
		keytool.waitFor();
		byte[] bytes = Files.readAllBytes(arquivo);
		Files.delete(arquivo);
		return bytes;
	}

	/** Hides every window left by a test. */
	static void fecharJanelas() throws Exception {
		FxThread.run(() -> new ArrayList<>(Window.getWindows()).forEach(Window::hide));
	}
}
