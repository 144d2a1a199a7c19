package playback;

import android.content.Context;

/**
 * The options a MediaPlayer gets when its caller sets none: 8 s of network timeout and a buffer
 * size of 8.
 */
public final class PlayerDefaults {

    private static final int BUFFER_TIMEOUT = 8;
    private static final int BUFFER_SIZE = 8;

    private PlayerDefaults() {
    }

    public static int getBufferTimeout(Context context) {
        return BUFFER_TIMEOUT;
    }

    public static int getBufferSize(Context context) {
        return BUFFER_SIZE;
    }
}
