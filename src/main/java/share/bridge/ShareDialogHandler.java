/*
 * Supplies a DialogHandler whose show() does nothing and whose callbacks ignore every intent and
 * selection.
 */
package share.bridge;

import android.content.Context;
import android.content.Intent;

import shareprovider.DialogHandler;

public class ShareDialogHandler implements DialogHandler {

    @Override
    public Callbacks createCallbacks(Context context, String logTag) {
        return new ShareDialogCallbacks();
    }

    @Override
    public void show(Context context, String logTag, ShareItem shareItem) {
    }

    /**
     * Both callback methods are empty, so intents and selections passed to them have no effect.
     */
    public static class ShareDialogCallbacks implements Callbacks {

        @Override
        public void handleIntent(Intent intent) {
        }

        @Override
        public void onSelect(Selection shareDialogSelection) {
        }
    }
}
