/*
 * Configures webshare.CaptureRegionShareHandler for one fixed native-app URL. It reports support
 * unconditionally and returns the compiled pattern of that URL.
 */
package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;

/**
 * 配置分享指定区域截图
 */
public class CaptureRegionShareHandler extends webshare.CaptureRegionShareHandler {

    private final Pattern pattern;
    private final String url = "solvilix.native.app://share/qq/capture_region";

    public CaptureRegionShareHandler(BizActivity activity, ShareHandler controller, WebShareHandler.Callback listener) {
        super(activity, controller, listener);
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
