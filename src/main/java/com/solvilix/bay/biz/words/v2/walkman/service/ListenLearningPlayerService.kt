/*
 * Runs listen-learning playback as a foreground media browser service. A client binds with walkman
 * params and book data in the intent, and these seed a ListenSession queue placed at a saved start
 * index. Play, pause and skip requests arrive either as direct calls from the bound client or
 * through the MediaSessionCompat callback. They move the queue, save progress, build commands for
 * ListenPlayer, and publish the resulting PlaybackStateCompat and metadata. A main-thread handler
 * advances to the next item a set number of seconds after each item finishes, and a separate
 * looping MediaPlayer plays a background scene in sleep mode. Settings must arrive through
 * updateFunction before playback, and unbinding tears everything down.
 */
package com.solvilix.bay.biz.words.v2.walkman.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.widget.RemoteViews
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.media.MediaBrowserServiceCompat

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.walkman.ListenPlayer
import com.solvilix.bay.biz.words.v2.walkman.WalkmanDrawableIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanLayoutIds
import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import com.solvilix.bay.biz.words.v2.walkman.WalkmanViewIds
import com.solvilix.bay.biz.words.v2.walkman.data.resolveStartIndex
import com.solvilix.bay.biz.words.v2.walkman.data.saveProgress
import com.solvilix.tools.media.MediaPlayer
import com.solvilix.tools.media.exception.HttpException

import app.walkman.WalkmanSettings
import app.player.queue.ListenSession
import learn.ItemData
import audiodata.BgMusicAudioData
import media.metadata.toMediaMetadata
import app.extensions.DateExt
import walkman.logging.WalkmanTracker
import playback.AudioResource
import playback.StateListener
import logging.Logger

import java.lang.ref.WeakReference
import java.util.Date

class ListenLearningPlayerService : MediaBrowserServiceCompat() {

    /**
     * Holds the service only through a weak reference; once onDestroy calls release, service
     * returns null to any client still holding this binder.
     */
    class LocalBinder(service: ListenLearningPlayerService) : Binder() {
        private var instance: WeakReference<ListenLearningPlayerService> = WeakReference(service)

        val service: ListenLearningPlayerService?
            get() = instance.get()

        fun release() {
            instance.clear()
        }
    }

    private lateinit var session: MediaSessionCompat
    private lateinit var playbackState: PlaybackStateCompat
    /**
     * Only one listener is kept: a second call replaces the first, and onUnbind sets it back to
     * null.
     */
    fun setPlayerListener(playerListener: PlayerListener) {
        this.playerListener = playerListener
    }

    private var playerListener: PlayerListener? = null
    private val binder = LocalBinder(this)
    private lateinit var walkmanParams: WalkmanParams
    private lateinit var userBookData: UserPrileVikData
    /**
     * Set when the interval setting was negative at the last refreshAutoSkip, so no timer was
     * scheduled; updateFunction uses it to restart the timer once a positive interval arrives.
     */
    private var noAutoStop = false
    /**
     * Reading this before updateFunction has run throws. Creating the lazy player also reads it,
     * which is why onUnbind checks isInitialized before releasing the player.
     */
    private lateinit var function: WalkmanSettings

    /**
     * Captured once when the service is constructed, then passed unchanged to resolveStartIndex
     * and to every saveProgress call.
     */
    private var sessionStartTime: String = DateExt.formatDate(Date())

    private val isNiceMode = true
    /**
     * Built on first use with the current settings. The finish listener restarts the auto-skip
     * timer each time the player reports it finished, so the next item comes autoSkipTime seconds
     * later.
     */
    private val player: ListenPlayer by lazy {
        ListenPlayer(this).apply {
            setVolume(function.playSpeed)
            setFinishListener(object : ListenPlayer.OnFinishListener {
                override fun onFinish() {
                    refreshAutoSkip()
                }

            })
        }
    }


    /**
     * Scene table keyed by function.sleepScene; loadBgMusic reads it only when isNiceMode is
     * false. In each pair, the first element names the scene and the second is the source.
     */
    private val bgMusicMap by lazy {
        val map = LinkedHashMap<Int, Pair<String, String>>()
        map[0] =
            "rain" to "https://media-audio.example/bg/rain.mp3"
        map[1] =
            "fire" to "https://media-audio.example/bg/fire.mp3"
        map[2] =
            "forest" to "https://media-audio.example/bg/forest.mp3"
        map[3] =
            "sea" to "https://media-audio.example/bg/sea.mp3"
        map
    }

    /**
     * Scene table keyed by function.niceSleepScene; the keys were inserted out of numeric order.
     * The first element also forms the tracker tag, for example "walkman_sea" for key 0.
     */
    private val niceBgMusicMap by lazy {
        val map = LinkedHashMap<Int, Pair<String, String>>()
        map[1] =
            "rain" to "https://media-audio.example/bg/rain.mp3"
        map[3] =
            "fire" to "https://media-audio.example/bg/fire.mp3"
        map[2] =
            "firefly" to "audio/biz_words_walkman_audio_sleep_firefly.mp3"
        map[0] =
            "sea" to "audio/biz_words_walkman_audio_sleep_wave.mp3"
        map
    }
    /**
     * Repeats one background item. Only an HttpException produces a short toast; all other events
     * are ignored.
     */
    private val bgMusicPlayer: MediaPlayer by lazy {
        MediaPlayer.Builder(this).apply {
            setBufferSize(16)
            setUserAgent("listen_bg_music")
            setBufferTimeout(8)
        }.build().apply {
            setCallback(object : StateListener {
                override fun onLoading(resource: AudioResource?) {}
                override fun onPrepared(resource: AudioResource?) {}
                override fun onProgress(position: Long, duration: Long) {}
                override fun onError(e: Throwable?) {
                    if (e is HttpException) {
                        Toast.makeText(
                            this@ListenLearningPlayerService,
                            "背景声获取失败 请检查网络",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                }

                override fun onBufferingChanged(isBuffering: Boolean) {
                }

                override fun onComplete(resource: AudioResource?) {
                }
            })
            setRepeatMode(MediaPlayer.RepeatMode.REPEAT_MODE_ONE)
        }
    }

    /**
     * Evaluated once, from walkmanParams, on first access, so it needs onBind to have run first.
     * Every background-music method returns early when it is false.
     */
    private val isSleepMode: Boolean by lazy {
        walkmanParams.listenModeV3 == WalkmanParams.LISTEN_MODE_SLEEP//睡觉模式
    }

    /**
     * Only a ringing call is handled: speech and background stop, isPlaying becomes false through
     * stopPlay, and the client gets onPhoneCall. Other states just reach super. The listener is
     * registered in onBind and removed in onUnbind.
     */
    private val phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_RINGING -> {
                    stopPlay()
                    stopBgMusic()
                    playerListener?.onPhoneCall()
                }
            }
            super.onCallStateChanged(state, incomingNumber)
        }
    }
    private val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Removes any pending advance before posting, so at most one autoSkipRunnable is queued.
     * Example: an interval of 3 posts it 3000 ms out; -1 sets noAutoStop and posts nothing; 0
     * posts it with no delay.
     */
    private fun refreshAutoSkip() {
        stopAutoSkip()
        noAutoStop = autoSkipTime < 0
        if (!noAutoStop) {
            handler.postDelayed(autoSkipRunnable, autoSkipTime * 1000L)
        }
    }

    private fun stopAutoSkip() {
        handler.removeCallbacks(autoSkipRunnable)
    }

    /**
     * Advances only if playback has not been stopped by the time the delay ends.
     */
    private val autoSkipRunnable = Runnable {
        if (isPlaying) {
            skipToNext()
        }
    }

    /**
     * Media-session controls map onto the same methods the bound client uses. Search, URI and seek
     * requests are accepted but do nothing.
     */
    private val sessionCallback =
        object : MediaSessionCompat.Callback() {
            override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                return super.onMediaButtonEvent(mediaButtonEvent)
            }

            override fun onPlayFromSearch(query: String, extras: Bundle) {
            }

            override fun onPlayFromUri(uri: Uri, extras: Bundle) {
            }

            override fun onSeekTo(pos: Long) {
            }

            override fun onPause() {
                stopPlay()
                pauseBgMusic()
                playerListener?.onPause2()
                WalkmanTracker.trackPlayerManualSwitch("pause")
            }


            override fun onPlay() {
                resume()
                refreshBgMusic()
                playerListener?.onPlay2()
                WalkmanTracker.trackPlayerManualSwitch("play")
            }

            // When the player reports it is not playing after the skip, the client still receives
            // onPlay2.
            override fun onSkipToNext() {
                skipToNext()
                if (!player.isPlaying()) {
                    playerListener?.onPlay2()
                }
                WalkmanTracker.trackPlayerManualSwitch("next")
            }

            override fun onSkipToPrevious() {
                skipToPrevious()
                if (!player.isPlaying()) {
                    playerListener?.onPlay2()
                }
                WalkmanTracker.trackPlayerManualSwitch("prev")
            }
        }

    private val channelId = "channel_listen_learning"
    private val notificationId = 1

    // true:没暂停、没电话;false:相反
    var isPlaying = true
        private set

    /**
     * Called only from onCreate on API 26 and above. Below that, session stays uninitialized: play
     * and stopPlay catch the resulting exception, and onUnbind checks isInitialized.
     */
    private fun setupMediaSession() {
        session = MediaSessionCompat(this, "ListenLearningPlayerService")
        sessionToken = session.sessionToken
        session.setCallback(sessionCallback)
        playbackState = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0L, 1F)
            .setActions(getActions(PlaybackStateCompat.STATE_NONE))
            .build()
        session.setPlaybackState(playbackState)
        with(session) {
            isActive = true
        }
    }

    /**
     * The two sets differ only in play versus pause: the playing state offers pause, and every
     * other state offers play. Rewind, fast forward and both skips are always advertised.
     */
    private fun getActions(state: Int): Long {
        return if (state == PlaybackStateCompat.STATE_PLAYING) {
            PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_PAUSE or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS

        } else {
            PlaybackStateCompat.ACTION_REWIND or
                    PlaybackStateCompat.ACTION_FAST_FORWARD or
                    PlaybackStateCompat.ACTION_PLAY or
                    PlaybackStateCompat.ACTION_SKIP_TO_NEXT or
                    PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        }
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Only this app's own package may browse; any other caller gets null, which refuses the
        // connection.
        if (clientPackageName != this.packageName) return null
        return BrowserRoot("root", null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {
        // Detaches without ever sending a result, so no children are delivered from here.
        result.detach()
    }

    private var listenSession: ListenSession? = null
    private var telephonyManager: TelephonyManager? = null

    /**
     * Extras must be read first because resolveStartIndex needs walkmanParams and userBookData. A
     * null intent throws. The PlaybackRefCounter acquire here pairs with the release in onUnbind.
     */
    override fun onBind(intent: Intent?): IBinder? {
        PlaybackRefCounter.acquire()
        readIntentExtras(intent!!)
        val index = resolveStartIndex(this, walkmanParams, userBookData.id, sessionStartTime)
        val mode = walkmanParams.listenModeV3
        listenSession = ListenSession(index, mode)
        telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        isPlaying = true
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        return binder
    }

    /**
     * On API 26 and above, posts an ongoing foreground notification whose close button fires a
     * one-shot broadcast with the finish action, then creates the media session. The
     * PushAutoTrackHelper calls repeat the exact arguments of getBroadcast.
     */
    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId, "随身听", NotificationManager.IMPORTANCE_DEFAULT
            )
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
            val closeView =
                RemoteViews(packageName, WalkmanLayoutIds.biz_words_walkman_notification_listen_learning)
            val finishIntent =
                Intent("com.solvilix.bay.biz.words.speed.lexicon.listen.ListenLearningActivity.action.finish")
            PushAutoTrackHelper.hookIntentGetBroadcast(this, 0, finishIntent, PendingIntent.FLAG_ONE_SHOT)
            val finishPendingIntent =
                PendingIntent.getBroadcast(this, 0, finishIntent, PendingIntent.FLAG_ONE_SHOT)
            PushAutoTrackHelper.hookPendingIntentGetBroadcast(
                finishPendingIntent, this, 0, finishIntent, PendingIntent.FLAG_ONE_SHOT
            )
            closeView.setOnClickPendingIntent(
                WalkmanViewIds.iv_close,
                finishPendingIntent
            )
            val notification = NotificationCompat.Builder(this, channel.id).apply {
                setCustomContentView(closeView)
                setSmallIcon(WalkmanDrawableIds.biz_words_walkman_icon_app_words)
                setOngoing(true)
            }.build()
            startForeground(notificationId, notification)
            setupMediaSession()
        }
    }

    override fun onDestroy() {
        // Clears the weak reference so clients still holding the binder see a null service.
        binder.release()
        super.onDestroy()
    }

    /**
     * Undoes onBind: cancels the timer and every posted message, drops the listener, releases both
     * players, clears the queue, releases the ref count, stops call listening and releases the
     * session. The player is released only if settings exist, because touching it otherwise would
     * build it and read the unset function.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        stopAutoSkip()
        handler.removeCallbacksAndMessages(null)
        playerListener = null
        if (::function.isInitialized) player.release()
        bgMusicPlayer.release()
        listenSession = null
        PlaybackRefCounter.release()
        telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        telephonyManager = null
        if (::session.isInitialized) with(session) {
            isActive = false
            release()
        }
        return super.onUnbind(intent)
    }

    /**
     * Does nothing when no session is bound.
     */
    fun updatePlaylist(index: Int, list: List<ItemData>, total: Int) {
        listenSession?.setItems(index, list, total)
    }

    /**
     * Throws if read before onBind or after onUnbind, since listenSession is null then.
     */
    val currentItem: ItemData
        get() = listenSession!!.getCurrent()

    /**
     * Returns silently while the current slot is unfilled, for example before updatePlaylist
     * supplies items. Otherwise it reports STATE_PLAYING at the player's position, or 0 if that is
     * null, with function.playSpeed as the rate, and publishes the metadata for the current item.
     */
    private fun play() {
        val queue = listenSession!!
        if (!queue.isCurrentFilled()) return
        isPlaying = true
        val cmds = queue.buildCommands(queue.getCurrent(), function)
        player.play("ListenLearningPlayerService.doPlay", cmds)
        try {
            playbackState = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_PLAYING, player.getCurrentPosition() ?: 0, function.playSpeed)
                .setActions(getActions(PlaybackStateCompat.STATE_PLAYING))
                .build()
            session.setPlaybackState(playbackState)
            session.setMetadata(toMediaMetadata(listenSession!!.getCurrent(), player.getDuration()))
        } catch (e: Exception) {
            Logger.error("ListenLearningPlayerService", "doPlay: " + e.message)
        }
    }

    /**
     * Stops speech and cancels any pending auto-advance, but leaves background music alone;
     * callers pause or stop it separately.
     */
    fun stopPlay() {
        isPlaying = false
        stopAutoSkip()
        player.stop()
        try {
            playbackState = PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_STOPPED, player.getCurrentPosition() ?: 0, function.playSpeed)
                .setActions(getActions(PlaybackStateCompat.STATE_STOPPED))
                .build()
            session.setPlaybackState(playbackState)
        } catch (e: Exception) {
            Logger.error("ListenLearningPlayerService", "stopPlay: " + e.message)
        }
    }

    /**
     * Scene id last chosen for bgMusicPlayer, -1 before any load. refreshBgMusic and
     * updateFunction compare against it to detect a changed scene.
     */
    private var lastSelectedId = -1
    /**
     * Acts only in sleep mode while the background player is idle. The id is recorded even when
     * the table has no entry for it, and in that case no item is set. Example: niceSleepScene 2
     * selects the firefly pair with tag "walkman_firefly".
     */
    fun loadBgMusic() {
        if (!isSleepMode) {
            return
        }
        if (!bgMusicPlayer.isPlaying) {
            val pair = if (isNiceMode) {
                lastSelectedId = function.niceSleepScene
                niceBgMusicMap[lastSelectedId]
            } else {
                lastSelectedId = function.sleepScene
                bgMusicMap[lastSelectedId]
            }
            if (pair != null) {
                val isLocalStream = pair.second.contains("audio")
                val bgMusicAudioData = BgMusicAudioData(
                    pair.first, pair.second, "walkman_${pair.first}",
                    isLocalStream
                )
                bgMusicPlayer.setMediaItem(bgMusicAudioData.createRequest())
            }
        }
    }

    /**
     * Reloads when the selected scene differs from the one last loaded, and otherwise resumes the
     * loaded item. Example: lastSelectedId 1 and niceSleepScene 3 stops the player and loads the
     * fire pair.
     */
    fun refreshBgMusic() {
        if (!isSleepMode) {
            return
        }
        if (isNiceMode) {
            if (function.niceSleepScene != lastSelectedId) {
                bgMusicPlayer.stop()
                loadBgMusic()
                return
            }
        } else {
            if (function.sleepScene != lastSelectedId) {
                bgMusicPlayer.stop()
                loadBgMusic()
                return
            }
        }
        bgMusicPlayer.resume()
    }

    private fun stopBgMusic() {
        if (!isSleepMode) {
            return
        }
        bgMusicPlayer.stop()
    }

    fun pauseBgMusic() {
        if (!isSleepMode) {
            return
        }
        bgMusicPlayer.pause()
    }


    /**
     * The queue does not wrap: at the last item, the service hands control to the client through
     * onNext instead of moving.
     */
    fun skipToNext() {
        stopAutoSkip()
        val queue = listenSession!!
        if (queue.hasNext()) {
            queue.moveNext()
            notifyTrackChanged()
        } else {
            playerListener?.onNext()
        }

    }

    fun skipToPrevious() {
        stopAutoSkip()
        val queue = listenSession!!
        if (queue.hasPrevious()) {
            queue.movePrevious()
            notifyTrackChanged()
        } else {
            playerListener?.onPrevious()
        }

    }

    /**
     * Saves progress at the new index, sends the client the item, index and capacity, then plays.
     * Requires a bound session.
     */
    fun notifyTrackChanged() {
        loadListenBatch(listenSession!!.index)
        playerListener?.onTrackChanged(listenSession!!.getCurrent(), listenSession!!.index, listenSession!!.capacity)
        play()
    }

    fun loadListenBatch(startIndex: Int) {
        saveProgress(walkmanParams, userBookData.id, this, startIndex, sessionStartTime)
    }

    /**
     * Both extras are required, and a missing or mistyped extra throws here.
     */
    private fun readIntentExtras(intent: Intent) {
        walkmanParams = intent.getParcelableExtra("key_walkman_params")!!
        userBookData = intent.getSerializableExtra("key_user_book_data") as UserPrileVikData
    }

    /**
     * In seconds, read from the current settings on every access.
     */
    private val autoSkipTime
        get() = function.vocabIntervalTime

    /**
     * Replaces the settings and passes function.playSpeed to player.setVolume; the first call also
     * builds the player. The timer restarts only if it was disabled and the new interval is
     * positive, for example going from -1 to 5. A changed scene is reloaded right away only if
     * background music is playing; otherwise the next refreshBgMusic picks it up.
     */
    fun updateFunction(function: WalkmanSettings) {
        this.function = function
        player.setVolume(function.playSpeed)
        if (noAutoStop && function.vocabIntervalTime > 0) {
            refreshAutoSkip()
        }
        if (isNiceMode) {
            if (function.niceSleepScene != lastSelectedId) {
                if (bgMusicPlayer.isPlaying) {
                    stopBgMusic()
                    loadBgMusic()
                }
            }
        } else {
            if (function.sleepScene != lastSelectedId) {
                if (bgMusicPlayer.isPlaying) {
                    stopBgMusic()
                    loadBgMusic()
                }
            }
        }
    }

    /**
     * Forwards to ListenSession.resize; does nothing without a session.
     */
    fun setProgress(progress: Int) {
        listenSession?.resize(progress)
    }

    /**
     * Same as play, including the early return when the current slot is unfilled.
     */
    fun resume() {
        play()
    }

    /**
     * Callbacks to the bound client. onPlay2 and onPause2 come from media-session controls, while
     * onNext and onPrevious fire when the queue has no further item in that direction.
     */
    interface PlayerListener {
        fun onPlay2()
        fun onPause2()
        fun onPrevious()
        fun onNext()
        fun onPhoneCall()
        fun onTrackChanged(item: ItemData, index: Int, total: Int)
    }
}
