/*
 * Contract pairing a player with its video view: load positions an item at startAtMs, listeners
 * get progress, state and completion events, and release ends use.
 */
package com.solvilix.tp.commerce.video.core

import com.solvilix.tools.media.widget.video.VideoView
import playback.AudioResource

/**
 * 定义了底层视频播放引擎的契约。
 * 这是一个比 MediaPlayer 更高一层的封装，它将播放器和其 UI 组件(VideoView)的职责捆绑在一起。
 */
interface VideoEngine {
	val position: Long
	fun load(item: AudioResource, startAtMs: Long)
	fun play()
	fun pause()
	fun seek(position: Long)
	fun setSpeed(speed: Float)
	val isPlaying: Boolean
	fun addListener(listener: PlaybackListener)
	val view: VideoView
	fun release()
}
