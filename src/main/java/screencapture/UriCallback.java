package screencapture;

import android.net.Uri;

/** Told of each screen capture that {@link ScreenCaptureManager} sees, with the captured image's uri. */
public interface UriCallback {
    void notifyScreenCapture(Uri uri);
}
