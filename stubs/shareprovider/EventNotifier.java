// Stand-in for the share-sheet library's event provider (not served by any registry): the shape that
// share/bridge implements.
package shareprovider;

import android.content.Context;

public interface EventNotifier {
    void onEvent(Context context, String logTag);
}
