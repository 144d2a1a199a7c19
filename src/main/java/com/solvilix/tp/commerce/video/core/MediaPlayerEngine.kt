/*
 * Adapts a MediaPlayer and VideoView into a VideoEngine. The init block binds the view to the
 * player and installs one StateListener. That listener turns player callbacks into PlayState
 * changes and progress events, which are sent to the registered PlaybackListeners. The last
 * non-buffering state is kept, so the end of buffering restores it. onCompleted fires once per
 * load, when progress reaches 80%; load resets that flag.
 */
package com.solvilix.tp.commerce.video.core

import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.widget.video.VideoView
import playback.AudioResource
import playback.StateListener

/**
 * `VideoEngine` 的实现。
 * 该类充当 `MediaPlayer` 和 `VideoView` 组件的适配器，
 * 将所有播放控制委托给底层播放器，同时管理自己的 UI (VideoView)
 */
class MediaPlayerEngine(
    private val player: MediaPlayer, // 需要一个播放器的应用层实例
    private val videoView: VideoView // 持有对视频 UI 组件的引用
) : VideoEngine {
    /**
     * Last non-buffering state; it is reported again when buffering ends and is not changed by
     * BUFFERING.
     */
    private var playState: PlayState = PlayState.PLAYING;
    private val listeners = mutableListOf<PlaybackListener>()
    /**
     * Guards the single near-end report; only load clears it.
     */
    private var nearEndReported: Boolean = false

    override val view: VideoView
        get() = videoView

    override val isPlaying: Boolean
        get() = player.isPlaying


    init {
        // 1. 将传入的 VideoView 实例设置到播放器中。
        player.setVideoView(videoView)
        videoView.setResizeMode(0)

        // 2. 将播放器的状态变化事件转发给所有本类的监听者。
        player.setCallback(object : StateListener {
            override fun onProgress(position: Long, duration: Long) {
                notifyProgress(position, duration)
                // 进度到达时长的 80% 时通知一次完成
                if (duration > 0) {
                        // Uses integer math instead of a fraction: with duration 10000, position
                        // 8000 gives 80000 >= 80000 and fires; 7999 does not.
                        if (position * 10 >= duration * 8 && !nearEndReported) {
                            nearEndReported = true
                            notifyCompleted()
                    }
                }
            }
            override fun onPlay(item: AudioResource?) {
                playState = PlayState.PLAYING
                notifyStateChanged(playState)
            }

            override fun onPause(item: AudioResource?) {
                playState = PlayState.PAUSED
                notifyStateChanged(playState)
            }
            override fun onBuffering(isBuffering: Boolean) {
                if (isBuffering) {
                    notifyStateChanged(PlayState.BUFFERING)
                } else {
                    // Buffering end reports the remembered state, for example PAUSED if the last
                    // callback was onPause.
                    notifyStateChanged(playState)
                }
            }

            override fun onComplete(item: AudioResource?) {
                playState = PlayState.ENDED
                notifyStateChanged(playState)
            }

            override fun onError(error: Throwable?) {
                playState = PlayState.ERROR
                notifyStateChanged(playState)
            }
        })
    }

    /**
     * The flag is cleared before the new item is set, so the new item can report near-end once.
     */
    override fun load(item: AudioResource, startAtMs: Long) {
        nearEndReported = false
        player.setMediaItem(item)
        player.seekTo(startAtMs)
    }
    /**
     * play maps to resume on the player.
     */
    override fun play() = player.resume()
    override fun pause() = player.pause()
    override fun seek(position: Long) = player.seekTo(position)
    override val position: Long
        get() = player.position
    override fun setSpeed(speed: Float) = player.setSpeed(speed)
    /**
     * Duplicates are ignored by equality; events go out in registration order.
     */
    override fun addListener(listener: PlaybackListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    /**
     * Listeners are cleared first, so nothing is notified by callbacks during or after the
     * player's release.
     */
    override fun release() {
        listeners.clear()
        player.release()
    }

    private fun notifyStateChanged(state: PlayState) {
        listeners.forEach { it.onStateChanged(state) }
    }
    private fun notifyProgress(position: Long, duration: Long) {
        listeners.forEach { it.onProgress(position, duration) }
    }
    private fun notifyCompleted() {
        listeners.forEach { it.onCompleted() }
    }
}
