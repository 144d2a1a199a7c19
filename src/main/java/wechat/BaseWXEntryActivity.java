package wechat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in base of the screen that the WeChat app calls back into after sign-in or sharing.
 * WeChat's SDK (a sign-in service) is not rebuilt here, so no callback ever carries a result: the
 * screen records the call for the app id and closes.
 */
public abstract class BaseWXEntryActivity extends Activity {

    protected abstract String getAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        Log.i("WXEntry", "WeChat callback for " + getAppId() + " not handled: no WeChat SDK");
        finish();
    }
}
