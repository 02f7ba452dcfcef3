/*
 * Implements the process-monitor contract on Windows by calling kernel32 through the shared JNA
 * binding. getPid reads the native handle held inside a Java Process object by reflection and
 * turns it into a pid. The other pid-based methods open a short-lived handle, query or terminate
 * through it, then close it. Failures become -1 or false, except an existing process that cannot
 * be opened for query, which counts as running.
 */
package updater;

import com.sun.jna.Kernel32;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.lang.reflect.Field;

public class SiloDigitalProcessMonitorApiWin implements SiloDigitalProcessMonitorApi {
    @Override
    public int getPid(Process process) {
        // Only these JDK Windows process classes are read for a handle field; any other class
        // yields -1.
        if (   process.getClass().getName().equals("java.lang.Win32Process")
            || process.getClass().getName().equals("java.lang.ProcessImpl")   ) {
            try {
                // A missing field or denied reflective access is caught below and also yields -1.
                Field handleField = process.getClass().getDeclaredField("handle");
                handleField.setAccessible(true);
                long handle = handleField.getLong(process);

                Kernel32 kernel = Kernel32.INSTANCE;
                // Wraps the raw handle value as a pointer so kernel32 can map it to the process
                // id.
                return kernel.GetProcessId(Pointer.createConstant(handle));
            } catch (Throwable e) {
                e.printStackTrace();
                return -1;
            }
        }else{
            return -1;
        }
    }

    @Override
    public boolean isRunning(int pid) {
        int PROCESS_QUERY_INFORMATION = 0x0400;
        // Windows reports this exit code while a process has not exited yet.
        int STILL_ALIVE              = 259;
        int INVALID_PARAM           = 87;
        Kernel32 kernel = Kernel32.INSTANCE;

        // Requests query rights only; a null handle means the pid could not be opened.
        Pointer hProcess = kernel.OpenProcess(PROCESS_QUERY_INFORMATION, false, pid);
        if (hProcess == null) {
            int error = kernel.GetLastError();
            // Es un proceso invalido / pid invalido
            if (error == INVALID_PARAM) {
                return false;
            }
            // Existe pero no se puede consultar (p. ej. sin permisos).
            return true;
        }
        IntByReference exitCode = new IntByReference();
        kernel.GetExitCodeProcess(hProcess, exitCode);

        // The handle is closed before the exit code is compared, so it is released on this path.
        kernel.CloseHandle(hProcess);

        if (exitCode.getValue() != STILL_ALIVE)
            // Ha terminado el proceso aunque no se sepa qué código de salida tuvo.
            return false;
        else
            // Todavía sigue vivo.
            return true;
    }

    @Override
    public boolean terminateProcess(int pid) {
        boolean processTerminated  = false;
        int PROCESS_TERMINATE      = 0x0001;
        Kernel32 kernel = Kernel32.INSTANCE;

        Pointer hProcess = kernel.OpenProcess(PROCESS_TERMINATE, false, pid);
        // Es un proceso invalido / pid invalido, o no se puede abrir
        if (hProcess == null) {
            return false;
        }
        // Forces termination with exit code -255, using a handle opened with terminate rights
        // only.
        processTerminated = kernel.TerminateProcess(hProcess, -255);

        kernel.CloseHandle(hProcess);

        return processTerminated;
    }

    @Override
    public int getCurrentProcessId() {
        Kernel32 kernel = Kernel32.INSTANCE;
        return kernel.GetCurrentProcessId();
    }
}
