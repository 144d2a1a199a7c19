/*
 * Keeps a JSON copy of the user's privilege list in preferences under a single key.
 * updatePrivileges fetches the list from the member API and overwrites the stored string, and
 * clearPrivileges removes it. registerListener ties both to session events: a login clears the
 * cache and a logout triggers a fresh fetch.
 */
package com.solvilix.biz.quote;

import android.content.Context;

import com.google.gson.Gson;
import com.solvilix.base.http.SolvilixUserAgent;
import com.solvilix.biz.quote.model.UserPrivilegeList;

import bigmember.BigMemberApiClient;
import tracking.cookie.CookieListener;
import tracking.cookie.CookieNotifier;
import tracking.cookie.CookieRegistry;
import logging.Logger;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import prefs.PrefsHelper;

import java.util.List;

public class DailyQuotePrivilegeHelper {

  private static final String TAG = "DailyQuotePrivilegeHelper";
  private static final String KEY_DAILY_QUOTE_PRIVILEGES = "KEY_DAILY_QUOTE_PRIVILEGES";

  public static void clearPrivileges(Context context) {
    PrefsHelper.remove(context, KEY_DAILY_QUOTE_PRIVILEGES);
  }

  public static void registerListener() {
    CookieRegistry.addListener(new CookieListener() {
      @Override
      public void onLogin(Context context, String oldToken) {
        clearPrivileges(context);
      }

      @Override
      public void onCookies(Context context, List cookies, String oldToken) {
        // Cookie updates are handed back to CookieNotifier with this listener as the source; the
        // cached privileges are not touched.
        CookieNotifier.notifyCookies(this, context, cookies, oldToken);
      }

      @Override
      public void onLogout(Context context, String oldToken) {
        updatePrivileges(context);
      }
    });
  }

  public static void updatePrivileges(final Context context) {
    // Both subscribeOn and observeOn use the io scheduler, so onNext serializes the list and
    // writes preferences off the main thread.
    BigMemberApiClient.getInstance(context)
        .fetchUserPrivileges(SolvilixUserAgent.get())
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Subscriber<UserPrivilegeList>() {
          @Override
          public void onNext(UserPrivilegeList userPrivilegeList) {
            // Gson turns the whole list into one string, so a reader must parse it back as a
            // UserPrivilegeList.
            String userPrivileges = new Gson().toJson(userPrivilegeList);
            PrefsHelper.putString(context, KEY_DAILY_QUOTE_PRIVILEGES, userPrivileges);
            Logger.d(TAG, "update success");
            Logger.d(TAG, "userPrivileges: " + userPrivileges);
          }

          @Override
          public void onCompleted() {
            // do nothing
          }

          @Override
          public void onError(Throwable throwable) {
            // On failure the previously stored string, or its absence, stays as it was.
            Logger.e(TAG, "update error", throwable);
          }
        });
  }
}
