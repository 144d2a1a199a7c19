/*
 * Builds a progress-showing web view inside a container with the toolbar, navigation and menu
 * turned off, and starts loading a fixed entry page as soon as it is constructed. A WebPerfClient
 * is started first. It is marked at the end of creation and at the start of loading, and its
 * listener is attached to the container's web view before the load begins. The getters hand the
 * view and container to the caller for placement.
 */
package com.solvilix.kaoyan.home;

import android.app.Activity;
import android.view.View;

import com.solvilix.biz.web.WebPerfClient;
import com.solvilix.biz.web.container.BayWebViewContainer;
import com.solvilix.kaoyan.webview.AppCommonWebViewListener;
import com.solvilix.lib.webview.BayWebView;
import com.solvilix.lib.webview.ProgressBayWebView;

import app.activity.ActivityHolder;

class CampWebViewHolder {
    private final BayWebView webView;
    private final BayWebViewContainer container;

    public CampWebViewHolder(Activity activity) {
        WebPerfClient perfClient = new WebPerfClient(activity);
        perfClient.start();
        webView = new ProgressBayWebView(activity);
        ActivityHolder activityHolder = new ActivityHolder(activity);
        container = new BayWebViewContainer.Builder(activityHolder, new AppCommonWebViewListener(activityHolder), webView)
                .setToolbarVisible(false)
                .setNavigationEnabled(false)
                .setMenuEnabled(false)
                .build();
        container.getWebView().setPerfListener(perfClient.getPerfListener());
        perfClient.markCreateEnd();
        // The load-begin mark is set right before loadUrl, so the time between the two marks
        // covers only building the view and its container.
        perfClient.markLoadBegin();
        loadEntryUrl();
    }

    private void loadEntryUrl() {
        container.getWebView()
                .loadUrl("https://web.example/postgraduate/camp/pg-app/entry" +
                        "?bay_wvbc=true&bay_wvbc_refresh=true");
    }

    public View getWebView() {
        return webView;
    }

    public BayWebViewContainer getContainer() {
        return container;
    }
}
