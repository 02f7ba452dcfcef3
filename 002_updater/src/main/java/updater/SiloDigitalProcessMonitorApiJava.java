package updater;

import java.util.Optional;

/**
 * Implementacao pela API de processos do Java (ProcessHandle), para qualquer sistema.
 */
public class SiloDigitalProcessMonitorApiJava implements SiloDigitalProcessMonitorApi {
    @Override
    public int getPid(Process process) {
        return (int) process.pid();
    }

    @Override
    public boolean isRunning(int pid) {
        return ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false);
    }

    @Override
    public boolean terminateProcess(int pid) {
        Optional<ProcessHandle> processo = ProcessHandle.of(pid);
        return processo.isPresent() && processo.get().destroyForcibly();
    }

    @Override
    public int getCurrentProcessId() {
        return (int) ProcessHandle.current().pid();
    }
}
