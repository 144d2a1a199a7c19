package ui.blur;

import android.graphics.Canvas;

/**
 * Adds drawing and lifecycle to the chainable blur settings of the facade.
 */
public interface BlurController extends BlurViewFacade {

    /** Draw the blur into the provided canvas. **/
    boolean draw(Canvas canvas);

    void destroy();

    void invalidateBlur();
}
