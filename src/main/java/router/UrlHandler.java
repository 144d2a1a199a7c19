package router;

import com.solvilix.lib.runtime.ui.Renderable;

/**
 * One URL route of the app, registered with
 * {@link com.solvilix.biz.common.utils.UrlHandlerRegistry}: it says whether it takes a URL and,
 * when asked, opens what the URL points to from the given screen.
 */
public abstract class UrlHandler {

    public abstract boolean canHandle(Renderable renderable, String url);

    /**
     * True when the URL was opened.
     */
    public abstract boolean handle(Renderable renderable, String url);
}
