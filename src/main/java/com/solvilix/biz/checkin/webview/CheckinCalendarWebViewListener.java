/*
 * Intercepts URLs from the check-in calendar page. The make-up and detail addresses start native
 * screens built by the registered CheckinService, and any other URL, or a call made while no
 * activity is attached, goes to the default handling.
 */
package com.solvilix.biz.checkin.webview;

import android.app.Activity;
import android.net.Uri;

import com.solvilix.biz.checkin.sdk.CheckinService;
import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.activity.lifecycle.ActivityHost;
import registry.ComponentRegistryImpl;

/**
 * The check-in calendar page: its links to the make-up list and to a month's check-in details open
 * the native screens.
 */
public class CheckinCalendarWebViewListener extends DefaultWebViewListener {

    private static final String MAKE_UP_URL = "solvilix.native.app://checkin/makeup";
    private static final String DETAIL_URL = "solvilix.native.app://checkin/detail";

    protected CheckinCalendarWebViewListener(ActivityHost host) {
        super(host);
    }

    @Override
    public boolean checkNativeCall(String url) {
        Activity activity = mWebViewHost.getActivity();
        if (url != null && activity != null) {
            CheckinService service = ComponentRegistryImpl.getInstance().get(CheckinService.class);
            // This is a prefix match, so anything after the address is ignored. Returning true
            // tells the caller that the URL was handled.
            if (url.startsWith(MAKE_UP_URL)) {
                activity.startActivity(service.createMakeUpListIntent(activity));
                return true;
            }
            if (url.startsWith(DETAIL_URL)) {
                Uri uri = Uri.parse(url);
                // For ...detail?year_month=A&mode=B the call gets "A" and "B"; a parameter left
                // out of the URL arrives as null.
                activity.startActivity(service.createDetailIntent(activity,
                        uri.getQueryParameter("year_month"), uri.getQueryParameter("mode")));
                return true;
            }
        }
        return super.checkNativeCall(url);
    }
}
