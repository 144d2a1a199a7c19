/*
 * Contract for a stage: playback commands plus loading, listener and control-bar wiring, an
 * orientation callback, pause-and-remember with resume, progress saving and the cover URL.
 * MediaVideoStage implements it over a VideoEngine.
 */
package com.solvilix.tp.commerce.video.core

import android.content.res.Configuration
import playback.AudioResource

/**
 * 定义了视频展示舞台（视频播放器）的核心契约。
 *
 * 除播放控制外，还负责加载、截图、全屏切换与播放进度保存。
 */
interface VideoStage : PlaybackCommands {
	fun load(item: AudioResource, startAtMs:Long)
	fun addListener(listener: PlaybackListener)
	fun setOrientationCallback(callback: (Boolean) -> Unit)
	fun bindControlBar(bar: ControlBar)
	fun release()
	fun pauseAndRemember()
	fun saveProgress()
	val isPlaying: Boolean
	fun resume()
	fun onConfigurationChanged(newConfig: Configuration)
	fun setCoverUrl(url: String?)
}
