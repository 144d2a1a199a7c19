/*
 * Serves the wechat_moments capture_url route. It gives the base handler a pattern for that fixed
 * URL and turns off the confirmation step, and it passes type through to CaptureUrlShareHandler
 * unchanged.
 */
package app.share6;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;
import webshare.CaptureUrlShareHandler;

public class WechatMomentsCaptureUrlHandler extends CaptureUrlShareHandler {

    private final String shareUrl = "solvilix.native.app://share/wechat_moments/capture_url";
    /**
     * Compiled once per instance from shareUrl, so every getUrlPattern call returns the same
     * Pattern.
     */
    private final Pattern urlPattern = Pattern.compile(shareUrl);

    public WechatMomentsCaptureUrlHandler(BizActivity activity, ShareHandler shareHandler, int type, WebShareHandler.Callback callbacker) {
        super(activity, shareHandler, type, callbacker);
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
