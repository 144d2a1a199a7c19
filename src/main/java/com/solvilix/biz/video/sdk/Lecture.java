/*
 * Data holder with a single room id.
 */
package com.solvilix.biz.video.sdk;

import com.solvilix.lib.anr.mt.MethodTrace;

public class Lecture {
    public String roomId;

    public Lecture() {
        MethodTrace.enter(58320);
        MethodTrace.exit(58320);
    }
}
