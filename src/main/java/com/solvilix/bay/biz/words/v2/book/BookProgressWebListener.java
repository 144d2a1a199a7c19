/*
 * Catches web view URLs that begin with the native words table scheme and opens a native screen
 * chosen by their tab parameter, passing every other URL to the default listener. checkNativeCall
 * and onUrlLoading share the same prefix test, so a URL reported as native here is also reported
 * as handled by onUrlLoading.
 */
package com.solvilix.bay.biz.words.v2.book;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.activity.lifecycle.ActivityHost;
import app.base.ContextIntentFactory;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import registry.ComponentRegistryImpl;

public class BookProgressWebListener extends DefaultWebViewListener {

  protected BookProgressWebListener(ActivityHost webViewHost) {
    super(webViewHost);
  }

  /**
   * A prefix match, so extra path segments or query parameters after the pattern still count.
   */
  private static boolean isWordsTableUrl(String url) {
    String tableUrlPattern = "solvilix.native.app://words/redirect/wordstable";
    return url.startsWith(tableUrlPattern);
  }

  @Override
  public boolean checkNativeCall(String url) {
    return super.checkNativeCall(url) || isWordsTableUrl(url);
  }

  @Override
  public boolean onUrlLoading(String url) {
    if (isWordsTableUrl(url)) {
      try {
        Uri uri = Uri.parse(url);
        String tab = uri.getQueryParameter("tab");
        // With no tab parameter the URL is consumed without opening anything. An empty value such
        // as tab= is not null, so it falls through to the search screen.
        if (tab == null) return true;

        ContextIntentFactory intentFactory = ComponentRegistryImpl.getInstance()
            .get(ContextIntentFactory.class);

        // Each of learning, unlearned and simple maps to its own intent, and any other value opens
        // search.
        if (!TextUtils.isEmpty(tab) && "learning".equals(tab)) {
          mWebViewHost.getActivity().startActivity(
              intentFactory.createCourseIntent(mWebViewHost.getActivity())
          );
        } else if (!TextUtils.isEmpty(tab) && "unlearned".equals(tab)) {
          mWebViewHost.getActivity().startActivity(
              intentFactory.createLoginIntent(mWebViewHost.getActivity())
          );
        } else if (!TextUtils.isEmpty(tab) && "simple".equals(tab)) {
          mWebViewHost.getActivity().startActivity(
              intentFactory.createProfileIntent(mWebViewHost.getActivity())
          );
        } else {
          mWebViewHost.getActivity().startActivity(
              intentFactory.createSearchIntent(mWebViewHost.getActivity())
          );
        }
      } catch (Exception e) {
        // Any exception thrown while parsing or starting the activity is only logged, and the URL
        // is still reported as handled.
        Log.e("onUrlLoading", e.toString());
      }
      return true;
    } else {
      return super.onUrlLoading(url);
    }
  }
}
