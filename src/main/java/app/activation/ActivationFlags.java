/*
 * Keeps persistent marks stored through PrefsHelper under caller-chosen keys, and in-memory marks
 * in a process-wide set that starts empty in each new process.
 */
package app.activation;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import prefs.PrefsHelper;

/**
 * 激活相关标志：
 * 1. 基于 PrefsHelper 的持久化标志。
 * 2. 进程生命周期内的一次性标志（用于局限于单进程的去重场景）。
 */
public class ActivationFlags {

    // 仅需去重一次（单进程生命周期）的标志集合
    private static final Set<String> seenKeys = Collections.synchronizedSet(new HashSet<>());

    public static void setFlag(Context context, String key) {
        PrefsHelper.putBoolean(context, key, true);
    }

    /**
     * Returns true only on the first call for a key in this process; any duplicate call returns
     * false.
     */
    public static boolean addOnce(String key) {
        return seenKeys.add(key);
    }

    /**
     * Returns true for a key that was never stored, because the read defaults to false.
     */
    public static boolean isFlagUnset(Context context, String key) {
        return !PrefsHelper.getBoolean(context, key, false);
    }
}
