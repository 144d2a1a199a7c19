/*
 * Intercepts one native-call URL prefix sent by web pages and answers it by opening a word search
 * dialog on the host activity. checkNativeCall and onUrlLoading test the same prefix, so a URL
 * claimed by one is handled by the other.
 */
package com.solvilix.kaoyan.webview;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;
import com.solvilix.kaoyan.search.WordSearchDialog;

import app.activity.lifecycle.ActivityHost;

public class KaoyanWordSearchListener extends WebViewListenerAdapter {

  public KaoyanWordSearchListener(ActivityHost activity) {
    super(activity);
  }

  @Override public boolean checkNativeCall(@Nullable String url) {
    return url != null && url.startsWith("solvilix.native.app://kaoyan/input_wordsearch");
  }

  @Override public boolean onUrlLoading(@Nullable String url) {
    if (url != null && url.startsWith("solvilix.native.app://kaoyan/input_wordsearch")) {
      openSearchDialog();
      return true;
    }
    return false;
  }

  private void openSearchDialog() {
    Activity activity = mWebViewHost.getActivity();
    // The host may have no activity at this point; the URL is still reported as handled, only
    // without a dialog.
    if (activity == null) {
      return;
    }
    new WordSearchDialog(activity).show();
  }
}
