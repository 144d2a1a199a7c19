package playback;

/**
 * Told what the player's network loads cost. The players report through the report* members; each hands
 * on to the member that the owner's listener implements for that figure.
 */
public interface ProgressListener {

    /** A load that ended: its time in ms, its bytes, the url. */
    void onLoadCompleted(long durationMs, long bytesLoaded, String url);

    /** A bit rate of the loaded media, in bits per second; the owner keeps the highest. */
    void onTrafficTotal(long bitrate);

    /** The bytes of the item loaded in total. */
    void onTotalLength(int totalBytes);

    void onBytesLoaded(long bytesLoaded, int loadTaskId, String url);

    /** A finished transfer: its bytes, its time to the first byte and its whole time, in ms, and the url. */
    void onSegmentLoaded(long bytes, long firstByteMs, long elapsedMs, String url);

    default void reportTransferCompleted(long bytes, long firstByteMs, long elapsedMs, String url) {
        onSegmentLoaded(bytes, firstByteMs, elapsedMs, url);
    }

    default void reportTransferBytes(long bytes, int loadTaskId, String url) {
        onBytesLoaded(bytes, loadTaskId, url);
    }

    /** A transfer that ended with no bytes: the time to its first byte, the bytes (-1), the url. */
    default void reportEmptyTransfer(long firstByteMs, long bytes, String url) {
        onLoadCompleted(firstByteMs, bytes, url);
    }

    default void reportTotalBytes(long totalBytes) {
        onTotalLength((int) Math.min(totalBytes, Integer.MAX_VALUE));
    }

    default void reportBitrate(int bitrate) {
        onTrafficTotal(bitrate);
    }
}
