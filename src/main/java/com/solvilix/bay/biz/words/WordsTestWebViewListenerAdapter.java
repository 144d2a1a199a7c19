package com.solvilix.bay.biz.words;

import app.activity.lifecycle.ActivityHost;
import app.base.AppNavigator;
import app.logging.WordsEventLogger;
import registry.ComponentRegistryImpl;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import java.util.HashMap;
import java.util.Map;

public class WordsTestWebViewListenerAdapter extends WebViewListenerAdapter {

  protected WordsTestWebViewListenerAdapter(ActivityHost host) {
    super(host);
  }

  /**
   * This is a prefix match only, so any path suffix or query after this prefix is also accepted.
   */
  private static boolean isWordsTestUrl(String url) {
    return url.startsWith("solvilix.native.app://words/redirect/wordstest");
  }

  @Override
  public boolean checkNativeCall(String url) {
    return isWordsTestUrl(url);
  }

  @Override
  public boolean onUrlLoading(String url) {
    if (isWordsTestUrl(url)) {
      // Without a "?", indexOf gives -1 and substring(0) keeps the whole URL. A pair without a
      // value is skipped. An "=" inside a value cuts the value at that point. A repeated
      // key keeps its last value. Values are not URL-decoded.
      url = url.substring(url.indexOf("?") + 1);
      String[] array = url.split("&");
      Map<String, String> map = new HashMap<>();
      for (String ele : array) {
        String[] kv = ele.split("=");
        if (kv.length > 1) {
          map.put(kv[0], kv[1]);
        }
      }
      AppNavigator appNavigator = ComponentRegistryImpl.getInstance().get(AppNavigator.class);
      String from = map.get("from");
      // An absent "from" parameter is logged as "newindex".
      if (from == null) {
        WordsEventLogger.logWordsTestPageEnter("web", "newindex");
      } else {
        WordsEventLogger.logWordsTestPageEnter("web", from);
      }
      // The learning mode is set before the test starts. Flags are true only for the exact strings
      // "stage" and "true"; an absent parameter counts as false.
      appNavigator.setLearningMode(mWebViewHost.getActivity(), "stage".equals(map.get("category")));
      WordsTestEntry.start(mWebViewHost.getActivity(),
          map.get("book_id"), map.get("dict_id"),
          "true".equals(map.get("use_ext_example")),
          "true".equals(map.get("use_scene_example")));
      // Returning true marks the URL as handled here.
      return true;
    } else {
      return false;
    }
  }
}
