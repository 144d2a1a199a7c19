// Stand-in for the Xiaohongshu share SDK (not served by any registry): the share cannot reach the other app here, so
// a share ends in onError2 with "not available"; called members only.
package com.xingin.xhssharesdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xingin.xhssharesdk.callback.XhsShareCallback;
import com.xingin.xhssharesdk.callback.XhsShareRegisterCallback;
import com.xingin.xhssharesdk.model.config.XhsShareGlobalConfig;
import com.xingin.xhssharesdk.model.sharedata.XhsNote;

import java.util.UUID;

public final class XhsShareSdk {
    /** The error code reported for every share: the sharing service is not available. */
    public static final int ERROR_NOT_AVAILABLE = -1;

    private static XhsShareCallback shareCallback;

    private XhsShareSdk() {
    }

    public static void registerApp(Context context, String appKey, XhsShareGlobalConfig config,
                                   XhsShareRegisterCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public static void setShareCallback(XhsShareCallback callback) {
        shareCallback = callback;
    }

    /** Starts a share and returns its id; the callback then reports that sharing is not available. */
    public static String shareNote(Context context, XhsNote note) {
        final String id = UUID.randomUUID().toString();
        final XhsShareCallback callback = shareCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    callback.onError2(id, ERROR_NOT_AVAILABLE, ERROR_NOT_AVAILABLE, "not available", null));
        }
        return id;
    }
}
