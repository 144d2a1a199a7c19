package playback;

/**
 * The player's info listener under the name the word players use; see {@link PlaybackEventListener}.
 */
public interface InfoListener extends PlaybackEventListener {
}
