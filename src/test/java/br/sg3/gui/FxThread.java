package br.sg3.gui;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

/**
 * Test helper: starts the JavaFX toolkit once (a display is needed: xvfb-run) and runs code on its thread.
 */
public final class FxThread {

	private static boolean iniciado;

	private FxThread() {
	}

	public static synchronized void iniciar() {
		if (!iniciado) {
			Platform.setImplicitExit(false);
			try {
				Platform.startup(() -> {
				});
			} catch (IllegalStateException jaIniciado) {
				// toolkit started by another test
			}
			iniciado = true;
		}
	}

	public static <T> T call(Callable<T> acao) throws Exception {
		iniciar();
		CompletableFuture<T> futuro = new CompletableFuture<>();
		Platform.runLater(() -> {
			try {
				futuro.complete(acao.call());
			} catch (Throwable t) {
				futuro.completeExceptionally(t);
			}
		});
		try {
			return futuro.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() instanceof Exception) {
				throw (Exception) e.getCause();
			}
			throw new AssertionError(e.getCause());
		}
	}

	/** An action that may throw, run by {@link #run}. */
	public interface Acao {
		void executar() throws Exception;
	}

	public static void run(Acao acao) throws Exception {
		call(() -> {
			acao.executar();
			return null;
		});
	}

	/** Lets pending runLater pulses (postOpen, listeners) run. */
	public static void esperar() throws Exception {
		run(() -> {
		});
	}
}
