/*
 * Reads the name of the current process, trying the API 28 platform call first, then the
 * running-process list, then the process command line.
 */
package com.solvilix.kit;

import android.content.Context;

import androidx.annotation.Nullable;

import android.app.ActivityManager;
import android.app.Application;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BayUtilMisc {

    @Nullable
    public static String getDeviceId(Context context) {
        // Gives exactly what getProcessName gives, including null.
        return getProcessName(context);
    }

    /**
     * The name of the current process ("package" for the main process, "package:name" for the others), or null
     * when it can't be read.
     */
    @Nullable
    public static String getProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Below API 28 the entry matching this pid supplies the name; a missing service, list or
        // match falls through to the file read.
        if (am != null && am.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // The command line holds NUL-separated arguments, so the name is the text before the first
        // NUL, read from at most 256 bytes; a read returning 0 or -1 leaves end at 0 and gives
        // null.
        try (FileInputStream in = new FileInputStream("/proc/self/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    private static native String getAbiNative();
}
