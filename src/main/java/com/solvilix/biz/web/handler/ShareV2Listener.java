/*
 * Bridges web share requests to the native sharing stack: a ShareHandler obtained from
 * SharingService under the "webview_share_v2" tag, and a ShareV2Controller built around it. URL
 * checks, URL loading, page starts and page creation go straight to the controller. Activity
 * lifecycle events reach both objects through host callbacks registered in the constructor.
 * onDestroy releases only the share handler.
 */
package com.solvilix.biz.web.handler;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;

import com.solvilix.biz.common.BizActivity;

import share.ShareHandler;

import webview.WebPageView;

import webshare.ShareV2Controller;

import registry.ComponentRegistryImpl;

import sharing.api.SharingService;

public class ShareV2Listener extends WebViewListenerAdapter {
  private ShareHandler shareDelegate;
  private ShareV2Controller shareV2Controller;

  protected ShareV2Listener(ActivityHost webViewHost) {
    super(webViewHost);
    final BizActivity activity = (BizActivity) webViewHost.getActivity();
    SharingService sharingService = ComponentRegistryImpl.getInstance().get(SharingService.class);
    shareDelegate = sharingService.createShareRequest(activity, "webview_share_v2");

    // These callbacks are registered before shareV2Controller is assigned; their bodies read the
    // field when an event fires, not at registration.
    mWebViewHost.registerCallbacks(new ActivityHost.ActivityCallbacks() {
      @Override public void onCreate(Bundle savedInstanceState) {
        shareDelegate.onCreate(savedInstanceState);
        shareV2Controller.onActivityCreate(savedInstanceState);
      }

      @Override public void onSaveInstanceState(Bundle outState) {
        shareDelegate.onSaveInstanceState(outState);
        shareV2Controller.onActivitySaveInstanceState(outState);
      }

      // Only the share handler receives new intents; the controller has no counterpart call here.
      @Override public void onNewIntent(Intent intent) {
        shareDelegate.onNewIntent(intent);
      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        shareDelegate.onActivityResult(requestCode, resultCode, data);
        shareV2Controller.onActivityResult(requestCode, resultCode, data);
      }

      @Override
      public void onStart() {
        shareV2Controller.onActivityStart();
      }

      @Override
      public void onStop() {
        shareV2Controller.onActivityStop();
      }
    });
    // The controller gets the same share handler and the host, so its share actions go through the
    // handler that the lifecycle callbacks above keep in step.
    shareV2Controller = new ShareV2Controller(activity, shareDelegate, webViewHost);
  }

  @Override
  public boolean checkNativeCall(String url) {
    return shareV2Controller.checkNativeCall(url);
  }

  @Override public void onCreate(WebPageView webPageView, Bundle savedInstanceState) {
    shareV2Controller.onCreate(webPageView, savedInstanceState);
  }

  @Override public void onDestroy() {
    shareDelegate.release();
  }

  @Override
  public void onPageStarted(String url) {
    shareV2Controller.onPageStarted(url);
  }

  @Override public boolean onUrlLoading(@Nullable String url) {
    // The controller alone decides whether the URL is consumed; a null URL is passed to it
    // unchanged.
    return shareV2Controller.onUrlLoading(url);
  }
}
