/*
 * Shares a local video file through DouyinApi and reports the result to a HandlerCallback. The
 * constructor configures AuthManager with the app key and registers a local broadcast receiver
 * whose action ends with the state-derived suffix. bindInfo sends a share request whose state
 * carries a fresh random id. The receiver answers only a broadcast whose resp_state equals that
 * suffix plus the current id. release unregisters the receiver and drops the activity and the API.
 */
package sharing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.base.TitleObject;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import app.lifecycle.ActivityHandler;
import app.lifecycle.ItemInfo;

import sharerequest.DouyinShareRequest;

import shareapi.DouyinApi;

import files.ShareFileUtils;

import share.request.AuthConfig;
import share.request.AuthManager;

import broadcast.LocalReceiverManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class DouyinShareClient implements ActivityHandler {
    private Activity activity;
    private DouyinApi api;
    private String appKey;
    private HandlerCallback listener;
    private String stateBase;
    private ShareResultReceiver receiver;
    private String requestId;
    private ItemInfo shareContent;
    private boolean released = false;
    public static String receiverAction = "com.solvilix.bay.lib.sns.douyin.sdk.receiver";

    public DouyinShareClient(Activity activity, String appKey, String state) {
        this.activity = activity;
        this.appKey = appKey;
        // Every receiver action and request state for this client shares this suffix, which keeps
        // separate clients from reacting to each other's results.
        this.stateBase = state + "_douyin_sharing";
        AuthManager.setAuthConfig(new AuthConfig(appKey));
        this.api = AuthManager.createApi(activity);

        // 注册receiver
        receiver = new ShareResultReceiver();
        IntentFilter intentFilter = new IntentFilter(receiverAction + stateBase);
        // The receiver is registered in the constructor, not in onCreate. It stays registered
        // until release, so every client must eventually be released.
        LocalReceiverManager.getInstance().registerReceiver(activity, receiver, intentFilter);
    }

    @Override
    public void setCallback(HandlerCallback callback) {
        this.listener = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public boolean onBackPressed() {
        // Returns whether the target app is installed, and bindInfo relies on it as that check.
        return api.isAppInstalled();
    }

    @Override
    public void bindInfo(ItemInfo shareContent) {
        // When the app is missing, the callback only gets onStart with the content, and no request
        // is sent.
        if (!onBackPressed()) {
            if (listener != null) {
                listener.onStart(shareContent);
            }
            return;
        }

        DouyinShareRequest shareRequest = new DouyinShareRequest();

        final ArrayList<String> videoPaths = new ArrayList<>();
        // shareContent.key is taken as the video file path. getContentUri turns it into a content
        // uri for the package names listed there.
        videoPaths.add(getContentUri(activity, new File(shareContent.key)));
        VideoObject videoObject = new VideoObject();
        videoObject.mVideoPaths = videoPaths;
        MediaContent mediaContent = new MediaContent();
        mediaContent.mMediaObject = videoObject;
        shareRequest.mediaContent = mediaContent;

        // 标题
        if (!TextUtils.isEmpty(shareContent.label)) {
            shareRequest.hasTitle = true;
            ShareParam shareParam = new ShareParam();
            TitleObject titleObject = new TitleObject();
            titleObject.title = shareContent.label;
            shareParam.titleObject = titleObject;
            shareRequest.shareParam = shareParam;
        }

        // hashTag,多个hashTag用逗号分割
        if (!TextUtils.isEmpty(shareContent.detail)){
            // Tags are split on commas without trimming. For example, "study,words" gives two
            // tags, and "a, b" keeps the leading space in " b".
            shareRequest.hashtags = new ArrayList<>(Arrays.asList(shareContent.detail.split(",")));
        }

        // 判断当前抖音版本是否支持
        if (api.isSupported()) {
            shareRequest.hasSupport = true;
        }

        // 生成请求id，用于跟callback数据进行分别区分
        String newRequestId = UUID.randomUUID().toString();

        // 自定义参数
        shareRequest.state = stateBase + "#" + newRequestId;
        // Each call replaces the stored id and content before sending. A response to an earlier
        // share then no longer matches and is dropped.
        this.requestId = newRequestId;
        this.shareContent = shareContent;

        api.share(shareRequest);
    }

    @Override
    public void release() {
        // A second call returns at once.
        if (released){
            return;
        }

        if (receiver != null) {
            LocalReceiverManager.getInstance().unregisterReceiver(activity, receiver);
            receiver = null;
        }
        // Once api is null, bindInfo and onBackPressed must not be called on this client again.
        api = null;
        activity = null;
        released = true;
    }

    /**
     * 根据分享文件获取 uri
     */
    @SuppressLint("RestrictedApi")
    private static String getContentUri(Context context, File imageFile) {
        List<String> providerAuthorities = new ArrayList<>();
        providerAuthorities.add("com.ss.android.ugc.aweme");// 抖音国内版的包名
        providerAuthorities.add("com.ss.android.ugc.aweme.lite");// 抖音极速版的包名

        return ShareFileUtils.getContentUri(context, imageFile, providerAuthorities);
    }

    /**
     * The inner class reads the enclosing client's released flag, stateBase, requestId, listener
     * and shareContent, so it always checks against the latest bindInfo.
     */
    private class ShareResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            if (released){
                return;
            }

            // A broadcast without resp_code reads as 0 and is reported as complete.
            int respCode = intent.getIntExtra("resp_code", 0);
            int respSubCode = intent.getIntExtra("resp_sub_code", 0);
            String respMsg = intent.getStringExtra("resp_msg");
            String respState = intent.getStringExtra("resp_state");
            intent.getBundleExtra("resp_extra");

            // 是对应本次分享数据的响应
            if (!TextUtils.equals(respState, stateBase + "#" + requestId)) {
                return;
            }

            // Code 0 maps to onComplete and -2 to onDismiss. Any other code goes to onError with
            // the sub code and message. A null listener skips the report.
            if (respCode == 0) {
                if (listener != null) {
                    listener.onComplete(shareContent);
                }
            } else if (respCode == -2) {
                if (listener != null) {
                    listener.onDismiss(shareContent);
                }
            } else {
                if (listener != null) {
                    listener.onError(shareContent, respCode, respSubCode, respMsg);
                }
            }
        }
    }
}
