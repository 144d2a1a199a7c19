/*
 * Playback UI that receives playback events and sends user actions through its commands.
 */
package com.solvilix.tp.commerce.video.core

interface ControlBar : PlaybackListener {
    fun setCommands(commands: PlaybackCommands?)
    /** UI 可见性变化时通知 Stage（true=显示, false=隐藏）。 */
    fun setOnControlsVisibilityChanged(callback: ((Boolean) -> Unit)?)
}
