/*
 * Stand-in of the updater monitor (stubs/): updater-monitor.jar is not in the repository. The updater runs
 * `java -jar updater-monitor.jar <updaterPid> <clientPid>` while the client lives; this plain monitor watches the two
 * processes and, when the updater is gone, ends the client it left behind. stubs/start.sh builds it into
 * stubs/base/updater-monitor-1.0.0.jar, served at /silodigital.server/api/download/base/.
 */
public class UpdaterMonitor {

	public static void main(String[] args) throws InterruptedException {
		ProcessHandle atualizador = ProcessHandle.of(Long.parseLong(args[0])).orElse(null);
		ProcessHandle cliente = ProcessHandle.of(Long.parseLong(args[1])).orElse(null);
		while (atualizador != null && atualizador.isAlive() && cliente != null && cliente.isAlive()) {
			Thread.sleep(500);
		}
		if (cliente != null && cliente.isAlive()) {
			cliente.destroy();
		}
	}
}
