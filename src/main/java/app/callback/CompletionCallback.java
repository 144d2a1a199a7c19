/*
 * Declares two payload-free notifications, one for success and one for failure.
 */
package app.callback;

public interface CompletionCallback {
    void onSuccess();
    void onFailure();
}
