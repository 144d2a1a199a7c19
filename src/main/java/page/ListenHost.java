package page;

import android.app.Activity;

import com.solvilix.lib.runtime.ui.Renderable;

/**
 * A screen that flows can be started from: a Renderable that also hands out its Activity.
 */
public interface ListenHost extends Renderable {

    /** The activity behind this screen; by default its context. */
    default Activity getActivity() {
        return (Activity) getContext();
    }
}
