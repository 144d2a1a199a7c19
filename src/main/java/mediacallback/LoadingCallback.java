package mediacallback;

/**
 * Told when the player starts or stops waiting for data, and when playback fails.
 */
public interface LoadingCallback {

    void onLoading(boolean loading);

    void onError();
}
