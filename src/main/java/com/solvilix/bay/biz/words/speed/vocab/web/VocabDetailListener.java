/*
 * Extends the default web view listener so that, once the base onCreate has run, the page's web
 * view gets a SolraNiaBridge exposed to JavaScript under the name wordsJsObject.
 */
package com.solvilix.bay.biz.words.speed.vocab.web;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.DefaultWebViewListener;

import app.activity.lifecycle.ActivityHost;
import app.solrania.SolraNiaBridge;
import webview.WebPageView;

public class VocabDetailListener extends DefaultWebViewListener {
    /**
     * Protected, so only subclasses or code in this package can create it.
     */
    protected VocabDetailListener(ActivityHost activityHost) {
        super(activityHost);
    }

    @Override
    public void onCreate(WebPageView webView, @Nullable Bundle savedInstanceState) {
        super.onCreate(webView, savedInstanceState);
        // The bridge is built from the host's activity, after super.onCreate has finished the base
        // setup.
        SolraNiaBridge solraNiaBridge = new SolraNiaBridge(mWebViewHost.getActivity());
        webView.addJavascriptInterface(solraNiaBridge, "wordsJsObject");
    }
}
