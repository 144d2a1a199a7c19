/*
 * Shares a note with a title, text and a list of image URLs through XhsShareSdk and reports the
 * outcome to a Plugin callback. start first checks that the target app is installed, then
 * registers the SDK when the static flag is unset and runs itself again once registration
 * succeeds. For a share it installs an SDK-wide result callback and stores the session id returned
 * by shareNote, and results are forwarded only when their session id matches that stored id.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.plugin.Plugin;

import com.xingin.xhssharesdk.XhsShareSdkTools;
import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.core.XhsShareSdk;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsImageInfo;
import com.xingin.xhssharesdk.model.sharedata.XhsImageResourceBean;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.ArrayList;
import java.util.List;

import app.share4.FileProviderUtils;

public class XhsShareClient implements Plugin {

    /**
     * Static, so one successful registration serves every instance; a registration error clears it
     * so the next start registers again.
     */
    private static boolean sdkInitialized = false;
    private String appKey;
    private Plugin.PluginCallback listener;
    // 当前分享 id
    private String shareId;

    private interface InitCallback {
        void onInitSuccess();
        void onInitError(String msg);
    }

    @SuppressLint("RestrictedApi")
    private static void initSdk(Context context, String key, final @Nullable InitCallback callback) {
        XhsShareGlobalConfig config = new XhsShareGlobalConfig();
        config.setClearCacheWhenShareComplete(true);
        config.setFileProviderAuthority(FileProviderUtils.getAuthority(context));
        XhsShareSdk.registerApp(context, key, config, new XhsShareRegisterCallback() {
            @Override
            public void onSuccess() {
                Log.d("XhsSharing", "init onSuccess");
                // Set before notifying the caller, so the start re-run from onInitSuccess sees the
                // flag and shares instead of registering again.
                sdkInitialized = true;
                if (callback != null) {
                    callback.onInitSuccess();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg, @Nullable Exception exception) {
                Log.d("XhsSharing", "init onError: " + errorCode + " " + errorMsg);
                sdkInitialized = false;
                if (callback != null) {
                    callback.onInitError(errorMsg);
                }
            }
        });
    }

    public XhsShareClient(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean isAvailable(Context context) {
        return XhsShareSdkTools.isXhsInstalled(context);
    }

    @Override
    public void setCallback(PluginCallback listener) {
        this.listener = listener;
    }

    @Override
    public void start(Context context, String title, String content, List<String> url) {
        // When the app is not installed the listener gets onFinish rather than an error, and
        // nothing is shared.
        if (!isAvailable(context)) {
            if (this.listener != null) {
                this.listener.onFinish();
            }
            return;
        }
        if (!sdkInitialized) {
            // 未初始化，先进行初始化，再分享
            if (TextUtils.isEmpty(this.appKey)) {
                // A null or empty appKey is reported with code -2 and an empty share id, before
                // any registration is tried.
                if (this.listener != null) {
                    this.listener.onError("", -2, "没有配置小红时分享 sdk 的 appKey", null);
                }
                return;
            }
            initSdk(context, this.appKey, new InitCallback() {
                @Override
                public void onInitSuccess() {
                    // The re-run passes through every check again, including isAvailable.
                    XhsShareClient.this.start(context, title, content, url);
                }

                @Override
                public void onInitError(String msg) {
                    if (XhsShareClient.this.listener != null) {
                        // Registration failure reaches the listener with code -1 and the SDK's
                        // message appended.
                        XhsShareClient.this.listener.onError("", -1, "小红书分享 sdk 初始化失败:" + msg, null);
                    }
                }
            });
            return;
        }

        // 正常分享
        XhsNote note = new XhsNote();
        note.setTitle(title);
        note.setContent(content);
        // 1. 基于网络图片资源的 XhsImageInfo 构造
        List<XhsImageResourceBean> sourceUriList = new ArrayList<>();
        for (String item :
                url) {
            // Each URL becomes a URL-based image resource, kept in list order.
            sourceUriList.add(XhsImageResourceBean.fromUrl(item));
        }
        XhsImageInfo imageInfo = new XhsImageInfo(sourceUriList);
        note.setImageInfo(imageInfo);

        // The callback is set on the SDK rather than per share, so each start replaces the
        // previous one; the session-id checks keep results of earlier shares away from this
        // listener.
        XhsShareSdk.setShareCallback(new XhsShareCallback() {
            @Override
            public void onSuccess(String sessionId) {
                Log.d("xhsshare", "onSuccess: " + sessionId);
                if (XhsShareClient.this.listener != null) {
                    if (XhsShareClient.this.shareId != null && XhsShareClient.this.shareId.equals(sessionId)) {
                        XhsShareClient.this.listener.onMessage(XhsShareClient.this.shareId);
                    }
                }
            }

            @Override
            public void onError(@NonNull String sessionId, int errorCode, @NonNull String errorMessage, @Nullable Throwable throwable) {
                // This variant only logs; errors reach the listener through onError2.
                Log.d("xhsshare", "onError: " + errorMessage);
            }

            @Override
            public void onError2(@NonNull String sessionId, int errorCode, int oldErrorCode, @NonNull String errorMessage, @Nullable Throwable throwable) {
                Log.d("xhsshare", "onError: " + errorMessage);
                // For these two codes the SDK message is replaced with a fixed user-facing text
                // before it is forwarded.
                if (errorCode == -20400004 || oldErrorCode == -10000014) {
                    errorMessage = "请在分享成功弹窗中点击“返回本应用”，以完成分享结果获取";
                }
                if (XhsShareClient.this.listener != null) {
                    if (XhsShareClient.this.shareId != null && XhsShareClient.this.shareId.equals(sessionId)) {
                        // Code -20400003 goes to onWarning with only the share id; any other code
                        // goes to onError with the code, message and throwable.
                        if (errorCode == -20400003) {
                            XhsShareClient.this.listener.onWarning(XhsShareClient.this.shareId);
                        } else {
                            XhsShareClient.this.listener.onError(XhsShareClient.this.shareId, errorCode, errorMessage, throwable);
                        }
                    }
                }

            }
        });
        // The returned session id is what the callbacks compare against; it is stored after the
        // callback is installed.
        this.shareId = XhsShareSdk.shareNote(context, note);
    }
}
