/*
 * Supplies the blur switch, the ViewGroup to blur and a RenderNode.
 */
package ui.blur;

import android.graphics.RenderNode;
import android.view.ViewGroup;

public interface BlurTargetProvider {
    boolean isBlurEnabled();

    ViewGroup getBlurTarget();

    RenderNode getRenderNode();
}
