package dialog;

/**
 * Told when the user asks a {@link DialogManager}'s loading dialog to try again.
 */
public interface DialogCallback {

    void onReady();
}
