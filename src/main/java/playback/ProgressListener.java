package playback;

/**
 * Told what the player's network loads cost: each transfer as it ends, the bytes in total, and the
 * bit rate of the loaded media.
 */
public interface ProgressListener {

    /** A transfer that ended with no bytes: the time to its first byte (-1 for none), the bytes, the url. */
    void onLoadCompleted(long duration, long bytesLoaded, String url);

    /** The bytes loaded since the item was prepared. */
    void onTrafficTotal(long bandwidth);

    /** The average bit rate of the loaded media, in bits per millisecond. */
    void onTotalLength(int percentage);

    void onBytesLoaded(long bytesLoaded, int loadTaskId, String url);

    /** A finished transfer: its bytes, the time to its first byte and its whole time, in ms, and the url. */
    void onSegmentLoaded(long offset, long segmentFsId, long bytesLoaded, String url);
}
