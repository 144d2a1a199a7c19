/*
 * Base for handlers of share links from a web page: subclasses decide in matchesUrl which URLs
 * they take and act in handleUrl, reading query values with param. shareLink and shareImage read
 * the channel from the URL's path with the CHANNEL pattern and send a QQ or WeChat share through
 * the activity's ShareHandler; an unknown channel reports RESULT_ERROR to the callback at once.
 * setWebPageView attaches the page after construction, so the field may still be null.
 */
package sharecore;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.sharing.sdk.qq.QZoneShareData;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import share.ShareHandler;
import webview.WebPageView;

/**
 * One share request of a web page, solvilix.native.app://share/{channel}/{kind}?...: a handler says which URLs
 * it takes and shares their content on the URL's channel (qq, wechat_moments) through the page's
 * share request; the result goes to the callback.
 */
public abstract class WebShareHandler {

    /**
     * Result codes passed to Callback.onResult; the base code itself only ever sends RESULT_ERROR.
     */
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_CANCEL = 1;
    public static final int RESULT_ERROR = 2;

    public interface Callback {
        void onResult(int code, String message);
    }

    /**
     * Captures the path segment after ://share/; \\w+ stops at the next slash, so only word
     * characters form the channel.
     */
    private static final Pattern CHANNEL = Pattern.compile("://share/(\\w+)/");

    protected final BizActivity activity;
    protected final ShareHandler shareHandler;
    protected final Callback callback;
    /**
     * Not final and unset until setWebPageView is called; the base code never reads it.
     */
    protected WebPageView webPageView;

    public WebShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        this.activity = activity;
        this.shareHandler = shareHandler;
        this.callback = callback;
    }

    public void setWebPageView(WebPageView webPageView) {
        this.webPageView = webPageView;
    }

    public abstract boolean matchesUrl(String url);

    public abstract boolean handleUrl(String url);

    protected static String channelOf(String url) {
        Matcher matcher = CHANNEL.matcher(url);
        // For ...://share/qq/link?title=x this returns qq; a URL without the share path matches no
        // case below and is reported as an error.
        return matcher.find() ? matcher.group(1) : "";
    }

    /** A link on the URL's channel; the thumb is a local picture or null. */
    protected void shareLink(String url, String title, String description, String link, String thumbPath) {
        switch (channelOf(url)) {
            case "qq":
                shareHandler.getQqShare().share(QZoneShareData.createLinkShare(title, description, link, thumbPath, true));
                break;
            case "wechat_moments":
                // WeChat takes the thumbnail as JPEG bytes, so the path is decoded and shrunk
                // first, while QQ gets the path itself.
                shareHandler.getWechatShare().share(WechatShareData.createLinkShare(title, description, link,
                        thumbOf(thumbPath), false));
                break;
            default:
                // Only the two channels above are shared; any other reports the error at once and
                // sends nothing.
                callback.onResult(RESULT_ERROR, "不支持的分享渠道");
        }
    }

    /** A local picture on the URL's channel. */
    protected void shareImage(String url, String imagePath) {
        switch (channelOf(url)) {
            case "qq":
                shareHandler.getQqShare().share(QZoneShareData.createImageShare(null, imagePath, true));
                break;
            case "wechat_moments":
                shareHandler.getWechatShare().share(WechatShareData.createImageShare(imagePath, false));
                break;
            default:
                callback.onResult(RESULT_ERROR, "不支持的分享渠道");
        }
    }

    private static byte[] thumbOf(String path) {
        // A null path, or a file BitmapFactory cannot decode, gives no thumbnail, and the link is
        // then shared with null.
        Bitmap bitmap = path == null ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Scales to 120 by 120 pixels whatever the shape, so a 240 by 120 picture is squashed to
        // half its width, then writes it as JPEG at quality 80.
        Bitmap.createScaledBitmap(bitmap, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }

    protected static String param(String url, String name) {
        // Uri.getQueryParameter decodes the value and returns null when the name is absent; for
        // ?title=a%20b, param(url, "title") gives "a b".
        return Uri.parse(url).getQueryParameter(name);
    }
}
