// Stand-in for the Tencent LiteAV player SDK (not served by any registry): playback hands on to media3 ExoPlayer, behind
// the SDK's licence check; the licence server can't be had, so a licence is always refused; called members only.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/** The view that a player draws its video into. */
public class TXCloudVideoView extends FrameLayout {
    private final SurfaceView surfaceView;

    public TXCloudVideoView(Context context) {
        this(context, null);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void onDestroy() {
        removeAllViews();
    }
}
