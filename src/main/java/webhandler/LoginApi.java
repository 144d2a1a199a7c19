/*
 * Takes a page link that starts with the charge URL and opens the charge screen built by the
 * registered NavigationService.
 */
package webhandler;

import com.solvilix.lib.runtime.ui.Renderable;

import payservice.NavigationService;
import registry.ComponentRegistryImpl;
import router.UrlHandler;

/**
 * A page's link to buy coins, solvilix.native.app://payment/charge: opens the charge screen.
 */
public class LoginApi extends UrlHandler {

    private static final String URL = "solvilix.native.app://payment/charge";

    @Override
    public boolean canHandle(Renderable renderable, String url) {
        return url != null && url.startsWith(URL);
    }

    @Override
    public boolean handle(Renderable renderable, String url) {
        // handle() checks again, so a URL without the prefix returns false and starts nothing. Any
        // query after the prefix is ignored.
        if (!canHandle(renderable, url)) {
            return false;
        }
        renderable.startActivity(ComponentRegistryImpl.getInstance().get(NavigationService.class)
                .createChargeIntent(renderable.getContext()));
        return true;
    }
}
