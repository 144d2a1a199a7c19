package click;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores the clicks that follow an accepted one within the interval (half a second
 * unless given).
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private final long interval;
    private long lastClickAt = -1;

    public SafeClickListener() {
        this(500L);
    }

    public SafeClickListener(long interval) {
        this.interval = interval;
    }

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickAt >= 0 && now - lastClickAt < interval) {
            return;
        }
        lastClickAt = now;
        onSafeClick(v);
    }

    protected abstract void onSafeClick(View v);
}
