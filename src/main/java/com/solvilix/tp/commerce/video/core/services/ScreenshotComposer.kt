/*
 * Grabs the current frame from a VideoView's TextureView renderer and watermarks it when the
 * caption text is non-blank.
 */
package com.solvilix.tp.commerce.video.core.services

import android.graphics.Bitmap
import android.view.TextureView
import com.solvilix.tools.media.widget.video.VideoView

class ScreenshotComposer(
    private val watermark: Watermarker,
    private val bitmapExtractor: (VideoView) -> Bitmap? = { vv ->
        (vv.getRendererView() as? TextureView)?.getBitmap()
    }
) : ScreenshotCapturer {
    override fun captureScreenshot(videoView: VideoView, text: String?): Bitmap? {
        // Returns null when the renderer is not a TextureView or yields no bitmap.
        val base = bitmapExtractor(videoView) ?: return null
        return if (text.isNullOrBlank()) base else watermark.applyWatermark(base, text)
    }
}
