package webhandler;

/**
 * A page's Alipay link, solvilix.native.app://payment/alipay?app_ext=..[&order_id=..]: opens the
 * payment screen for the page's order, or for the order the server already made.
 */
public class SubmitBodyFactory extends ShareHandler {

    @Override
    protected String channel() {
        return "alipay";
    }
}
