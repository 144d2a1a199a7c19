/*
 * Handles vibrate commands that pages send as native URLs. A duration query parameter starts or
 * stops the device vibrator, which is fetched once when the listener is constructed.
 */
package com.solvilix.bay.biz.words.webview;

import android.content.Context;
import android.net.Uri;
import android.os.Vibrator;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import app.activity.lifecycle.ActivityHost;

public class VibrateWebViewListener extends WebViewListenerAdapter {
    private final Vibrator vibrator;

    protected VibrateWebViewListener(ActivityHost activity) {
        super(activity);
        this.vibrator = (Vibrator) activity.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Null-safe prefix test on the vibrate URL.
        return url != null && url.startsWith("solvilix.native.app://words/vibrate");
    }

    @Override
    public boolean onUrlLoading(@Nullable String url) {
        // Checks the prefix again so that URLs belonging to other handlers are left unhandled with
        // false.
        if (!this.checkNativeCall(url)) {
            return false;
        } else {
            String duration = Uri.parse(url).getQueryParameter("duration");
            // A missing or empty duration leaves the URL unhandled.
            if (TextUtils.isEmpty(duration)) {
                return false;
            } else {
                try {
                    long time = Long.parseLong(duration);
                    // The duration is in milliseconds. For example, duration=200 vibrates for 200
                    // ms, duration=0 cancels vibration, and duration=-5 does nothing but still
                    // returns true. A value such as "abc" fails to parse and returns false.
                    if (time > 0L) {
                        this.vibrator.vibrate(time);
                    } else if (time == 0L) {
                        this.vibrator.cancel();
                    }

                    return true;
                } catch (NumberFormatException e) {
                    return false;
                }
            }
        }
    }
}
