/*
 * Configures webshare.Base64ImageShareHandler for one fixed native-app URL. It reports itself
 * supported unconditionally and hands back the pattern compiled from that URL.
 */
package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;

/**
 * 配置Base64图片分享
 */
public class Base64ImageShareHandler extends webshare.Base64ImageShareHandler {

    /**
     * Declared before pattern because field initializers run in textual order, so url is already
     * set when pattern compiles it.
     */
    private final String url = "solvilix.native.app://share/qq/base64_image";
    private final Pattern pattern = Pattern.compile(url);

    public Base64ImageShareHandler(BizActivity activity, ShareHandler shareController, WebShareHandler.Callback listener) {
        super(activity, shareController, listener);
    }

    @Override
    protected boolean isSupported() {
        return true;
    }

    @Override
    protected Pattern getUrlPattern() {
        return pattern;
    }

}
