package com.solvilix.tools.media.widget.curtain;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The dark curtain laid over a video player: it covers the video area while there is no picture yet.
 */
public class CurtainView extends FrameLayout {

    public CurtainView(Context context) {
        this(context, null);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }
}
