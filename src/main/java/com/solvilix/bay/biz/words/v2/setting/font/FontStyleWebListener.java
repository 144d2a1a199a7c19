/*
 * Adds a JavaScript bridge named examFontObj to each web page it creates. The bridge's
 * getLearnFont returns "exam" when the custom font style setting is on for the host activity and
 * "default" otherwise, so page scripts can pick a font; checkNativeCall always returns false.
 */
package com.solvilix.bay.biz.words.v2.setting.font;

import android.os.Bundle;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;
import webview.WebPageView;
import settings.AppSettings;

public class FontStyleWebListener extends WebViewListenerAdapter {

  protected FontStyleWebListener(ActivityHost host) {
    super(host);
  }

  @Override
  public boolean checkNativeCall(String s) {
    return false;
  }

  @Override
  public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
    super.onCreate(webPageView, savedInstanceState);
    Object fontBridge = new Object() {
      @JavascriptInterface
      public String getLearnFont(){
        // The setting is read again on every JavaScript call, so a change shows up without
        // registering the bridge again.
        return AppSettings.isCustomFontStyleOne(mWebViewHost.getActivity()) ? "exam" : "default";
      }
    };
    webPageView.addJavascriptInterface(fontBridge, "examFontObj");
  }

}
