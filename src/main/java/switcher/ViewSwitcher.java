package switcher;

import android.view.View;

/**
 * Shows and hides a fixed group of views of one panel.
 */
public class ViewSwitcher {

    private final View[] views;

    public ViewSwitcher(View... views) {
        this.views = views;
    }

    /** Hides every view of the group. */
    public void reset() {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /** Shows the given views, leaving the others as they are. */
    public void show(View... shown) {
        for (View view : shown) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the given views and hides the rest of the group. */
    public void showOnly(View... shown) {
        reset();
        show(shown);
    }
}
