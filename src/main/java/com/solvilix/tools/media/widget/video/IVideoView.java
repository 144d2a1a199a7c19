package com.solvilix.tools.media.widget.video;

import android.view.Surface;
import android.view.View;

/**
 * Where a player draws video: it hands out its surface when there is one, and sizes itself to the video.
 */
public interface IVideoView {

    View getView();

    /**
     * The listener hears of the surface at once when it exists, and of every later change.
     */
    void setSurfaceListener(SurfaceListener listener);

    void setVideoSize(int width, int height, float pixelWidthHeightRatio);

    interface SurfaceListener {
        void onSurfaceAvailable(Surface surface);

        void onSurfaceDestroyed(Surface surface);
    }
}
