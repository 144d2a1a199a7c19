package webhandler;

import android.net.Uri;

import com.solvilix.lib.runtime.ui.Renderable;

import payservice.NavigationService;
import registry.ComponentRegistryImpl;
import router.UrlHandler;

/**
 * A page's Alipay link, solvilix.native.app://payment/alipay?app_ext=..[&order_id=..]: opens the
 * Alipay screen for the page's order, or for the order the server already made.
 */
public class SubmitBodyFactory extends UrlHandler {

    private static final String URL = "solvilix.native.app://payment/alipay";

    @Override
    public boolean canHandle(Renderable renderable, String url) {
        return url != null && url.startsWith(URL);
    }

    @Override
    public boolean handle(Renderable renderable, String url) {
        if (!canHandle(renderable, url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        NavigationService service = ComponentRegistryImpl.getInstance().get(NavigationService.class);
        String orderId = uri.getQueryParameter("order_id");
        renderable.startActivity(orderId == null
                ? service.createAliPayIntent(renderable.getContext(), uri.getQueryParameter("app_ext"))
                : service.createAliPayOrderIntent(renderable.getContext(), uri.getQueryParameter("app_ext"),
                false, orderId));
        return true;
    }
}
