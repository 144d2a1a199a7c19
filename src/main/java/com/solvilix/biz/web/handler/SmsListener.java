/*
 * Turns a native-app URL with host "bayuser" and a path containing "/sms/send" into an
 * account-service request that sends an SMS. The phone_number and sms_type query values choose
 * between fetchUserInfo and fetchUserJson. The request runs on an IO thread, reports on the main
 * thread and is dropped when the activity is destroyed. The user sees only a progress dialog and,
 * on failure, the error.
 */
package com.solvilix.biz.web.handler;

import android.net.Uri;
import android.text.TextUtils;

import account.user.api.UserAccountService;

import app.activity.lifecycle.ActivityHost;

import com.google.gson.JsonElement;
import com.solvilix.base.http.SBRespHandler;
import com.solvilix.base.http.exception.RespException;
import com.solvilix.biz.common.BizActivity;
import com.trello.rxlifecycle.android.ActivityEvent;


import registry.ComponentRegistryImpl;

import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

public class SmsListener extends WebViewListenerAdapter {

  private ActivityHost host;

  protected SmsListener(ActivityHost webViewHost) {
    super(webViewHost);
    host = webViewHost;
  }

  @Override
  public boolean checkNativeCall(String url) {
    Uri uri = Uri.parse(url);
    // contains() rather than equals(), so a path such as /v1/sms/send also matches; onUrlLoading
    // repeats the same test before acting.
    return TextUtils.equals(uri.getScheme(), "solvilix.native.app") &&
        TextUtils.equals(uri.getHost(), "bayuser") &&
        uri.getPath() != null &&
        uri.getPath().contains("/sms/send");
  }

  @Override
  public boolean onUrlLoading(String url) {

    Uri uri = Uri.parse(url);
    if (TextUtils.equals(uri.getScheme(), "solvilix.native.app") &&
        TextUtils.equals(uri.getHost(), "bayuser") &&
        uri.getPath() != null &&
        uri.getPath().contains("/sms/send")) {
      // Passed on as-is; a missing phone_number yields null.
      String phoneNumber = uri.getQueryParameter("phone_number");
      //短信类型，缺省时为 -1
      String type = uri.getQueryParameter("sms_type");
      // An empty sms_type counts the same as a missing one: "sms_type=" gives -1, while
      // "sms_type=3" gives 3.
      int smsType = !TextUtils.isEmpty(type) ? Integer.valueOf(type) : -1;
      sendSms(phoneNumber, smsType);
      return true;
    }
    return super.onUrlLoading(url);
  }

  private void sendSms(String phoneNumber, int smsType) {
    // Requires the host activity to be a BizActivity, or this cast throws.
    final BizActivity activity = (BizActivity) host.getActivity();
    activity.showProgressDialog();
    // An sms_type that is absent, empty or negative calls fetchUserInfo with only the phone
    // number. A value of 0 or above calls fetchUserJson with that type.
    UserAccountService accountService = ComponentRegistryImpl.getInstance().get(
        UserAccountService.class);

    (smsType < 0 ? accountService.fetchUserInfo(activity, phoneNumber) :
        accountService.fetchUserJson(activity, phoneNumber, smsType))
        .subscribeOn(Schedulers.io())
        .observeOn(MainThreadScheduler.mainThread())
        .compose(activity.<JsonElement>bindUntilEvent(ActivityEvent.DESTROY))
        .subscribe(new SBRespHandler<JsonElement>() {
          @Override
          public void onSuccess(JsonElement respData) {
            // Success shows nothing to the user beyond hiding the dialog.
            activity.dismissProgressDialog();
          }

          @Override
          public void onFailure(RespException error) {
            activity.dismissProgressDialog();
            if (!activity.handleCommonException(error)) {
              activity.showToast(error.getMessage());
            }
          }
        });
  }

}
