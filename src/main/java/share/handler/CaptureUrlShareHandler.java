package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import sharekit.ShareHandler;
import webbridge.UrlHandler;
import webshare.BaseCaptureUrlShareHandler;

/**
 * 配置分享图片url
 */
public class CaptureUrlShareHandler extends BaseCaptureUrlShareHandler {

    private final String url = "solvilix.native.app://share/qq/capture_url";
    private final Pattern pattern;

    public CaptureUrlShareHandler(BizActivity activity, ShareHandler controller, int imageMaxSize, UrlHandler.Listener listener) {
        super(activity, controller, imageMaxSize, listener);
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
