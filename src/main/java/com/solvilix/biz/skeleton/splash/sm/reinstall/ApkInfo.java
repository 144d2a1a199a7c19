/*
 * Holds a reinstall package description as returned by fetchApkInfo: download url, channel,
 * flavor, hash and version code.
 */
package com.solvilix.biz.skeleton.splash.sm.reinstall;

import com.solvilix.lib.anr.mt.MethodTrace;

public class ApkInfo {
    public String url;
    public String channel;
    public String flavor;
    public String hash;
    public String versionCode;

    public ApkInfo() {
        MethodTrace.enter(15933);
        MethodTrace.exit(15933);
    }
}
