/*
 * Decides when a view counts as exposed and tells a listener. scheduleRefresh posts a refresh 300
 * ms later on the Handler's looper. Each refresh writes visibility, measured area and visible area
 * into one shared ExposureState and feeds that state to every policy. It fires onExposed only when
 * all policies agree, after resetting them.
 */
package app.exposure;

import android.graphics.Rect;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;

import exposurepolicy.ExposureListener;
import exposurepolicy.ExposurePolicy;
import exposurepolicy.ExposureState;

/**
 * 视图曝光跟踪器
 */
public class ExposureTracker {
    private final View view;
    private final ExposurePolicy[] policies;
    private final ExposureState state;
    private final Rect visibleRect;
    private final Handler handler;
    private ExposureListener listener;

    /**
     * Rejects a null view and an empty policy list; with no policies the all-agree check in
     * refresh would pass on every call.
     */
    public ExposureTracker(View view, ExposurePolicy... exposePolicies) {
        if (view == null) {
            throw new IllegalArgumentException("view must not be null");
        }
        if (exposePolicies == null || exposePolicies.length == 0) {
            throw new IllegalArgumentException("exposePolicies must not be null or zero length");
        }

        this.view = view;
        this.policies = exposePolicies;
        this.visibleRect = new Rect();
        // The no-argument Handler binds to the looper of the thread that builds the tracker, so
        // refreshes run on that thread.
        this.handler = new Handler();
        this.state = new ExposureState();
    }

    public ExposureTracker(View view, ExposureListener listener, ExposurePolicy... exposePolicies) {
        this(view, exposePolicies);
        this.listener = listener;
    }


    private int visibleArea() {
        // getLocalVisibleRect fills visibleRect and returns false when the view is fully clipped;
        // e.g. a 200x100 view with its lower half clipped gives a 200x50 rect, 10000 of 20000
        // pixels.
        boolean visible = view.getLocalVisibleRect(visibleRect);
        if (!visible) return 0;
        return visibleRect.width() * visibleRect.height();
    }

    private int viewArea() {
        return view.getMeasuredWidth() * view.getMeasuredHeight();
    }

    private void refresh() {
        boolean visible = view.getVisibility() == View.VISIBLE;
        // Visible only if the view is VISIBLE, the state is enabled and the measured size is
        // non-zero, so an unmeasured view never counts as visible.
        state.setVisible(visible && state.isEnabled() && viewArea() != 0);
        state.setTotalArea(viewArea());
        state.setVisibleArea(visibleArea());

        // every policy is updated and asked, even after one has declined
        boolean exposed = true;
        for (ExposurePolicy policy : policies) {
            policy.update(state);
            exposed &= policy.isExposed();
        }

        if (exposed) {
            // exposed
            for (ExposurePolicy policy : policies) {
                policy.reset();
            }

            if (listener != null) {
                listener.onExposed();
            }
        }
    }

    public void scheduleRefresh() {
        // Each call posts its own runnable and none is cancelled, so several calls within 300 ms
        // lead to as many refreshes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        }, 300);
    }

    @NonNull
    public ExposureState getState() {
        return state;
    }
}
