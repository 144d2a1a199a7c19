package app.deeplink;

import android.content.Context;

/**
 * Opens the links of the app's own scheme that it knows; {@link #handleUri} is asked only for a link that
 * {@link #isSupportedUri} accepts.
 */
public interface UriHandler {
    boolean isSupportedUri(String uri);

    /** True when the link was opened. */
    Boolean handleUri(Context context, String uri);
}
