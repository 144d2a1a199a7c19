// Stand-in for the app's WeChat Pay callback screen (outside code, not in this tree). WeChat Pay is a payment
// service that is not rebuilt: no payment result ever arrives, so every callback answers "not paid" (the
// activity's result is RESULT_CANCELED) and the screen closes.
package com.solvilix.biz.payment.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public abstract class BaseWXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        answerUnpaid();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        answerUnpaid();
    }

    private void answerUnpaid() {
        Log.i("WXPayEntry", "WeChat Pay callback: not paid (no WeChat SDK)");
        setResult(RESULT_CANCELED);
        finish();
    }
}
