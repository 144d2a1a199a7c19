/*
 * Contract for an object that an activity drives through creation, state saving, back presses and
 * release, reporting start, completion, dismissal or failure of the bound ItemInfo to a
 * HandlerCallback.
 */
package app.lifecycle;

import android.os.Bundle;

public interface ActivityHandler {
    void setCallback(HandlerCallback callback);
    void onCreate(Bundle savedInstanceState);
    void onSaveInstanceState(Bundle outState);
    boolean onBackPressed();
    void bindInfo(ItemInfo info);
    void release();

    interface HandlerCallback {
        void onStart(ItemInfo info);
        void onComplete(ItemInfo info);
        void onDismiss(ItemInfo info);
        void onError(ItemInfo info, int n, int errType, String errMsg);
    }
}
