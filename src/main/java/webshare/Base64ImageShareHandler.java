package webshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.solvilix.biz.common.BizActivity;

import share.ShareHandler;

/** A picture that the page hands over as base64 in the image parameter (a data: prefix is dropped). */
public abstract class Base64ImageShareHandler extends UrlShareHandler {

    public Base64ImageShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        super(activity, shareHandler, callback);
    }

    @Override
    protected void share(String url) {
        String data = param(url, "image");
        Bitmap bitmap = null;
        if (data != null) {
            byte[] bytes = Base64.decode(data.substring(data.indexOf(',') + 1), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        shareBitmap(url, bitmap);
    }
}
