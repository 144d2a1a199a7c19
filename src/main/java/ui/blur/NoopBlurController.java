/*
 * A BlurController that does nothing: its setters return this same instance without storing their
 * values, invalidate and destroy are empty, and draw leaves the canvas untouched.
 */
package ui.blur;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

/** A no-op controller. */
public class NoopBlurController implements BlurController {

    @Override
    public BlurViewFacade setBlurEnabled(boolean enabled) {
        return this;
    }

    @Override
    public BlurViewFacade setFrameClearDrawable(@Nullable Drawable frameClearDrawable) {
        return this;
    }

    @Override
    public void invalidateBlur() {
        // Do nothing
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        // Do nothing
        return this;
    }

    @Override
    public void destroy() {
        // Do nothing
    }

    /**
     * Returns true even though nothing is drawn.
     */
    @Override
    public boolean draw(Canvas canvas) {
        // noop
        return true;
    }
}
