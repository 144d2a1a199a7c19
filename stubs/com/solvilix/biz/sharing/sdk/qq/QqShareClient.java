// Stand-in for the app's QQ share SDK wrapper (outside code, not in this tree): the app's registration with QQ,
// handed to SharingService at init. It finds the QQ client (QQ or TIM) and makes the share's hand-off to it.
package com.solvilix.biz.sharing.sdk.qq;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.solvilix.biz.sharing.sdk.ShareHandOff;

import java.io.File;
import java.util.Collections;

public class QqShareClient {
    static final String QQ = "com.tencent.mobileqq";
    static final String TIM = "com.tencent.tim";

    private final Context context;
    private final String appId;

    public QqShareClient(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isInstalled() {
        return ShareHandOff.firstInstalled(context, QQ) != null;
    }

    public boolean isAlternativeClientInstalled() {
        return ShareHandOff.firstInstalled(context, TIM) != null;
    }

    /** The hand-off of the share to QQ, else TIM; null when neither is installed. */
    @Nullable
    Intent createShareIntent(QZoneShareData data) {
        String target = ShareHandOff.firstInstalled(context, QQ, TIM);
        if (target == null) return null;
        boolean picture = data.imagePath != null && data.isLocalImage;
        return ShareHandOff.send(target,
                picture ? Collections.singletonList(Uri.fromFile(new File(data.imagePath))) : Collections.<Uri>emptyList(),
                data.title, data.description, data.url, picture ? null : data.imagePath)
                .putExtra("app_id", appId);
    }
}
