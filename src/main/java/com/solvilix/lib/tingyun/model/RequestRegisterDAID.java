/*
 * A plain data holder with one public daid string, which stays null until it is assigned.
 */
package com.solvilix.lib.tingyun.model;

import com.solvilix.lib.anr.mt.MethodTrace;

public class RequestRegisterDAID {
    public String daid;

    public RequestRegisterDAID() {
        MethodTrace.enter(28581);
        MethodTrace.exit(28581);
    }
}
