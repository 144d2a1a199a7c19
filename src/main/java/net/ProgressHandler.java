/*
 * Delivers upload progress to a listener on the main thread. Messages with what set to 1 carry a
 * Progress object. The listener is held weakly, so once it has been collected, progress messages
 * are dropped rather than keeping it alive.
 */
package net;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meizu.model.Progress;

import java.lang.ref.WeakReference;

import listener.ProgressListener;

public class ProgressHandler extends Handler {
    private final WeakReference<ProgressListener> listenerRef;

    public ProgressHandler(ProgressListener listener) {
        super(Looper.getMainLooper());
        this.listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressListener listener = this.listenerRef.get();
        switch (msg.what) {
            case 1:
                if (listener != null) {
                    Progress progress = (Progress) msg.obj;
                    listener.onProgress(progress.currentBytes, progress.totalBytes);
                    return;
                }
                return;
            default:
                // Any other message code falls through to the default Handler behaviour.
                super.handleMessage(msg);
                return;
        }
    }
}
