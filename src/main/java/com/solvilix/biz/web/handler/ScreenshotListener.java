package com.solvilix.biz.web.handler;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.activity.lifecycle.ActivityHost;

import webview.WebPageView;

import screencapture.ScreenCaptureManager;
import screencapture.UriCallback;

/**
 * Notify user captured screen via js callback.
 */
public class ScreenshotListener extends WebViewListenerAdapter implements UriCallback {

  /**
   * Holds the page from onCreate on; it is never cleared here, but onDestroy also leaves the
   * capture manager, so a later capture does not reach it.
   */
  private WebPageView jsBridge;
  /**
   * Listens only between onStart and onStop, so a screen capture is reported only while this
   * activity is visible.
   */
  private final ActivityHost.ActivityCallbacks hostCallbacks = new ActivityHost.ActivityCallbacks() {
    @Override public void onStart() {
      // The application context is used because the manager is looked up from it each time and may
      // outlive this activity.
      ScreenCaptureManager.from(appContext).register(ScreenshotListener.this);
    }

    @Override public void onStop() {
      ScreenCaptureManager.from(appContext).unregister(ScreenshotListener.this);
    }
  };

  private final Context appContext;

  protected ScreenshotListener(ActivityHost webViewHost) {
    super(webViewHost);
    appContext = webViewHost.getActivity().getApplicationContext();
  }

  /**
   * The uri is not passed to the page; only the event is. The call moves to the UI thread because
   * the capture may be reported from another thread.
   */
  @Override public void notifyScreenCapture(Uri uri) {
    if (jsBridge != null) {
      mWebViewHost.getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          // Each name is checked with && first, so a page that does not define the bridge or the
          // callback gets no script error.
          jsBridge.evaluateJs(
              "window.nativeBridge&&window.nativeBridge.onScreenCapture&&window.nativeBridge.onScreenCapture()");
        }
      });
    }
  }

  @Override public boolean checkNativeCall(String url) {
    // Screen captures arrive through the manager, never as a url.
    return false; // ScreenshotListener not listen to any url
  }

  @Override public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
    super.onCreate(webPageView, savedInstanceState);
    jsBridge = webPageView;
    // Paired with the unregister in onDestroy so the host does not keep these callbacks after this
    // listener is gone.
    mWebViewHost.registerCallbacks(hostCallbacks);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    mWebViewHost.unregisterCallbacks(hostCallbacks);
    ScreenCaptureManager.from(appContext).unregister(ScreenshotListener.this);
  }
}
