/*
 * Closes the web page when it loads the webview/quit native URL. The query is stripped before
 * matching, so quit?rollback=x still matches the end-anchored pattern. If
 * ActivityStack.finishUntilTag with the rollback value returns false, the current activity is
 * closed through Renderable.close when available, otherwise with finish.
 */
package com.solvilix.biz.web.handler;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.lib.runtime.ui.Renderable;

import java.util.regex.Pattern;

import app.activity.lifecycle.ActivityHost;

import app.activitystack.ActivityStack;

public class QuitListener extends WebViewListenerAdapter {

  private static final Pattern quitPattern =
      Pattern.compile(
          "^solvilix.native.app://webview/quit$");

  protected QuitListener(ActivityHost activityHost) {
    super(activityHost);
  }

  @Override
  public boolean checkNativeCall(String url) {
    return quitPattern.matcher(url).find();
  }

  @Override
  public boolean onUrlLoading(@Nullable String url) {

    if(TextUtils.isEmpty(url)){
      return false;
    }

    Uri uri = Uri.parse(url);
    uri = uri.buildUpon().clearQuery().build();
    String path = uri.toString();

    if (!quitPattern.matcher(path).find()) {
      return false;
    }
    // The original url is passed, not path, because the stripped copy has lost the rollback
    // parameter.
    if (!tryRollback(url)) {
      Activity activity = mWebViewHost.getActivity();
      if (activity instanceof Renderable) {
        ((Renderable) activity).close();
      } else {
        mWebViewHost.getActivity().finish();
      }
    }
    return true;
  }

  private boolean tryRollback(String url) {
    Uri uri;
    try {
      uri = Uri.parse(url);
    } catch (Exception e) {
      e.printStackTrace();
      return false;
    }
    // With no rollback parameter, finishUntilTag receives null.
    String rollback = uri.getQueryParameter("rollback");
    return ActivityStack.getInstance().finishUntilTag(rollback);
  }
}
