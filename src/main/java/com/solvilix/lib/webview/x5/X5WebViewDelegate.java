package com.solvilix.lib.webview.x5;

import android.content.Context;

import webdelegate.DefaultWebViewDelegate;

/**
 * Stand-in for the X5 engine's delegate: the X5 engine can't be had, so pages run on the system
 * WebView while the engine reports X5.
 */
public class X5WebViewDelegate extends DefaultWebViewDelegate {

    public X5WebViewDelegate(Context context) {
    }

    @Override
    public Engine getEngine() {
        return Engine.X5;
    }
}
