package playback;

/**
 * Told how a video item renders: once it is prepared, when its first frame shows and when its size changes.
 */
public interface RenderListener {

    default void onPrepared() {
    }

    default void onFirstFrame() {
    }

    default void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
    }
}
