/*
 * Runs the optional negative action when invoked; a null action makes it a no-op.
 */
package com.solvilix.biz.base.media.video.helper

internal class AllowVideoPlayCancelAction(private val negativeAction: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        negativeAction?.invoke()
    }
}
