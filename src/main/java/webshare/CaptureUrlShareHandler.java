/*
 * Shares a picture of another page. An invisible WebPageView the size of the shown one is added to
 * the same parent and loads the url parameter. Once the load finishes, that view is captured,
 * removed and released, and the file's path goes to shareImage.
 */
package webshare;

import android.view.View;
import android.view.ViewGroup;

import com.solvilix.biz.common.BizActivity;

import share.ShareHandler;
import webview.WebPageView;

/**
 * A picture of another page, the url parameter, loaded out of sight at the size of the shown page (at most
 * imageMaxSize bytes of pixels).
 */
public abstract class CaptureUrlShareHandler extends UrlShareHandler {

    private final int imageMaxSize;

    public CaptureUrlShareHandler(BizActivity activity, ShareHandler shareHandler, int imageMaxSize, Callback callback) {
        super(activity, shareHandler, callback);
        this.imageMaxSize = imageMaxSize;
    }

    @Override
    protected void share(String url) {
        String target = param(url, "url");
        // The shown page view supplies the parent and the size. Without it, the share ends with
        // the empty-link error, as it does for a missing url.
        if (target == null || target.isEmpty() || webPageView == null) {
            callback.onResult(RESULT_ERROR, "分享链接不能为空");
            return;
        }
        WebPageView page = new WebPageView(activity);
        page.setVisibility(View.INVISIBLE);
        ((ViewGroup) webPageView.getParent()).addView(page, new ViewGroup.LayoutParams(webPageView.getWidth(),
                webPageView.getHeight()));
        page.setListener(new WebPageView.Listener() {
            @Override
            public void onPageFinished(String finished) {
                // captureSnapshot draws and saves synchronously, so the picture is taken before
                // the view is removed and released on the next lines.
                capture(page, imageMaxSize, file -> shareImage(url, file.getAbsolutePath()));
                ((ViewGroup) page.getParent()).removeView(page);
                page.release();
            }
        });
        page.loadUrl(target);
    }
}
