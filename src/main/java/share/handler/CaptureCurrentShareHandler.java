package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import sharekit.ShareHandler;
import webbridge.UrlHandler;
import webshare.BaseCaptureCurrentShareHandler;

/**
 * 配置分享当前屏幕截图
 */
public class CaptureCurrentShareHandler extends BaseCaptureCurrentShareHandler {

    private final Pattern pattern;
    private final String url = "solvilix.native.app://share/qq/capture_current";

    public CaptureCurrentShareHandler(BizActivity activity, ShareHandler controller, UrlHandler.Listener listener) {
        super(activity, controller, listener);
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
