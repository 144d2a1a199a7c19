package playback;

import com.solvilix.tools.media.MediaPlayer;

/**
 * Told of the player's info events; returns whether it handled the event.
 */
public interface PlaybackEventListener {

    boolean onInfo(MediaPlayer player, int what);
}
