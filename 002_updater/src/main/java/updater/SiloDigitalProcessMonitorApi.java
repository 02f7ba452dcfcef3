/*
 * Contract for finding, checking and terminating processes by numeric process id.
 */
package updater;

public interface SiloDigitalProcessMonitorApi {
    int getPid(Process process);
    boolean isRunning(int pid);
    boolean terminateProcess(int pid);
    int getCurrentProcessId();
}
