/*
 * Lets a web page take over the back key and the toolbar home button. A page opts in by loading
 * the intercept_quit native URL, or sets the flag by being opened with the
 * solvilix_native_quit_intercept query parameter. The choice is stored in interceptStates under
 * the page URL without its query. While the current page's entry is on, back and home presses are
 * sent to the page as onNativeQuitClicked("back") or ("close") instead of being handled natively.
 * The back_forward_status native URL replies with the WebView's canGoBack and canGoForward values.
 */
package com.solvilix.biz.web.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.regex.Pattern;

import app.activity.lifecycle.ActivityCallbackHelper;
import app.activity.lifecycle.ActivityHost;

import logging.Logger;

import webview.WebPageView;

public class QuitInterceptListener extends WebViewListenerAdapter {

  private static final Pattern interceptQuitPattern =
      Pattern.compile(
          "^solvilix.native.app://webview/intercept_quit$");

  private static final Pattern backForwardPattern =
      Pattern.compile(
          "^solvilix.native.app://webview/back_forward_status$");

  private final HashMap<String, Boolean> interceptStates = new HashMap<>();

  /**
   * Set in onCreate. While it is null, interception counts as off.
   */
  private WebPageView webView;

  protected QuitInterceptListener(ActivityHost activityHost) {
    super(activityHost);
    // Events are forwarded to ActivityCallbackHelper except back and options-item handling, which
    // check isInterceptEnabled first.
    activityHost.registerCallbacks(new ActivityHost.ActivityCallbacks() {

      @Override
      public void onCreate(Bundle savedInstanceState) {
        ActivityCallbackHelper.onCreate(this, savedInstanceState);
      }

      @Override
      public void onNewIntent(Intent intent) {
        ActivityCallbackHelper.onNewIntent(this, intent);
      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCallbackHelper.onActivityResult(this, requestCode, resultCode, data);
      }

      @Override
      public void onStart() {
        ActivityCallbackHelper.onStart(this);
      }

      @Override
      public void onResume() {
        ActivityCallbackHelper.onResume(this);
      }

      @Override
      public void onPrepareLaunch(Intent launchIntent, Bundle resumeBundle) {
        ActivityCallbackHelper.onPrepareLaunch(this, launchIntent, resumeBundle);
      }

      @Override
      public void onPause() {
        ActivityCallbackHelper.onPause(this);
      }

      @Override
      public void onStop() {
        ActivityCallbackHelper.onStop(this);
      }

      @Override
      public boolean onBackPressed() {
        // Returning true consumes the back press, so the activity does not act on it and the page
        // decides what happens.
        if (isInterceptEnabled()) {
          triggerBack();
          return true;
        }
        return false;
      }

      @Override
      public void onDestroy() {
        ActivityCallbackHelper.onDestroy(this);
      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
        ActivityCallbackHelper.onSaveInstanceState(this, outState);
      }

      @Override
      @SensorsDataInstrumented
      public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is redirected to the page as close. Other items, or any item with
        // interception off, return false so normal handling continues. The tracking call runs on
        // every path.
        if (isInterceptEnabled()) {
          if (item.getItemId() == android.R.id.home) {
            triggerClose();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
          }
        } else {
          SensorsDataAutoTrackHelper.trackMenuItem(this, item);
          return false;
        }
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return false;
      }

      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
        return ActivityCallbackHelper.onCreateOptionsMenu(this, menu);
      }

      @Override
      public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                                int[] grantResults) {
        return ActivityCallbackHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
      }
    });
  }

  /**
   * A null WebView, an empty URL, a missing entry or a parse error all mean off.
   */
  private boolean isInterceptEnabled() {
    if (webView == null || TextUtils.isEmpty(webView.getUrl())) {
      return false;
    }
    try {
      Uri uri = Uri.parse(webView.getUrl());
      uri = uri.buildUpon().clearQuery().build();
      Boolean enable = interceptStates.get(uri.toString());
      return enable != null && enable;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  private boolean canNavigateBack() {
    return webView != null && webView.canGoBack();
  }

  private boolean canNavigateForward() {
    return webView != null && webView.canGoForward();
  }

  /**
   * The guarded expression does nothing if the page has not defined the bridge function.
   */
  private void triggerBack() {
    if (webView != null) {
      webView.evaluateJs(
          "window.nativeBridge&&window.nativeBridge.onNativeQuitClicked&&window.nativeBridge.onNativeQuitClicked(\"back\")");
    }
  }

  private void triggerClose() {
    if (webView != null) {
      webView.evaluateJs(
          "window.nativeBridge&&window.nativeBridge.onNativeQuitClicked&&window.nativeBridge.onNativeQuitClicked(\"close\")");
    }
  }

  @Override
  public boolean checkNativeCall(String url) {
    // Both patterns are anchored at both ends, so any query or trailing path stops a match.
    return interceptQuitPattern.matcher(url).find() || backForwardPattern.matcher(url).find();
  }

  @Override
  public void onCreate(WebPageView webView, @Nullable Bundle bundle) {
    super.onCreate(webView, bundle);
    this.webView = webView;
  }

  /**
   * Only URLs that carry the parameter change the stored state. getBooleanQueryParameter reads
   * "false" or "0" as false and any other value as true.
   */
  @Override
  public void onPageStarted(String url) {
    try {
      Uri uri = Uri.parse(url);
      if (uri.getQueryParameter("solvilix_native_quit_intercept") != null) {
        Uri cleared = uri.buildUpon().clearQuery().build();
        boolean enable = uri.getBooleanQueryParameter("solvilix_native_quit_intercept", false);
        interceptStates.put(cleared.toString(), enable);
      }
    } catch (Exception e) {
      Logger.warn("QuitInterceptorListener", "Uri parse exception." + url + " " + e.getMessage());
    }
  }

  @Override
  public boolean onUrlLoading(@Nullable String url) {
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    if (interceptQuitPattern.matcher(url).find()) {
      try {
        // The key comes from the WebView's current URL, not from the native URL, so the page that
        // made the call is the one enabled. This path can only enable interception.
        Uri uri = Uri.parse(webView.getUrl());
        uri = uri.buildUpon().clearQuery().build();
        interceptStates.put(uri.toString(), true);
      } catch (Throwable error) {
        Logger.warn("QuitInterceptorListener", "Uri parse exception." + url + " " + error.getMessage());
      }
      return true;
    } else if (backForwardPattern.matcher(url).find()) {
      if (webView != null) {
        // String.format writes the booleans as true or false, giving for example { canGoBack:
        // true, canGoForward: false }.
        webView.evaluateJs(
            String.format(
                "if (window.nativeBridge && window.nativeBridge.onNativeBackForwardStatus) window.nativeBridge.onNativeBackForwardStatus({ canGoBack: %s, canGoForward: %s})",
                canNavigateBack(), canNavigateForward()));
      }
      return true;
    }

    return false;
  }
}
