/*
 * Handles a logout link opened by the web page. When a loading URL starts with the logout prefix,
 * it logs the page's current and original URLs, shows a progress dialog and fetches the user
 * summary on an IO thread. The response arrives on the main thread and is dropped once the
 * activity is destroyed. On success the account is logged out through AccountUtils; on failure the
 * dialog is dismissed and the error goes to the activity's common handler or, if that declines it,
 * to a toast.
 */
package com.solvilix.biz.web.handler;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import account.user.api.UserAccountService;

import app.activity.lifecycle.ActivityHost;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.regex.Pattern;

import webview.WebPageView;

import logging.Logger;

import registry.ComponentRegistryImpl;

import rx.internal.util.SubscriptionList;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import account.AccountUtils;

public class SessionListener extends WebViewListenerAdapter {

  /**
   * Used with find() and anchored with ^, so any URL that begins with this prefix matches, whether
   * or not a query string or extra path follows.
   */
  private final Pattern logoutPattern = Pattern.compile("^solvilix.native.app://account/logout");

  private WebPageView host;
  private Activity activity;
  private SubscriptionList subscriptions;

  protected SessionListener(ActivityHost webViewHost) {
    super(webViewHost);
    activity = webViewHost.getActivity();
    subscriptions = new SubscriptionList();
  }

  @Override public boolean checkNativeCall(String url) {
    return logoutPattern.matcher(url).find();
  }

  @Override public void onCreate(WebPageView webPageView, @Nullable Bundle savedInstanceState) {
    super.onCreate(webPageView, savedInstanceState);
    host = webPageView;
  }

  @Override public void onDestroy() {
    subscriptions.unsubscribe();
    host = null;
  }

  @Override public boolean onUrlLoading(String url) {
    // A logout URL returns true even when host is null, because the logout itself does not need
    // the page; any other URL returns false.
    if (logoutPattern.matcher(url).find()) {
      if (host != null) {
        Logger.info("SessionListener", "logout from webview, url: " + host.getUrl() + ", originUrl: " +
            host.getOriginalUrl());
      }
      logout();
      return true;
    }
    return false;
  }

  private void logout() {
    // Requires the host activity to be a BizActivity; any other activity type fails this cast with
    // a ClassCastException.
    final BizActivity activity = (BizActivity) this.activity;
    activity.showProgressDialog();
    ComponentRegistryImpl.getInstance().get(UserAccountService.class).fetchUserSummary(activity)
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
        .compose(activity.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new SBRespHandler<JsonElement>() {
          @Override public void onSuccess(JsonElement element) {
            activity.dismissProgressDialog();
            // Logout only runs after the summary request succeeds; a failed request leaves the
            // user signed in and only reports the error.
            AccountUtils.logout(activity);
          }

          @Override public void onFailure(RespException error) {
            activity.dismissProgressDialog();
            if (!activity.handleCommonException(error)) {
              activity.showToast(error.getMessage());
            }
          }
        });
  }
}
