package playback;

import androidx.annotation.NonNull;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Builds the media source of one item when the item needs more than the player's default source.
 */
@UnstableApi
public interface MediaSourceFactory {

    @NonNull
    MediaSource createMediaSource(@NonNull MediaItem mediaItem,
                                  @NonNull DataSource.Factory dataSourceFactory,
                                  @NonNull MediaSource.Factory mediaSourceFactory);
}
