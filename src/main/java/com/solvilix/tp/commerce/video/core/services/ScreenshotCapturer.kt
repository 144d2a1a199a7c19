/*
 * Contract for grabbing the current video frame as a bitmap, optionally captioned.
 */
package com.solvilix.tp.commerce.video.core.services

import android.graphics.Bitmap
import com.solvilix.tools.media.widget.video.VideoView

interface ScreenshotCapturer {
    fun captureScreenshot(videoView: VideoView, text: String?): Bitmap?
}
