/*
 * Data holder carrying a single token string.
 */
package com.solvilix.biz.video.sdk;

import com.solvilix.lib.anr.mt.MethodTrace;

public class LiveToken {
    public String token;

    public LiveToken() {
        MethodTrace.enter(58321);
        MethodTrace.exit(58321);
    }
}
