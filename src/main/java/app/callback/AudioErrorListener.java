package app.callback;

/**
 * Told when a test's audio cannot be played.
 */
public interface AudioErrorListener {
    void onPlayFailed();
}
