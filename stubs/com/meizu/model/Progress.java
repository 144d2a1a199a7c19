// Stand-in for the HTTP client bundled with the Meizu push SDK (not served by any registry): requests hand on to
// OkHttp and Okio. Called members only.
package com.meizu.model;

/** How far an upload has come: bytes written so far out of the whole length. */
public class Progress {
    public final long currentBytes;
    public final long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
