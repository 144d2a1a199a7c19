/*
 * Serves the wechat_moments base64_image route. It gives the base handler a pattern for that fixed
 * URL and turns off the confirmation step; all other behavior comes from Base64ImageShareHandler.
 */
package app.share6;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;
import webshare.Base64ImageShareHandler;

public class WechatMomentsImageBase64Handler extends Base64ImageShareHandler {

    private final String shareUrl = "solvilix.native.app://share/wechat_moments/base64_image";
    /**
     * Compiled once per instance from shareUrl, so every getUrlPattern call returns the same
     * Pattern.
     */
    private final Pattern urlPattern = Pattern.compile(shareUrl);

    public WechatMomentsImageBase64Handler(BizActivity activity, ShareHandler shareHandler, WebShareHandler.Callback callbacker) {
        super(activity, shareHandler, callbacker);
    }

    @Override
    protected boolean requiresConfirm() {
        return false;
    }

    @Override
    protected Pattern getUrlPattern() {
        return urlPattern;
    }
}
