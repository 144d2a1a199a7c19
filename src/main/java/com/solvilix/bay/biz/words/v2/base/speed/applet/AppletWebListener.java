/*
 * Extends the default web view listener so two app-scheme links from applet pages are handled
 * natively. A paid link dispatches a CommonBaseComponent and a trial link posts an
 * AppletTrialEvent on the event bus. checkNativeCall reports both as native, and every other URL
 * goes to the parent listener.
 */
package com.solvilix.bay.biz.words.v2.base.speed.applet;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import java.util.regex.Pattern;

import bus.EventBus;
import common.AppletTrialEvent;
import app.common.CommonBaseComponent;
import app.activity.lifecycle.ActivityHost;

public class AppletWebListener extends DefaultWebViewListener {

    /**
     * Matched with find(), so the pattern may appear anywhere in the URL, including ahead of a
     * query string.
     */
    private static final Pattern paidPattern = Pattern.compile("solvilix.native.app://words/applets/paid");

    private static final Pattern trialPattern = Pattern.compile("solvilix.native.app://words/applets/trial");

    public AppletWebListener(ActivityHost activityHost) {
        super(activityHost);
    }

    private static boolean isPaidUrl(String url) {
        return paidPattern.matcher(url).find();
    }

    private static boolean isTrialUrl(String url) {
        return trialPattern.matcher(url).find();
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Treats the two applet links as native calls in addition to whatever the parent
        // recognizes.
        return super.checkNativeCall(url) || isPaidUrl(url) || isTrialUrl(url);
    }

    @Override
    public boolean onUrlLoading(String url) {
        // Returning true marks the URL as handled so it never reaches super. The paid link is
        // tested before the trial link.
        if (isPaidUrl(url)) {
            EventBus.dispatch(new CommonBaseComponent());
            return true;
        }
        if (isTrialUrl(url)) {
            EventBus.post(new AppletTrialEvent());
            return true;
        }
        return super.onUrlLoading(url);
    }
}
