/*
 * Lets a web page keep the screen on by loading the keep_screen_on enable or disable native URLs,
 * which add or clear FLAG_KEEP_SCREEN_ON on the host activity's window. The flag is also cleared
 * in onDestroy.
 */
package com.solvilix.biz.web.handler;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import java.util.regex.Pattern;

import app.activity.lifecycle.ActivityHost;

import logging.Logger;

import webview.WebPageView;

/**
 * 屏幕常亮监听器
 * 用于 WebView 中的屏幕常亮控制
 */
public class ScreenKeepOnListener extends WebViewListenerAdapter {

  private static final String TAG = "ScreenKeepOnListener";

  // solvilix.native.app://webview/keep_screen_on/enable
  private static final Pattern enablePattern = Pattern.compile(
      "^solvilix\\.native\\.app://webview/keep_screen_on/enable"
  );

  // solvilix.native.app://webview/keep_screen_on/disable
  private static final Pattern disablePattern = Pattern.compile(
      "^solvilix\\.native\\.app://webview/keep_screen_on/disable"
  );

  protected ScreenKeepOnListener(ActivityHost activityHost) {
    super(activityHost);
  }

  @Override
  public boolean checkNativeCall(String url) {
    // A null URL is simply not claimed.
    if (url == null) return false;
    return enablePattern.matcher(url).find() ||
        disablePattern.matcher(url).find();
  }

  @Override
  public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
    super.onCreate(webPageView, savedInstanceState);
  }

  @Override
  public void onDestroy() {
    // 页面销毁时，关闭屏幕常亮
    disableKeepScreenOn();
    super.onDestroy();
  }

  @Override
  public boolean onUrlLoading(@Nullable String url) {
    if (url == null) return false;

    // Both patterns are anchored only at the start, so trailing text such as "?x=1" still matches.
    if (enablePattern.matcher(url).find()) {
      enableKeepScreenOn();
      return true;
    }

    if (disablePattern.matcher(url).find()) {
      disableKeepScreenOn();
      return true;
    }

    return false;
  }

  /**
   * 开启屏幕常亮
   */
  private void enableKeepScreenOn() {
    try {
      // With no host or activity there is no window to change, so the call returns silently. Any
      // Throwable is logged, not rethrown.
      if (mWebViewHost == null || mWebViewHost.getActivity() == null) return;

      Window window = mWebViewHost.getActivity().getWindow();
      if (window != null) {
        // The flag lasts only as long as this window, and adding it again when already set changes
        // nothing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.debug(TAG, "Screen keep on enabled");
      }
    } catch (Throwable e) {
      Logger.warn(TAG, "Failed to enable keep screen on: " + e.getMessage());
    }
  }

  /**
   * 关闭屏幕常亮
   */
  private void disableKeepScreenOn() {
    try {
      if (mWebViewHost == null || mWebViewHost.getActivity() == null) return;

      Window window = mWebViewHost.getActivity().getWindow();
      if (window != null) {
        // Clearing a flag that was never set is harmless, so onDestroy can call this without
        // checking.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Logger.debug(TAG, "Screen keep on disabled");
      }
    } catch (Throwable e) {
      Logger.warn(TAG, "Failed to disable keep screen on: " + e.getMessage());
    }
  }
}
