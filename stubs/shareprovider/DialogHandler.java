// Stand-in for the share-sheet library's dialog provider (not served by any registry): the shape that its
// provider in share/bridge implements; the library that would show the sheet is not rebuilt.
package shareprovider;

import android.content.Context;
import android.content.Intent;

public interface DialogHandler {
    Callbacks createCallbacks(Context context, String logTag);

    void show(Context context, String logTag, ShareItem shareItem);

    interface Callbacks {
        void handleIntent(Intent intent);

        void onSelect(Selection shareDialogSelection);
    }

    /** The item that a share sheet shows. */
    interface ShareItem {
    }

    /** The entry that the user picked on the sheet. */
    interface Selection {
    }
}
