/*
 * Shows a short toast in the dialog's context that reports a failed screenshot, including the
 * throwable's message.
 */
package com.solvilix.biz.base.media.video.dialog

import android.widget.Toast

internal class ScreenshotFailedAction(private val dialog: VideoPlayerDialog) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        Toast.makeText(VideoPlayerDialog.contextOf(dialog), "视频截图失败: ${it.message}", Toast.LENGTH_SHORT).show()
    }
}
