/*
 * Shares the url parameter as a link with the title and description parameters, which may be null.
 * A missing or empty url is an error, and nothing is shared.
 */
package webshare;

import com.solvilix.biz.common.BizActivity;

import share.ShareHandler;

/** A link share: the URL's title, description and url parameters. */
public abstract class LinkShareHandler extends UrlShareHandler {

    public LinkShareHandler(BizActivity activity, ShareHandler shareHandler, Callback callback) {
        super(activity, shareHandler, callback);
    }

    @Override
    protected void share(String url) {
        String link = param(url, "url");
        if (link == null || link.isEmpty()) {
            callback.onResult(RESULT_ERROR, "分享链接不能为空");
            return;
        }
        shareLink(url, param(url, "title"), param(url, "description"), link, null);
    }
}
