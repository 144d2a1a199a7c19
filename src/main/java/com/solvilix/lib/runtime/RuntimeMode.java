/*
 * Answers whether this start runs in safe mode by asking SafeMode.
 */
package com.solvilix.lib.runtime;

public final class RuntimeMode {

    private RuntimeMode() {
    }

    public static boolean isSafeMode() {
        return SafeMode.isOn();
    }
}
