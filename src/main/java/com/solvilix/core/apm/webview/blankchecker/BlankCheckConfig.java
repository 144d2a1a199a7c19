package com.solvilix.core.apm.webview.blankchecker;

/**
 * Whether pages are checked for staying blank after they load.
 */
public class BlankCheckConfig {

    private static volatile boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        BlankCheckConfig.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
