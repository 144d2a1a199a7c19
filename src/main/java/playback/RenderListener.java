package playback;

/**
 * Told how a video item renders: once it is prepared, when its first frame shows and when its size changes.
 * The players call onFirstReady or onReady, and onFirstFrameRendered; these hand on to onPrepared and onFirstFrame.
 */
public interface RenderListener {

    default void onPrepared() {
    }

    default void onFirstReady() {
        onPrepared();
    }

    default void onReady() {
        onPrepared();
    }

    default void onFirstFrame() {
    }

    default void onFirstFrameRendered() {
        onFirstFrame();
    }

    default void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }
}
