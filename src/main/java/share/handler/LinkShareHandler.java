package share.handler;

import com.solvilix.biz.common.BizActivity;

import java.util.regex.Pattern;

import sharekit.ShareHandler;
import webbridge.UrlHandler;
import webshare.BaseLinkShareHandler;

/**
 * 配置链接分享
 */
public class LinkShareHandler extends BaseLinkShareHandler {

    private final String url = "solvilix.native.app://share/qq/link";
    private final Pattern pattern;

    public LinkShareHandler(BizActivity activity, ShareHandler shareController, UrlHandler.Listener listener) {
        super(activity, shareController, listener);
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
