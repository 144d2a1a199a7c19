// Stand-in for the app's Weibo share SDK wrapper (outside code, not in this tree): the app's registration with Weibo,
// handed to SharingService at init. It finds the Weibo app and makes the share's hand-off to it.
package com.solvilix.biz.sharing.sdk.weibo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.biz.sharing.sdk.ShareHandOff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class WeiboShareClient {
    static final String WEIBO = "com.sina.weibo";

    private final Context context;
    private final String appKey;

    public WeiboShareClient(Context context, String appKey) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isInstalled() {
        return ShareHandOff.firstInstalled(context, WEIBO) != null;
    }

    /** The hand-off of the share to Weibo, null when Weibo is not installed; a picture is written to the cache. */
    @Nullable
    Intent createShareIntent(WeiboShareData data) throws IOException {
        if (!isInstalled()) return null;
        List<Uri> pictures = new ArrayList<>(data.pictures);
        if (data.image != null) {
            File file = new File(context.getCacheDir(), "weibo_share.png");
            try (OutputStream out = new FileOutputStream(file)) {
                data.image.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            pictures.add(Uri.fromFile(file));
        }
        return ShareHandOff.send(WEIBO, pictures, TextUtils.join("\n", data.messages), data.title, data.text)
                .putExtra("app_key", appKey);
    }
}
