/*
 * Turns a page's payment link into a payment screen. canHandle matches the channel's prefix, and
 * handle reads app_ext and order_id from the query and builds the channel's intent from
 * NavigationService. SubmitBodyFactory overrides only channel(), and its alipay value switches
 * both intents to the Alipay ones.
 */
package webhandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.solvilix.lib.runtime.ui.Renderable;

import payservice.NavigationService;
import registry.ComponentRegistryImpl;
import router.UrlHandler;

/**
 * A page's WeChat Pay link, solvilix.native.app://payment/wechat?app_ext=..[&order_id=..]: opens the
 * payment screen for the page's order, or for the order the server already made.
 */
public class ShareHandler extends UrlHandler {

    /** The pay channel of the links this handler takes. */
    protected String channel() {
        return "wechat";
    }

    @Override
    public boolean canHandle(Renderable renderable, String url) {
        return url != null && url.startsWith("solvilix.native.app://payment/" + channel());
    }

    @Override
    public boolean handle(Renderable renderable, String url) {
        if (!canHandle(renderable, url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        NavigationService service = ComponentRegistryImpl.getInstance().get(NavigationService.class);
        Context context = renderable.getContext();
        String appExt = uri.getQueryParameter("app_ext");
        String orderId = uri.getQueryParameter("order_id");
        boolean aliPay = "alipay".equals(channel());
        Intent intent;
        // Without order_id, the plain pay intent is built from app_ext alone. With one, the order
        // intent gets app_ext, false and the id. A missing app_ext is passed on as null.
        if (orderId == null) {
            intent = aliPay ? service.createAliPayIntent(context, appExt) : service.createWechatPayIntent(context, appExt);
        } else {
            intent = aliPay ? service.createAliPayOrderIntent(context, appExt, false, orderId)
                    : service.createWechatPayOrderIntent(context, appExt, false, orderId);
        }
        renderable.startActivity(intent);
        return true;
    }
}
