package com.solvilix.tp.commerce.video.core

// 播放状态监听接口
interface PlaybackListener {
	/**
	 * 播放器每次上报播放位置（position）和总时长（duration）时调用。
	 */
	fun onProgress(positionMs: Long, durationMs: Long)
	/**
	 * 功能：播放完成事件（端内判定）。
	 *
	 * 语义：
	 * - 引擎根据“进度到达视频时长的80%”判定为完成，并触发一次该回调。
	 * - 每个媒体加载周期内只触发一次（load 后重置触发标记）。
	 */
	fun onCompleted()
	/**
	 * BUFFERING arrives as a transient state, followed by the prior state again.
	 */
	fun onStateChanged(state: PlayState)
}
