package callback;

/**
 * Told how an upload of learning progress ended.
 */
public interface LearnSubmitCallback {

    void onSuccess();

    void onError(Throwable throwable);
}
