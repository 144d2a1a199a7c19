package com.solvilix.ui.cview.click;

import android.os.SystemClock;
import android.view.View;

/** A click listener that ignores a second click within half a second of the first. */
public abstract class SingleClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 500;
    private long lastClickAt;

    @Override
    public final void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickAt < MIN_INTERVAL_MS) {
            return;
        }
        lastClickAt = now;
        onSingleClick(view);
    }

    protected abstract void onSingleClick(View view);
}
