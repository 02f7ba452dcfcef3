/*
 * Binds a few Windows kernel32 functions through JNA with the stdcall convention, so Java code can
 * open, query, terminate and close native process handles.
 */
package com.sun.jna;

import com.sun.jna.ptr.IntByReference;
import com.sun.jna.win32.StdCallLibrary;

public interface Kernel32 extends StdCallLibrary {
    Kernel32 INSTANCE = Native.loadLibrary("kernel32", Kernel32.class);

    int GetProcessId(Pointer Process);
    Pointer OpenProcess(int fdwAccess, boolean fInherit, int IDProcess);
    int     GetLastError();
    boolean GetExitCodeProcess(Pointer hProcess, IntByReference lpExitCode);
    boolean TerminateProcess(Pointer hProcess, int exitCode);
    boolean CloseHandle(Pointer hObject);
    int     GetCurrentProcessId();
}
