/*
 * Configures webshare.ImageShareHandler for one fixed native-app URL. It reports support
 * unconditionally and returns the compiled pattern of that URL.
 */
package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;

/**
 * 配置图片分享
 */
public class ImageShareHandler extends webshare.ImageShareHandler {

    private final String url = "solvilix.native.app://share/qq/image";
    private final Pattern pattern;

    public ImageShareHandler(BizActivity activity, ShareHandler shareController, WebShareHandler.Callback shareResult) {
        super(activity, shareController, shareResult);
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
