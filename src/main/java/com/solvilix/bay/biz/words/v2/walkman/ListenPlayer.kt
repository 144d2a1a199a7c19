/*
 * Plays a list of PlayItems one after another. Each item first waits its own number of seconds on
 * an Rx timer. It then plays either its spelled word through a VoicePlayer or its audio source
 * through the shared WordsAudioPlayer. When either playback ends, playNextItem moves currentIndex
 * on, and after the last item it notifies the finish listener. playItems, currentIndex and the
 * pending timer subscriptions are shared state that play, stop and release reset.
 */
package com.solvilix.bay.biz.words.v2.walkman

import android.content.Context
import study.timer.PlayListener
import study.timer.PlayOptions
import study.timer.WordsAudioPlayer
import app.audio3.AudioSource
import rx.Observable
import rx.Subscription
import app.extensions.subscribeWithCallbacks
import app.spelling.VoicePlayer
import java.util.concurrent.TimeUnit

/**
 * 听词列表的播放器
 * 封装了以下功能
 * 1. 播放器播放的流程
 * 2. 设置播放列表
 * 3. 设置播放变速
 */
class ListenPlayer(context1: Context) {
    var context: Context
        private set

    private var currentIndex = 0
    private var released = false
    private var finishListener: OnFinishListener? = null

    /**
     * Speed starts at normal. setVolume overwrites it, and the same object is passed to both
     * players.
     */
    private val playerParams = PlayOptions().apply {
        speed = 1.0f
    }
    private val audioPlayer: VoicePlayer
    private val playItems = mutableListOf<PlayItem>()
    /**
     * Pending interval timers, kept so play, stop and release can cancel a wait that has not fired
     * yet.
     */
    private var subscriptions = mutableListOf<Subscription?>()

    init {
        context = context1
        audioPlayer = VoicePlayer(context)
    }

    private val playerCallback: PlayListener = object :
        PlayListener {
        override fun onStart(source: AudioSource?) {}
        // The source check drops callbacks for other audio on the shared player. An error advances
        // the list just like a finish, so one failed file does not stall it.
        override fun onFinish(source: AudioSource?) {
            // 只处理当前播放项的回调
            if (playItems.isNotEmpty() && playItems[currentIndex].audioData == source) {
                playNextItem()
            }
        }

        override fun onError(source: AudioSource?, e1: Throwable?) {
            // 只处理当前播放项的回调
            if (playItems.isNotEmpty() && playItems[currentIndex].audioData == source) {
                playNextItem()
            }
        }

        override fun onPrepare(source: AudioSource?) {}
    }

    /**
     * 获取walkman播放器的播放进度
     */
    fun getCurrentPosition(): Long? =
        WordsAudioPlayer.getInstance(context)?.position

    /**
     * 获取walkman播放器的音频时长
     */
    fun getDuration(): Long =
        WordsAudioPlayer.getInstance(context).duration

    /**
     * 当前是否可以播放
     */
    fun isPlaying(): Boolean {
        // Reads only the VoicePlayer's ready flag; the WordsAudioPlayer is not checked.
        return audioPlayer.isReady
    }

    private fun playCurrent(reason: String) {
        // 停止自身的播放器
        audioPlayer.stop()
        // 停止walkman
        WordsAudioPlayer.getInstance(context).stop("ListenPlayer.playAudio")
        // Requires currentIndex to point inside playItems. Both players were stopped just above,
        // so the new item never overlaps the old one.
        val item = playItems[currentIndex]
        // 没有可播放的内容时直接播放下一项
        if (item.spellVocab == null && item.audioData == null) {
            playNextItem()
            return
        }
        // With intervalS 2, the item starts about two seconds later. spellVocab wins when both
        // fields are set, and a timer failure still plays the item.
        val disposable = Observable.timer(
            item.intervalS.toLong(),
            TimeUnit.SECONDS
        ).subscribeWithCallbacks(
            context,
            onSuccess = {
                if (item.spellVocab != null) {
                    audioPlayer.play(reason, item.spellVocab) {
                        playNextItem()
                    }
                } else {
                    // audioData cannot be null here, because items with neither field returned
                    // earlier.
                    WordsAudioPlayer.getInstance(context).playWithOptions("ListenPlayer.playAudio1", item.audioData!!, playerParams, playerCallback)
                }
            },
            onFailure = {
                if (item.spellVocab != null) {
                    audioPlayer.play(reason, item.spellVocab) {
                        playNextItem()
                    }
                } else {
                    WordsAudioPlayer.getInstance(context).playWithOptions("ListenPlayer.playAudio2", item.audioData!!, playerParams, playerCallback)
                }
            }
        )
        subscriptions.add(disposable)
    }

    private fun playNextItem() {
        // With three items, index 2 is the last, so finishing it calls the finish listener instead
        // of advancing.
        if (currentIndex < playItems.size - 1) {
            currentIndex += 1
            playCurrent("ListenPlayer.playNext")
        } else {
            finishListener?.onFinish()
        }
    }

    fun play(reason: String, itemList: List<PlayItem>) {
        playItems.clear()
        playItems.addAll(itemList)
        currentIndex = 0
        // Pending timers from the previous list are cancelled so they cannot play stale items. An
        // empty list stops both players and reports finish at once.
        unsubscribeAll()
        if (playItems.isEmpty()) {
            audioPlayer.stop()
            WordsAudioPlayer.getInstance(context).stop("ListenPlayer.play")
            finishListener?.onFinish()
        } else {
            playCurrent(reason)
        }
    }

    fun release() {
        playItems.clear()
        currentIndex = 0
        released = true
        unsubscribeAll()
        audioPlayer.stop()
        WordsAudioPlayer.getInstance(context).stop("ListenPlayer.release")
    }

    fun setFinishListener(listener: OnFinishListener) {
        finishListener = listener
    }

    private fun unsubscribeAll() {
        subscriptions.forEach {
            if (it != null && !it.isUnsubscribed) {
                it.unsubscribe()
            }
        }
        subscriptions.clear()
    }

    fun setVolume(volume: Float) {
        playerParams.speed = volume
        audioPlayer.setPlayer(playerParams)
    }

    /**
     * Unlike play with an empty list, stop does not notify the finish listener.
     */
    fun stop() {
        playItems.clear()
        currentIndex = 0
        unsubscribeAll()
        audioPlayer.stop()
        WordsAudioPlayer.getInstance(context).stop("ListenPlayer.stop")
    }

    interface OnFinishListener {
        fun onFinish()
    }

    data class PlayItem(
        val spellVocab: String?,
        val audioData: AudioSource?, // 音频文件
        val intervalS: Int // 播放前的等待时间，单位秒
    )
}
