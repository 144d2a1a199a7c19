package com.solvilix.biz.payment.sdk.widget;

/**
 * The dialog where the user picks how to pay an order.
 */
public interface IPayDialog {

    void setListener(Listener listener);

    void show();

    void dismiss();

    interface Listener {
        /** The user picked a way to pay, whose screen is now open. */
        void onPayStarted(String channel);

        void onCancel();
    }
}
