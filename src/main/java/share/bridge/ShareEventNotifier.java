/*
 * Implements EventNotifier with an onEvent that ignores its context and tag.
 */
package share.bridge;

import android.content.Context;

import shareprovider.EventNotifier;

public class ShareEventNotifier implements EventNotifier {

    @Override
    public void onEvent(Context context, String logTag) {
    }
}
