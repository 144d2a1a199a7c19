/*
 * Configures webshare.CaptureUrlShareHandler for one fixed native-app URL. It passes imageMaxSize
 * to the superclass unchanged and reports support unconditionally.
 */
package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;

/**
 * 配置分享图片url
 */
public class CaptureUrlShareHandler extends webshare.CaptureUrlShareHandler {

    private final String url = "solvilix.native.app://share/qq/capture_url";
    private final Pattern pattern;

    public CaptureUrlShareHandler(BizActivity activity, ShareHandler controller, int imageMaxSize, WebShareHandler.Callback listener) {
        super(activity, controller, imageMaxSize, listener);
        // Compiled after super(...) returns; by then the url field initializer has run, so url is
        // set here.
        pattern = Pattern.compile(url);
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
