package renderer;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** The usual base of the app's renderers; see {@link ViewRenderer}. */
public abstract class BaseRenderer<B extends ViewBinding, D> extends ViewRenderer<B, D> {
    public BaseRenderer(@NonNull B binding) {
        super(binding);
    }
}
