/*
 * Data holder with a single flag, isOpen, which is the type AdSwitchApi emits.
 */
package com.solvilix.biz.app.sdk.startup.model;

import com.solvilix.lib.anr.mt.MethodTrace;

public class AdSwitch {
    public boolean isOpen;

    public AdSwitch() {
        MethodTrace.enter(16627);
        MethodTrace.exit(16627);
    }
}
