/*
 * Adds the words-test handler class after the handler classes the parent listener registers, so
 * the handler for words-test URLs is used alongside the default ones.
 */
package com.solvilix.bay.biz.words;

import app.activity.lifecycle.ActivityHost;

import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.biz.web.handler.WebViewListener;

import java.util.List;

public class WordsWebViewListenerAdapter extends DefaultWebViewListener {

  protected WordsWebViewListenerAdapter(ActivityHost host) {
    super(host);
  }

  @Override
  protected List<Class<? extends WebViewListener>> registerHandlers() {
    final List<Class<? extends WebViewListener>> clazzList = super.registerHandlers();
    clazzList.add(WordsTestWebViewListenerAdapter.class);
    return clazzList;
  }
}
