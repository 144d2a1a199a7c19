package playback;

import android.content.Context;

import androidx.media3.common.util.UnstableApi;
import androidx.media3.exoplayer.DefaultRenderersFactory;

/**
 * The renderers of ExoMediaPlayer; ExoMediaPlayer sets decoder fallback per render strategy.
 */
@UnstableApi
public class ExoRenderersFactory extends DefaultRenderersFactory {

    public ExoRenderersFactory(Context context) {
        super(context);
    }
}
