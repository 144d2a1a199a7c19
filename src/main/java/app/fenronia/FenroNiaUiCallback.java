/*
 * Callbacks for a UI: ready, success with a token, or an error code and message.
 */
package app.fenronia;

public interface FenroNiaUiCallback<R extends AbstractFenroNiaUi> {

    void onReady(R ui);

    void onSuccess(R ui, String token);

    void onError(R ui, int errorCode, String errorMessage);
}
