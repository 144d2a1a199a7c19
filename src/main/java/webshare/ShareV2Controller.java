/*
 * Routes a page's share URLs to a fixed list of handlers and shows each outcome as a toast. The
 * constructor builds the handlers around one callback that toasts the message, and points the
 * WeChat and QQ share listeners at that same callback. onCreate gives every handler the page view.
 * checkNativeCall asks the handlers in list order, and the first match alone decides the result.
 */
package webshare;

import android.content.Intent;
import android.os.Bundle;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.sharing.sdk.qq.QZoneShareData;
import com.solvilix.biz.sharing.sdk.qq.QqShare;
import com.solvilix.biz.sharing.sdk.wechat.WechatShare;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData;

import java.util.Arrays;
import java.util.List;

import app.activity.lifecycle.ActivityHost;
import app.share6.WechatMomentsCaptureCurrentHandler;
import app.share6.WechatMomentsCaptureRegionHandler;
import app.share6.WechatMomentsCaptureUrlHandler;
import app.share6.WechatMomentsImageBase64Handler;
import app.share6.WechatMomentsImageHandler;
import app.share6.WechatMomentsLinkHandler;
import app.share6.WechatMomentsTextHandler;
import share.ShareHandler;
import share.handler.Base64ImageShareHandler;
import share.handler.CaptureCurrentShareHandler;
import share.handler.CaptureRegionShareHandler;
import share.handler.CaptureUrlShareHandler;
import share.handler.ImageShareHandler;
import share.handler.LinkShareHandler;
import sharecore.WebShareHandler;
import webview.WebPageView;

/**
 * A web page's share requests (solvilix.native.app://share/{qq,wechat_moments}/...): each goes to the first
 * handler that takes its URL; the outcome, from the handler or from the share client, is shown to the user.
 */
public class ShareV2Controller {

    /**
     * Order matters: the first handler whose URL check passes takes the URL, so an earlier broad
     * pattern hides later handlers.
     */
    private final List<WebShareHandler> handlers;

    public ShareV2Controller(BizActivity activity, ShareHandler shareHandler, ActivityHost host) {
        // The result code is dropped, so success, cancel and error all end as a toast of the
        // message alone.
        WebShareHandler.Callback callback = (code, message) -> activity.showToast(message);
        // Arrays.asList gives a fixed-size list. The plain handlers come before the WechatMoments
        // ones, and both URL capture handlers take MAX_CAPTURE_SIZE as their pixel-byte limit.
        handlers = Arrays.asList(
                new LinkShareHandler(activity, shareHandler, callback),
                new ImageShareHandler(activity, shareHandler, callback),
                new Base64ImageShareHandler(activity, shareHandler, callback),
                new CaptureCurrentShareHandler(activity, shareHandler, callback),
                new CaptureRegionShareHandler(activity, shareHandler, callback),
                new CaptureUrlShareHandler(activity, shareHandler, UrlShareHandler.MAX_CAPTURE_SIZE, callback),
                new WechatMomentsTextHandler(activity, shareHandler, callback),
                new WechatMomentsLinkHandler(activity, shareHandler, callback),
                new WechatMomentsImageHandler(activity, shareHandler, callback),
                new WechatMomentsImageBase64Handler(activity, shareHandler, callback),
                new WechatMomentsCaptureCurrentHandler(activity, shareHandler, callback),
                new WechatMomentsCaptureRegionHandler(activity, shareHandler, callback),
                new WechatMomentsCaptureUrlHandler(activity, shareHandler, UrlShareHandler.MAX_CAPTURE_SIZE, callback));
        // WeChat's result: an error appends the client's message to the failure text. The request
        // and isTimeLine are not used.
        shareHandler.getWechatShare().setListener(new WechatShare.Listener() {
            @Override
            public void onError(WechatShareData request, boolean isTimeLine, int code, String errorMsg) {
                callback.onResult(WebShareHandler.RESULT_ERROR, "分享失败 " + errorMsg);
            }

            @Override
            public void onSuccess(WechatShareData request, boolean isTimeLine) {
                callback.onResult(WebShareHandler.RESULT_SUCCESS, "分享成功");
            }

            @Override
            public void onCancel(WechatShareData request, boolean isTimeLine) {
                callback.onResult(WebShareHandler.RESULT_CANCEL, "分享取消");
            }
        });
        // QQ's result is reported the same way, and the error code and raw JSON are not shown.
        shareHandler.getQqShare().setListener(new QqShare.Listener() {
            @Override
            public void onError(QZoneShareData request, int errorCode, String errorMessage, String rawJson) {
                callback.onResult(WebShareHandler.RESULT_ERROR, "分享失败 " + errorMessage);
            }

            @Override
            public void onSuccess(QZoneShareData request) {
                callback.onResult(WebShareHandler.RESULT_SUCCESS, "分享成功");
            }

            @Override
            public void onCancel(QZoneShareData request) {
                callback.onResult(WebShareHandler.RESULT_CANCEL, "分享取消");
            }
        });
    }

    /**
     * Every handler gets the same page view, and savedInstanceState is not used.
     */
    public void onCreate(WebPageView webPageView, Bundle savedInstanceState) {
        for (WebShareHandler handler : handlers) {
            handler.setWebPageView(webPageView);
        }
    }

    public boolean checkNativeCall(String url) {
        for (WebShareHandler handler : handlers) {
            if (handler.matchesUrl(url)) {
                // The first match decides: its handleUrl result is returned even when false, and
                // later handlers are not tried.
                return handler.handleUrl(url);
            }
        }
        // False tells the caller that no handler took the URL.
        return false;
    }

    public boolean onUrlLoading(String url) {
        // A null URL gives false here, before any handler sees it.
        return url != null && checkNativeCall(url);
    }

    // The share clients report through their listeners (set above) and the share request's own lifecycle
    // calls; the controller keeps no state of its own across the activity's lifecycle.
    public void onActivityCreate(Bundle savedInstanceState) {
    }

    public void onActivitySaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onActivityStart() {
    }

    public void onActivityStop() {
    }

    /**
     * Page starts need no work here, because handlers act only on URLs passed to onUrlLoading or
     * checkNativeCall.
     */
    public void onPageStarted(String url) {
    }
}
