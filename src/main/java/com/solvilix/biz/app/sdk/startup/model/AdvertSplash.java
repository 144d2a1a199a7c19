/*
 * Data model for one splash ad: an id, cover and ad URLs, a skip-button flag, and a third-party
 * redirect flag with its content.
 */
package com.solvilix.biz.app.sdk.startup.model;

import com.solvilix.lib.anr.mt.MethodTrace;

/**
 * 广告闪屏页
 */
public class AdvertSplash {
    public String id;
    public String coverUrl;
    public String adUrl;
    public boolean skipButton;
    public boolean thirdPartyRedirect;
    public String redirectContent;

    public AdvertSplash() {
        MethodTrace.enter(16628);
        MethodTrace.exit(16628);
    }
}
