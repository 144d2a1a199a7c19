package webshare;

import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import java.io.File;

import share.ShareHandler;
import sharekit.ImageProcessor;
import sharecore.WebShareHandler;

/**
 * The flow that the web share handlers have in common: a URL that matches the handler's pattern is shared
 * (after the user confirms, unless the handler needs no confirmation), or reported unsupported.
 */
public abstract class UrlShareHandler extends WebShareHandler {

    /** The largest picture of a page that is taken, in bytes of pixels. */
    public static final int MAX_CAPTURE_SIZE = 16 * 1024 * 1024;

    public UrlShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        super(activity, shareHandler, callback);
    }

    protected abstract Pattern getUrlPattern();

    protected abstract void share(String url);

    protected boolean isSupported() {
        return true;
    }

    protected boolean requiresConfirm() {
        return true;
    }

    /** A picture, saved as a file first; a missing one is an error. */
    protected void shareBitmap(String url, Bitmap bitmap) {
        if (bitmap == null) {
            callback.onResult(RESULT_ERROR, "分享图片无效");
            return;
        }
        shareHandler.getImageProcessor().saveToFile(bitmap, new ImageProcessor.PathCallback() {
            @Override
            public void onSuccess(String path) {
                shareImage(url, path);
            }

            @Override
            public void onFailure(Throwable throwable) {
                callback.onResult(RESULT_ERROR, "分享图片保存失败");
            }
        });
    }

    /** The page as it is shown, as a PNG file, or an error. */
    protected void capture(webview.WebPageView page, int maxSize, FileCallback done) {
        if (page == null) {
            callback.onResult(RESULT_ERROR, "页面截图失败");
            return;
        }
        page.captureSnapshot(maxSize, new webview.WebPageView.SnapshotCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                done.onFile(file);
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(RESULT_ERROR, "页面截图失败");
            }
        });
    }

    protected interface FileCallback {
        void onFile(File file);
    }

    @Override
    public boolean matchesUrl(String url) {
        return url != null && getUrlPattern().matcher(url).find();
    }

    @Override
    public boolean handleUrl(String url) {
        if (!matchesUrl(url)) {
            return false;
        }
        if (!isSupported()) {
            callback.onResult(RESULT_ERROR, "暂不支持该分享");
        } else if (requiresConfirm()) {
            new AlertDialog.Builder(activity)
                    .setMessage("确定分享吗？")
                    .setPositiveButton("分享", (dialog, which) -> share(url))
                    .setNegativeButton("取消", (dialog, which) -> callback.onResult(RESULT_CANCEL, "已取消"))
                    .show();
        } else {
            share(url);
        }
        return true;
    }
}
