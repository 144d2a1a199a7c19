/*
 * Builds a media-session metadata record from a word item. The word is both the media id and the
 * title, the first part of speech and first meaning form the artist line, and the duration is
 * passed through unchanged.
 */
@file:JvmName("MediaMetadataHelper")

package media.metadata

import android.support.v4.media.MediaMetadataCompat
import learn.ItemData

fun toMediaMetadata(bean: ItemData, duration: Long): MediaMetadataCompat {
    return MediaMetadataCompat.Builder()
        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "${bean.words}")
        .putString(MediaMetadataCompat.METADATA_KEY_TITLE, bean.words)
        .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, "${bean.firstPos} ${bean.firstCn}")
        .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
        .build()
}
