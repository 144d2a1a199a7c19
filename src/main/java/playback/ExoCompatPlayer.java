package playback;

import androidx.media3.common.util.UnstableApi;

import com.solvilix.tools.media.MediaPlayer;

/**
 * The player for devices whose decoders fail the compatibility check: ExoMediaPlayer with decoder
 * fallback and asynchronous codec queueing turned on (render strategy 4).
 */
@UnstableApi
public class ExoCompatPlayer extends ExoMediaPlayer {

    public ExoCompatPlayer(MediaPlayer player, PlayerCore.PlayerConfig config) {
        super(player, withCompatRenderers(config));
    }

    private static PlayerCore.PlayerConfig withCompatRenderers(PlayerCore.PlayerConfig config) {
        config.renderStrategy = 4;
        return config;
    }
}
