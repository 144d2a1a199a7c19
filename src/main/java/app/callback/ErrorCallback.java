/*
 * Declares callbacks for an error, which carries its Throwable, and for a cancellation.
 */
package app.callback;

public interface ErrorCallback {
    void onError(Throwable e);
    void onCancel();
}
