// Stand-in for the app's Weibo share SDK wrapper (outside code, not in this tree): what a share to Weibo sends.
package com.solvilix.biz.sharing.sdk.weibo;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.util.Collections;
import java.util.List;

public final class WeiboShareData {
    public final List<String> messages;
    public final String title;
    /** The text beside the title: a description or a link. */
    public final String text;
    public final Bitmap image;
    public final List<Uri> pictures;

    private WeiboShareData(List<String> messages, String title, String text, Bitmap image, List<Uri> pictures) {
        this.messages = messages;
        this.title = title;
        this.text = text;
        this.image = image;
        this.pictures = pictures;
    }

    public static WeiboShareData create(String message, String title, String description, Bitmap image) {
        return new WeiboShareData(Collections.singletonList(message), title, description, image,
                Collections.<Uri>emptyList());
    }

    public static WeiboShareData create(List<String> messages, String title, String url, List<Uri> pictures) {
        return new WeiboShareData(messages, title, url, null, pictures);
    }

    public static Uri getUriFromFile(Context context, File file) {
        return Uri.fromFile(file);
    }
}
