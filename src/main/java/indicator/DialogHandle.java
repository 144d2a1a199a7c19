package indicator;

/**
 * A view that shows a panel's loading and failure states; a tap on the failure state retries.
 */
public interface DialogHandle {

    void showLoading();

    void hide();

    void showFailure();

    void setOnHandleFailureListener(OnHandleFailureListener listener);
}
