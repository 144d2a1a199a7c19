package com.solvilix.biz.ralrevio.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the hot-load shell's screen, which the splash opens on an abnormal start. The
 * shell loads no patch here, so the screen has nothing to apply: it goes on to the app's launcher
 * screen, unless it has been disabled.
 */
public class RalreVioActivity extends Activity {

    private static volatile boolean sEnabled = true;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sEnabled) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
