package playback;

/**
 * The playback listener under the name the word players use; see {@link StateListener}.
 */
public interface PlayerCallback extends StateListener {
}
