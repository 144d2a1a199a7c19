/*
 * Blur settings whose setters return a facade, so calls chain, e.g.
 * setBlurEnabled(true).setBlurRadius(8f).
 */
package ui.blur;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public interface BlurViewFacade {

    BlurViewFacade setFrameClearDrawable(@Nullable Drawable frameClearDrawable);

    BlurViewFacade setBlurEnabled(boolean enabled);

    BlurViewFacade setBlurRadius(float radius);
}
