package updater;

/**
 * Identificadores dos processos do atualizador e do cliente, pela API de processos desta maquina.
 */
public final class SiloDigitalUpdaterProcessMonitorAPI {

	private static final SiloDigitalProcessMonitorApi API = new SiloDigitalProcessMonitorApiJava();

	private SiloDigitalUpdaterProcessMonitorAPI() {
	}

	public static int getCurrentProcessId() {
		return API.getCurrentProcessId();
	}

	public static int getPid(Process process) {
		return API.getPid(process);
	}
}
