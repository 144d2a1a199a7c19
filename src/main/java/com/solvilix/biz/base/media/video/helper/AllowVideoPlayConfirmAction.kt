/*
 * Allows mobile-data playback for the whole process, then runs the positive action if one is
 * given.
 */
package com.solvilix.biz.base.media.video.helper

internal class AllowVideoPlayConfirmAction(private val positiveAction: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        NetworkCheckHelper.setMobileAllowed(true)
        positiveAction?.invoke()
    }
}
