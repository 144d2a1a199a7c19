/*
 * Handles a one-step phone-binding request from a web page. When the WebView loads a URL starting
 * with the bind_phone_no native scheme, it shows a progress dialog and asks ThirdPartyLoginService
 * which one-click provider is available, then runs that provider's bind flow. A provider token is
 * wrapped in a JVerifyAccountRequest and sent through AccountApi.bindPhone on the io scheduler,
 * and the result is handled on the main thread. Outcomes reach the page as
 * window.nativeBridge.onBindPhoneNo with status 0 for success, 1 for cancel, 2 for failure and 3
 * for unavailable. Pending requests are unsubscribed when the host activity is destroyed.
 */
package com.solvilix.biz.web.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solvilix.base.http.resp.v3.RespException;
import com.solvilix.base.http.resp.v3.sb.SBRespController;
import com.solvilix.base.http.resp.v3.sb.SBRespHandler;
import com.solvilix.biz.account.user.data.api.JVerifyAccountRequest;
import com.solvilix.biz.account.user.misc.ErrorMessageMapper;
import com.solvilix.biz.account.user.sdk.third.ThirdPartyLoginService;
import com.solvilix.biz.account.user.sdk.v3bay.UserV3;
import com.solvilix.lib.runtime.ui.Renderable;

import app.activity.lifecycle.ActivityCallbackHelper;
import app.activity.lifecycle.ActivityHost;

import api.AccountApi;

import hj.FlyVerify2;
import thirdlogin.ShanyanHelper;

import java.util.regex.Pattern;

import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import scheduler.MainThreadScheduler;

import webview.WebPageView;

public class OneStepBindPhoneListener extends WebViewListenerAdapter {

  /**
   * Anchored only at the start, so a query string or more path after bind_phone_no still matches
   * through find().
   */
  private final String bindPhoneUrl = "^solvilix.native.app://one_step_login/bind_phone_no";

  /**
   * Used only to turn an error message into a quoted, escaped JavaScript string literal.
   */
  private static final Gson gson = new Gson();

  private final Pattern bindPhonePattern = Pattern.compile(bindPhoneUrl);

  /**
   * Set in onCreate. Every notify method skips its JavaScript call while this is still null.
   */
  private WebPageView webView;

  /**
   * Holds each bindPhone network subscription so the host's onDestroy can cancel them together.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  protected OneStepBindPhoneListener(ActivityHost activityHost) {
    super(activityHost);
    // Every lifecycle event is forwarded to ActivityCallbackHelper except onDestroy, which instead
    // cancels the pending bind requests.
    activityHost.registerCallbacks(new ActivityHost.ActivityCallbacks() {
      @Override
      public void onCreate(Bundle savedInstanceState) {
        ActivityCallbackHelper.onCreate(this, savedInstanceState);
      }

      @Override
      public void onNewIntent(Intent intent) {
        ActivityCallbackHelper.onNewIntent(this, intent);
      }

      @Override
      public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityCallbackHelper.onActivityResult(this, requestCode, resultCode, data);
      }

      @Override
      public void onStart() {
        ActivityCallbackHelper.onStart(this);
      }

      @Override
      public void onResume() {
        ActivityCallbackHelper.onResume(this);
      }

      @Override
      public void onPrepareLaunch(Intent launchIntent, Bundle resumeBundle) {
        ActivityCallbackHelper.onPrepareLaunch(this, launchIntent, resumeBundle);
      }

      @Override
      public void onPause() {
        ActivityCallbackHelper.onPause(this);
      }

      @Override
      public void onStop() {
        ActivityCallbackHelper.onStop(this);
      }

      @Override
      public boolean onBackPressed() {
        return ActivityCallbackHelper.onBackPressed(this);
      }

      @Override
      public void onDestroy() {
        // After this, handlers of in-flight bind requests receive no further callbacks.
        subscriptions.unsubscribe();
      }

      @Override
      public void onSaveInstanceState(Bundle outState) {
        ActivityCallbackHelper.onSaveInstanceState(this, outState);
      }

      @Override
      public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityCallbackHelper.onOptionsItemSelected(this, item);
      }

      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
        return ActivityCallbackHelper.onCreateOptionsMenu(this, menu);
      }

      @Override
      public boolean onRequestPermissionsResult(int requestCode, String[] permissions,
                                                int[] grantResults) {
        return ActivityCallbackHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
      }
    });
  }

  @Override
  public void onCreate(WebPageView webView, @Nullable Bundle bundle) {
    super.onCreate(webView, bundle);
    this.webView = webView;
  }

  @Override
  public boolean onUrlLoading(@Nullable String url) {
    // Returning false leaves any other URL unhandled by this listener.
    if (!checkNativeCall(url)) {
      return false;
    }

    Activity activity = mWebViewHost.getActivity();
    // The dialog is shown only when the host activity implements Renderable, and dismissProgress
    // applies the same check.
    if (activity instanceof Renderable) {
      ((Renderable) activity).showProgressDialog();
    }

    // Provider detection reports back later through onProvider, while this method returns true at
    // once to mark the URL as handled.
    ThirdPartyLoginService.getInstance()
            .detectOneClickProvider(mWebViewHost.getActivity(), new ThirdPartyLoginService.ProviderCallback() {
              @Override
              public void onProvider(ThirdPartyLoginService.OneClickProvider provider) {
                switch (provider) {
                  case FLY_VERIFY:
                    bindWithFlyVerify();
                    break;
                  case FENRONIA:
                    bindWithFenronia();
                    break;
                  case NOT_SUPPORTED:
                    handleNotSupported();
                    break;
                }
              }
            });

    return true;
  }

  /**
   * Starts the FENRONIA bind page with the two boolean flags as given. A token from onSuccess goes
   * to bindPhone, which releases the auth page once the server answers.
   */
  private void bindWithFenronia() {
    ThirdPartyLoginService.getInstance().getFenronia().startBindPhone(mWebViewHost.getActivity(), true, false,
            new ShanyanHelper.FenroniaCallback() {
              @Override
              public void onError(int err, String msg) {
                dismissProgress();
                // The provider classifies its own error codes. For example, err 1022 with msg
                // "timeout" that is neither unavailable nor cancel reaches the page as status 2
                // with "1022 timeout".
                if (ThirdPartyLoginService.getInstance().getFenronia().isUnavailableCode(err)) {
                  notifyUnavailable();
                } else if (ThirdPartyLoginService.getInstance().getFenronia().isCancelCode(err)) {
                  notifyCancelled();
                } else {
                  notifyError(err + " " + msg);
                }

              }

              @Override
              public void onSuccess(String token) {
                JVerifyAccountRequest jverify =
                        JVerifyAccountRequest.createFenronia(ThirdPartyLoginService.getInstance().getFenronia().getAppName(), token);
                // The progress dialog stays visible here and is dismissed only when the bind
                // request succeeds or fails.
                bindPhone(jverify);
              }

              @Override
              public void onReady() {
              }

              @Override
              public void onOtherWayClick() {
                // Only hides the dialog, and nothing is reported to the page for this choice.
                dismissProgress();
              }
            });

  }

  @Override
  public boolean checkNativeCall(String url) {
    return bindPhonePattern.matcher(url).find();
  }

  /**
   * Only onSuccess continues to the server request. onOtherLogin, onFinish and onCanceled report
   * cancel, onFail reports failure with code and message, onError reports unavailable, and onStart
   * just hides the native progress dialog.
   */
  private void bindWithFlyVerify() {
    ThirdPartyLoginService.getInstance().getFlyVerify().bindPhone(mWebViewHost.getActivity(), true,
            new FlyVerify2.FlyVerifyCallback() {
              @Override
              public void onSuccess(String s, String phoneEnc, String opId) {
                // The three callback values are passed on unchanged, together with the provider's
                // app name.
                JVerifyAccountRequest request =
                        JVerifyAccountRequest.createFlyVerify(ThirdPartyLoginService.getInstance().getFlyVerify().getAppName(), s, phoneEnc, opId);
                bindPhone(request);
              }

              @Override
              public void onOtherLogin() {
                dismissProgress();
                notifyCancelled();
              }

              @Override
              public void onFinish() {
                dismissProgress();
                notifyCancelled();
              }

              @Override
              public void onCanceled() {
                dismissProgress();
                notifyCancelled();
              }

              @Override
              public void onFail(int code, String msg) {
                dismissProgress();
                notifyError(code + " " + msg);
              }

              @Override
              public void onStart() {
                dismissProgress();
              }

              @Override
              public void onError(int i, String s) {
                dismissProgress();
                notifyUnavailable();
              }
            });
  }

  /**
   * Used when detection returns NOT_SUPPORTED.
   */
  private void handleNotSupported() {
    dismissProgress();
    notifyUnavailable();
  }

  private void dismissProgress() {
    Activity activity = mWebViewHost.getActivity();
    if (activity instanceof Renderable) {
      ((Renderable) activity).dismissProgressDialog();
    }
  }

  /**
   * Sends the token to the server off the main thread and handles the answer on the main thread
   * through the SBRespHandler below. The subscription is kept in subscriptions so onDestroy can
   * cancel it.
   */
  private void bindPhone(JVerifyAccountRequest request) {
    subscriptions.add(AccountApi.create(mWebViewHost.getActivity())
            .bindPhone(request)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.main())
            .subscribe(SBRespController.create(mWebViewHost.getActivity(), new SBRespHandler<UserV3>() {

              @Override
              public void onSuccess(UserV3 userV3) {
                // The Fenronia helper is released on both success and failure, and only for Fenronia
                // requests.
                if (request.getType() == JVerifyAccountRequest.Type.FENRONIA) {
                  ThirdPartyLoginService.getInstance().getFenronia().finishAuthPage();
                }
                dismissProgress();
                notifySuccess();
              }

              @Override
              public void onFailure(Throwable ex) {
                dismissProgress();
                if (request.getType() == JVerifyAccountRequest.Type.FENRONIA) {
                  ThirdPartyLoginService.getInstance().getFenronia().finishAuthPage();
                }
                // A RespException becomes a readable message through ErrorMessageMapper, plus the
                // error body's errors element when present. Any other Throwable reports only its
                // message.
                if (ex instanceof RespException) {
                  RespException respException = (RespException) ex;
                  String message = ErrorMessageMapper.toMessage(respException);
                  JsonElement errors = null;
                  // A failure while reading the error body still reports the message, just without
                  // errors.
                  try {
                    if (respException.getErrorBody() != null) {
                      errors = respException.getErrorBody().getErrors();
                    }
                  } catch (Exception e) {
                  }
                  notifyFailure(message, errors);
                } else {
                  notifyError(ex.getMessage());
                }
              }
            })));
  }

  private void notifySuccess() {
    if (webView != null) {
      // The page must define window.nativeBridge.onBindPhoneNo, because none of these calls checks
      // for it first.
      webView.evaluateJs("window.nativeBridge.onBindPhoneNo(0, \"绑定成功\")");
    }
  }

  /**
   * Without an errors payload the page receives only two arguments.
   */
  private void notifyError(String error) {
    notifyFailure(error, null);
  }

  /**
   * For error "1022 timeout" and errors {"phone":["taken"]}, the script is onBindPhoneNo(2, "1022
   * timeout", {"phone":["taken"]}). errors.toString() is JSON, so it lands in the script as an
   * object literal.
   */
  private void notifyFailure(String error, JsonElement errors) {
    if (webView != null) {
      try {
        // Gson quotes and escapes the text so quotes or newlines in it stay inside the string
        // literal. A null error becomes the literal null.
        String msg = gson.toJson(error);
        if (errors != null) {
          String json = errors.toString();
          webView.evaluateJs("window.nativeBridge.onBindPhoneNo(2, " + msg + ", " + json + ")");
        } else {
          webView.evaluateJs("window.nativeBridge.onBindPhoneNo(2, " + msg + ")");
        }
      } catch (Exception ex) {
        // If building the script throws, a fixed message is sent so the page still receives status
        // 2.
        webView.evaluateJs("window.nativeBridge.onBindPhoneNo(2, \"绑定失败\")");
      }
    }
  }

  private void notifyCancelled() {
    if (webView != null) {
      webView.evaluateJs("window.nativeBridge.onBindPhoneNo(1, \"取消一键绑定\")");
    }
  }

  private void notifyUnavailable() {
    if (webView != null) {
      // Status 3 is also what handleNotSupported and the providers' unavailable-type errors
      // produce.
      webView.evaluateJs("window.nativeBridge.onBindPhoneNo(3, \"一键绑定不可用\")");
    }
  }

}
