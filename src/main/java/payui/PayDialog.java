/*
 * show builds a two-item AlertDialog each time; picking an item looks up NavigationService in the
 * component registry, starts that pay screen with the chosen ext and tells the listener which
 * method started. Cancelling calls onCancel, and dismiss closes the last dialog shown.
 */
package payui;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.solvilix.biz.payment.sdk.widget.IPayDialog;

import payservice.NavigationService;
import registry.ComponentRegistryImpl;

/**
 * Asks how to pay an order, WeChat Pay or Alipay, and opens that payment screen. An order paid
 * partly in coins (its mix ext) is paid with that ext instead of the order's own.
 */
public class PayDialog implements IPayDialog {

    private final Context context;
    private final String appExt;
    private final String mixExt;
    private Listener listener;
    private AlertDialog dialog;

    public PayDialog(Context context, String appExt, String mixExt) {
        this.context = context;
        this.appExt = appExt;
        this.mixExt = mixExt;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // An empty or null mix ext falls back to the order's app ext; when both are set, the mix
        // ext wins.
        final String ext = TextUtils.isEmpty(mixExt) ? appExt : mixExt;
        dialog = new AlertDialog.Builder(context)
                .setTitle("选择支付方式")
                .setItems(new String[]{"微信支付", "支付宝"}, (d, which) -> {
                    NavigationService service = ComponentRegistryImpl.getInstance().get(NavigationService.class);
                    // Index 0 is the first item, WeChat Pay; any other index means Alipay.
                    boolean wechat = which == 0;
                    context.startActivity(wechat ? service.createWechatPayIntent(context, ext)
                            : service.createAliPayIntent(context, ext));
                    if (listener != null) {
                        listener.onPayStarted(wechat ? "wechat" : "alipay");
                    }
                })
                .setOnCancelListener(d -> {
                    // Picking an item dismisses the dialog without cancelling it, so this runs
                    // only on back or outside taps, never after a pay screen starts.
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }

    @Override
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
