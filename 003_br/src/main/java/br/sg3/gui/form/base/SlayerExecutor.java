package br.sg3.gui.form.base;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Pool de threads compartilhado pelos SlayerService; depois de shutdown() o próximo get() cria outro.
 */
public final class SlayerExecutor {

	private static ExecutorService executor;

	private SlayerExecutor() {
	}

	public static synchronized Executor get() {
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newCachedThreadPool(r -> {
				Thread thread = new Thread(r, "SlayerExecutor");
				thread.setDaemon(true);
				return thread;
			});
		}
		return executor;
	}

	public static synchronized void shutdown() {
		if (executor != null) {
			executor.shutdown();
		}
	}
}
