package com.solvilix.biz.base.media.video.helper

import android.media.MediaMetadataRetriever

object VideoSizeHelper {

    // Falls back to 1920x1080 when the size metadata can't be read.
    internal fun readVideoSize(videoPath: String): Pair<Int, Int> {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        // A bad path throws here, outside the fallback, to the caller.
        mediaMetadataRetriever.setDataSource(videoPath, emptyMap())
        try {
            val width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            // Missing or non-numeric metadata throws and reaches the 1920x1080 fallback.
            return width!!.toInt() to height!!.toInt()
        } catch (e: Exception) {
            return 1920 to 1080
        } finally {
            // Runs after both the normal return and the fallback.
            mediaMetadataRetriever.release()
        }
    }
}
