/*
 * Shares plain text for the wechat_moments text route. matchesUrl checks the route, and handleUrl
 * reads the text query parameter and passes it to the share handler's WeChat sharer. handleUrl
 * returns false only for a URL that doesn't match; once the URL matches it returns true, even when
 * nothing is shared.
 */
package app.share6;

import android.net.Uri;
import android.text.TextUtils;

import com.solvilix.biz.common.BizActivity;
import com.solvilix.biz.sharing.sdk.wechat.WechatShareData;

import java.util.regex.Pattern;

import logging.Logger;
import share.ShareHandler;
import sharecore.WebShareHandler;

public class WechatMomentsTextHandler extends WebShareHandler {

    private static final String TAG = "WebShareHandler";

    /**
     * The dots are escaped so that they match literally. With find(), the route may sit anywhere
     * in the URL, for example with a ?text=hello query after it.
     */
    private static final Pattern textPattern = Pattern.compile("solvilix\\.native\\.app://share/wechat_moments/text");

    public WechatMomentsTextHandler(BizActivity host, ShareHandler shareHandler, WebShareHandler.Callback callbacker) {
        super(host, shareHandler, callbacker);
    }

    @Override
    public boolean matchesUrl(String url) {
        return textPattern.matcher(url).find();
    }

    @Override
    public boolean handleUrl(String url) {
        if (!matchesUrl(url)) {
            return false;
        }
        String text = Uri.parse(url).getQueryParameter("text");
        // A missing parameter gives null and an empty one gives "", and both are caught here.
        // Nothing is shared, and the callback gets code 2 with an error message.
        if (TextUtils.isEmpty(text)) {
            Logger.log(TAG, "wechat moments share text is empty");
            callback.onResult(2, "分享文字不能为空");
            return true;
        }
        WechatShareData shareData = WechatShareData.createTextShare(text, false);
        shareHandler.getWechatShare().share(shareData);
        return true;
    }
}
