/*
 * Extends the default web view listener for a profile page. It claims a fixed quit URL, which
 * opens the home screen and closes the current activity, and passes every other URL to the parent.
 * The constructor also registers lifecycle callbacks on the host that forward each event to
 * ActivityCallbackHelper, except back presses, which are reported as handled without calling the
 * helper.
 */
package com.solvilix.kaoyan.webview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.kaoyan.home.HomeActivity;

import app.activity.lifecycle.ActivityCallbackHelper;
import app.activity.lifecycle.ActivityHost;

public class ProfileWebViewListener extends DefaultWebViewListener {
    public ProfileWebViewListener(ActivityHost activity) {
        super(activity);
        // Each callback passes this anonymous callback object, not the listener, as the first
        // argument to the helper.
        mWebViewHost.registerCallbacks(new ActivityHost.ActivityCallbacks() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                ActivityCallbackHelper.onActivityResult(this, requestCode, resultCode, data);
            }

            @Override
            public void onCreate(Bundle savedInstanceState) {
                ActivityCallbackHelper.onCreate(this, savedInstanceState);
            }

            @Override
            public void onSaveInstanceState(Bundle outState) {
                ActivityCallbackHelper.onSaveInstanceState(this, outState);
            }

            @Override
            public void onStop() {
                ActivityCallbackHelper.onStop(this);
            }

            @Override
            public void onPrepareLaunch(Intent intent, Bundle extras) {
                ActivityCallbackHelper.onPrepareLaunch(this, intent, extras);
            }

            @Override
            public boolean onOptionsItemSelected(MenuItem item) {
                return ActivityCallbackHelper.onOptionsItemSelected(this, item);
            }

            @Override
            public boolean onCreateOptionsMenu(Menu menu) {
                return ActivityCallbackHelper.onCreateOptionsMenu(this, menu);
            }

            // Returns true without delegating, unlike the other callbacks, so every back press is
            // reported as consumed by this page.
            @Override
            public boolean onBackPressed() {
                return true;
            }

            @Override
            public void onDestroy() {
                ActivityCallbackHelper.onDestroy(this);
            }

            @Override
            public void onNewIntent(Intent intent) {
                ActivityCallbackHelper.onNewIntent(this, intent);
            }

            @Override
            public void onPause() {
                ActivityCallbackHelper.onPause(this);
            }

            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                return ActivityCallbackHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
            }

            @Override
            public void onResume() {
                ActivityCallbackHelper.onResume(this);
            }

            @Override
            public void onStart() {
                ActivityCallbackHelper.onStart(this);
            }
        });
    }

    /**
     * Matched with equals, not as a prefix, so a quit URL with a query string or any suffix is not
     * claimed here and falls through to the parent.
     */
    private static final String QUIT_URL = "solvilix.native.app://webview/quit";

    @Override
    public boolean checkNativeCall(String url) {
        // The quit URL is tested before the parent, so it is claimed whatever the parent decides;
        // calling equals on the constant makes a null url simply not match here.
        return QUIT_URL.equals(url) || super.checkNativeCall(url);
    }

    @Override
    public boolean onUrlLoading(String url) {
        if (QUIT_URL.equals(url)) {//退出流程
            // Starts the home screen with argument 0 before finishing, so the closed page is
            // replaced rather than leaving the user on an empty stack; getActivity must be
            // non-null here, as it is dereferenced without a check.
            mWebViewHost.getActivity().startActivity(HomeActivity.newIntent(mWebViewHost.getActivity(), 0));
            mWebViewHost.getActivity().finish();
            return true;
        }
        return super.onUrlLoading(url);
    }
}
