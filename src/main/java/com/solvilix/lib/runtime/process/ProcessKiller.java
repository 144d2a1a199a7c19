/*
 * Kills the current process by its own pid; System.exit(0) runs if that call returns.
 */
package com.solvilix.lib.runtime.process;

import android.os.Process;

public final class ProcessKiller {

    private ProcessKiller() {
    }

    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
        System.exit(0);
    }
}
