/*
 * Gives every WebViewListener callback an empty body, so a subclass overrides only the events it
 * handles. Each boolean callback returns false, which by the interface's comments means the event
 * was neither consumed nor handled. The host passed to the constructor is fixed for the listener's
 * life. mWebView is only set when onCreate runs, so subclasses must check it for null before using
 * it.
 */
package com.solvilix.biz.web.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;

/**
 * A {@link WebViewListener} that does nothing: subclasses override what they need. The page view
 * is kept from {@link #onCreate} on.
 */
public abstract class WebViewListenerAdapter implements WebViewListener {

    protected final ActivityHost mWebViewHost;
    /**
     * Null until onCreate hands over the page view; ShareListener and PadPaySupportListener check
     * it before each use.
     */
    @Nullable
    protected WebPageView mWebView;

    protected WebViewListenerAdapter(ActivityHost webViewHost) {
        mWebViewHost = webViewHost;
    }

    public ActivityHost getWebViewHost() {
        return mWebViewHost;
    }

    @Nullable
    public WebPageView getWebView() {
        return mWebView;
    }

    @Override
    public void onPrepareLaunch(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
        // This is the only place mWebView is set, so a subclass that overrides onCreate without
        // calling super keeps it null.
        mWebView = webPageView;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    @Override
    public boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Claims no URL as a native call unless a subclass overrides it.
     */
    @Override
    public boolean checkNativeCall(String url) {
        return false;
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        return false;
    }

    @Override
    public void onPageStarted(String url) {
    }

    @Override
    public void onPageFinished(String url) {
    }

    @Override
    public void onReceivedError(WebPageView view, int errorCode, String description, String failingUrl) {
    }
}
