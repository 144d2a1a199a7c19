/*
 * Wires a player listener for the video dialog. Preparing or resuming starts playback, each
 * progress tick refreshes the dialog's seek progress, and the toolbar is shown on pause and
 * completion. Otherwise the toolbar follows the controller's visibility.
 */
package com.solvilix.biz.base.media.video.dialog

import com.solvilix.biz.base.ktx.visible
import com.solvilix.biz.base.ktx.visibleOrGone
import com.solvilix.biz.base.media.video.player.ComponentVideoPlayer
import com.solvilix.biz.base.media.video.player.VideoPlayerListener

internal class RegisterVideoListener(
        private val videoPlayer: ComponentVideoPlayer,
        private val dialog: VideoPlayerDialog
) : (VideoPlayerListener) -> Unit {

    override fun invoke(it: VideoPlayerListener) {
        it.apply {
            onPrepared { videoPlayer.start() }
            onResume { videoPlayer.start() }
            onProgress { _, _ -> dialog.seekProgress() }
            onPause { dialog.mBinding.videoDialogToolbar.visible() }
            onComplete { dialog.mBinding.videoDialogToolbar.visible() }
            onControllerVisibilityChanged {
                // Here `it` is the new controller visibility flag, which shadows the listener
                // parameter.
                dialog.mBinding.videoDialogToolbar.visibleOrGone(it)
            }
        }
    }
}
