/*
 * Shows a short toast in the dialog's context that confirms the screenshot was saved.
 */
package com.solvilix.biz.base.media.video.dialog

import android.widget.Toast

internal class ScreenshotSavedAction(private val dialog: VideoPlayerDialog) : () -> Unit {

    override fun invoke() {
        Toast.makeText(VideoPlayerDialog.contextOf(dialog), "视频截图已为您保存在相册~", Toast.LENGTH_SHORT).show()
    }
}
