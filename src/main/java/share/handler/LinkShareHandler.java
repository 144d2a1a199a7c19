/*
 * Configures webshare.LinkShareHandler for one fixed native-app URL. It reports support
 * unconditionally and returns the compiled pattern of that URL.
 */
package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import share.ShareHandler;
import sharecore.WebShareHandler;

/**
 * 配置链接分享
 */
public class LinkShareHandler extends webshare.LinkShareHandler {

    private final String url = "solvilix.native.app://share/qq/link";
    private final Pattern pattern;

    public LinkShareHandler(BizActivity activity, ShareHandler shareController, WebShareHandler.Callback listener) {
        super(activity, shareController, listener);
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
