/*
 * Actions a control bar sends; MediaVideoStage forwards most to its engine.
 */
package com.solvilix.tp.commerce.video.core

// 播放控制命令接口
interface PlaybackCommands {
	fun play()
	fun pause()
	fun seekTo(ms: Long)
	fun setSpeed(speed: Float)
	fun toggleFullscreen()
	/** 触发一次截图流程。 */
	fun takeScreenshot()
}
