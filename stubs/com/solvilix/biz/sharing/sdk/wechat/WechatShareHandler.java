// Stand-in for the app's WeChat share SDK wrapper (outside code, not in this tree): the app's registration with
// WeChat, handed to SharingService at init. It finds WeChat and makes the share's hand-off to it.
package com.solvilix.biz.sharing.sdk.wechat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.solvilix.biz.sharing.sdk.ShareHandOff;

import java.io.File;
import java.util.Collections;

public class WechatShareHandler {
    static final String WECHAT = "com.tencent.mm";

    private final Context context;
    private final String appId;

    public WechatShareHandler(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isInstalled() {
        return ShareHandOff.firstInstalled(context, WECHAT) != null;
    }

    /** The hand-off of the share to a chat or to Moments; null when WeChat is not installed. */
    @Nullable
    Intent createShareIntent(WechatShareData data) {
        if (!isInstalled()) return null;
        return ShareHandOff.send(WECHAT,
                data.imagePath == null ? Collections.<Uri>emptyList()
                        : Collections.singletonList(Uri.fromFile(new File(data.imagePath))),
                data.title, data.description, data.url)
                .putExtra("app_id", appId)
                .putExtra("to_moments", !data.isSession);
    }
}
