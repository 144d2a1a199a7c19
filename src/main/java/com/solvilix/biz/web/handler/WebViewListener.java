package com.solvilix.biz.web.handler;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import webview.WebPageView;

/**
 * A piece of a web page's behaviour: it follows the hosting activity's lifecycle and may take
 * over the URLs the page loads, such as the page's native calls ("solvilix.native.app://...").
 */
public interface WebViewListener {

    void onPrepareLaunch(@Nullable Intent intent, @Nullable Bundle savedInstanceState);

    void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    boolean onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    boolean onCreateOptionsMenu(Menu menu);

    boolean onOptionsItemSelected(MenuItem item);

    /**
     * True when this listener consumed the back press.
     */
    boolean onBackPressed();

    /**
     * Whether {@code url} is a native call that this listener answers.
     */
    boolean checkNativeCall(String url);

    /**
     * True when this listener handled {@code url}, so the page does not load it.
     */
    boolean onUrlLoading(@Nullable String url);

    void onPageStarted(String url);

    void onPageFinished(String url);

    void onReceivedError(WebPageView view, int errorCode, String description, String failingUrl);
}
