/*
 * Shares a picture of the page as shown. The snapshot, capped at MAX_CAPTURE_SIZE bytes of pixels,
 * is saved to a file whose path goes to shareImage. A missing page view ends in the capture error.
 */
package webshare;

import com.solvilix.biz.common.BizActivity;

import share.ShareHandler;

/** A picture of the page as it is shown. */
public abstract class CaptureCurrentShareHandler extends UrlShareHandler {

    public CaptureCurrentShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        super(activity, shareHandler, callback);
    }

    @Override
    protected void share(String url) {
        capture(webPageView, MAX_CAPTURE_SIZE, file -> shareImage(url, file.getAbsolutePath()));
    }
}
