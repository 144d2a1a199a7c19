/*
 * Serves the wechat_moments capture_current route. It gives the base handler a pattern for that
 * fixed URL and turns off the confirmation step; all other behavior comes from
 * CaptureCurrentShareHandler.
 */
package app.share6;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;
import webshare.CaptureCurrentShareHandler;

public class WechatMomentsCaptureCurrentHandler extends CaptureCurrentShareHandler {

    private final String shareUrl = "solvilix.native.app://share/wechat_moments/capture_current";
    /**
     * Compiled once per instance from shareUrl, so every getUrlPattern call returns the same
     * Pattern.
     */
    private final Pattern urlPattern = Pattern.compile(shareUrl);

    public WechatMomentsCaptureCurrentHandler(BizActivity activity, ShareHandler shareHandler, WebShareHandler.Callback callbacker) {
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
