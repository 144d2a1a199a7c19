/*
 * Shares a picture from the web. The image parameter must be an http or https address. It is
 * downloaded on a new thread into a timestamped cache file, and the outcome returns to the UI
 * thread as shareImage or a download error.
 */
package webshare;

import com.solvilix.biz.common.BizActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import share.ShareHandler;

/** A picture at the address in the image parameter, fetched into the cache first. */
public abstract class ImageShareHandler extends UrlShareHandler {

    public ImageShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        super(activity, shareHandler, callback);
    }

    @Override
    protected void share(String url) {
        String image = param(url, "image");
        if (image == null || image.isEmpty()) {
            callback.onResult(RESULT_ERROR, "分享图片不能为空");
            return;
        }
        if (!image.regionMatches(true, 0, "http://", 0, 7) && !image.regionMatches(true, 0, "https://", 0, 8)) {
            callback.onResult(RESULT_ERROR, "分享图片下载失败");
            return;
        }
        File file = new File(activity.getCacheDir(), "share_image_" + System.currentTimeMillis());
        new Thread(() -> {
            try (InputStream in = new URL(image).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // read returns -1 at the end of the stream, and the loop stops at any count that
                // is not positive.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Both outcomes go through runOnUiThread, so shareImage and the callback run on
                // the UI thread rather than on the worker.
                activity.runOnUiThread(() -> shareImage(url, file.getAbsolutePath()));
            } catch (IOException e) {
                activity.runOnUiThread(() -> callback.onResult(RESULT_ERROR, "分享图片下载失败"));
            }
        }).start();
    }
}
