/*
 * Drives a TXLivePlayer and a lazily built TXVodPlayer behind one play, configure and release API,
 * and turns player events into optional callbacks. Both play() and the licence listener call
 * startPlayback, which stops both players, picks one by stream type and sends nonzero start
 * results to onPlayError. Events from either player pass through handlePlayEvent. currentSource
 * and errorCode let a playback that failed with -5 restart once when StreamingSdkDelegate calls
 * back. setVideoView must come before VOD playback, and release ends all use.
 */
package com.solvilix.tp.broadcast.sdk.streaming.delegate

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.tencent.rtmp.ITXLivePlayListener
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXLiveConstants
import com.tencent.rtmp.TXLivePlayConfig
import com.tencent.rtmp.TXLivePlayer
import com.tencent.rtmp.TXVodPlayConfig
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

class StreamingPlayerDelegate(
  context: Context,
  private val onConnected: (() -> Unit)? = null,
  private val onRtmpListening: (() -> Unit)? = null,
  private val onFirstFrame: (() -> Unit)? = null,
  private val onLoading: (() -> Unit)? = null,
  private val onPlayStart: (() -> Unit)? = null,
  private val onStreamEnd: (() -> Unit)? = null,
  private val onResolutionChanged: ((Int, Int) -> Unit)? = null,
) {
  companion object {
  }

  private val appContext = context.applicationContext

  private lateinit var videoView: TXCloudVideoView

  /**
   * Picks which player onPlayError stops; it is true only for PLAY_TYPE_VOD_HLS.
   */
  private var isVodMode = false
  private var isPlaying = false
  private var isReleased = false
  /**
   * Holds the TXLiveConstants render mode set by configure, which is applied to the VOD player at
   * each VOD start; it is 0 before configure runs.
   */
  private var renderMode = 0
  private var renderRotation = 0
  private var connectRetryCount = 10
  private var errorListener: ((Int) -> Unit)? = null
  private var currentSource: Pair<String, BroadcastType>? = null
  /**
   * Holds the last failure code and is reset to 0 on each start; only -5 triggers the licence
   * retry.
   */
  private var errorCode = 0

  private var licenceReady = false

  /**
   * Built on the first VOD start; the isInitialized checks elsewhere stop or detach it without
   * creating it.
   */
  private val vodPlayer = lazy {
    TXVodPlayer(appContext).apply {
      setVodListener(VodPlayListener(this@StreamingPlayerDelegate))
    }
  }

  /**
   * Trace: play() clears licenceReady and a start fails with -5, then this callback sets
   * licenceReady and restarts; a second -5 is not retried until the next play().
   */
  private val licenceReadyListener: () -> Unit = {
    // 未释放、上次播放以 -5 失败且尚未重试时，licence 就绪后重新播放
    if (!isReleased && errorCode == -5 && !licenceReady) {
      currentSource?.let { (url, type) ->
        licenceReady = true
        onLoading?.invoke()
        startPlayback(url, type)
      }
    }
  }


  /**
   * Shared failure path: records the code, stops the active player, then notifies errorListener.
   */
  private fun onPlayError(code: Int) {
    errorCode = code
    isPlaying = false
    Log.w(
      "StreamingPlayerDelegate",
      "Playback failed code=$code; course status unchanged",
    )
    if (isVodMode) {
      vodPlayer.value.stopPlay(true)
    } else {
      livePlayer.stopPlay(true)
    }
    errorListener?.invoke(code)
  }

  private val livePlayer: TXLivePlayer

  init {
    // The SDK is initialized before the player is built; the result is ignored here and checked
    // again in startPlayback.
    val streamingSdkDelegate = StreamingSdkDelegate
    streamingSdkDelegate.apply {
      initialize(appContext)
      livePlayer = TXLivePlayer(appContext)
      initLivePlayer()
      addListener(licenceReadyListener)
    }
  }

  /**
   * Events that arrive while not playing, such as after stopPlay or release, are ignored.
   */
  private fun handlePlayEvent(event: Int, param: Bundle?) {
    if (!isPlaying || isReleased) return
    when (event) {
      TXLiveConstants.PLAY_EVT_CONNECT_SUCC -> {
        Log.d("StreamingPlayerDelegate", "成功连接直播流服务器")
        onConnected?.invoke()
      }

      TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN -> {
        Log.d("StreamingPlayerDelegate", "RTMP模式监听开始拉流")
        onRtmpListening?.invoke()
      }

      TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME -> {
        Log.d("StreamingPlayerDelegate", "开始获取直播视频第一帧")
        onFirstFrame?.invoke()
      }

      TXLiveConstants.PLAY_EVT_PLAY_LOADING, TXLiveConstants.PLAY_WARNING_RECONNECT -> {
        Log.d("StreamingPlayerDelegate", "直播拉流loading")
        onLoading?.invoke()
      }

      TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION -> {
        param ?: return
        val width = param.getInt(TXLiveConstants.EVT_PARAM1)
        val height = param.getInt(TXLiveConstants.EVT_PARAM2)
        Log.d("StreamingPlayerDelegate", "video resolution is ${width}x${height}")
        onResolutionChanged?.invoke(width, height)
      }

      TXLiveConstants.PLAY_EVT_PLAY_END -> {
        isPlaying = false
        Log.d("StreamingPlayerDelegate", "直播结束")
        onStreamEnd?.invoke()
      }

      TXLiveConstants.PLAY_EVT_PLAY_BEGIN -> {
        Log.d("StreamingPlayerDelegate", "开始播放直播流")
        onPlayStart?.invoke();
      }

      else -> {
        // Any other negative event counts as a failure.
        if (event < 0) {
          onPlayError(event)
        }
      }
    }
  }

  private fun initLivePlayer() {
    livePlayer.setPlayListener(object : ITXLivePlayListener {
      override fun onPlayEvent(event: Int, param: Bundle?) {
        handlePlayEvent(event, param)
      }

      override fun onNetStatus(bundle: Bundle?) {
        // no-op
      }
    })
  }

  /**
   * Resets the retry guard so this source may be retried once after -5.
   */
  fun play(liveUrl: String, type: BroadcastType) {
    licenceReady = false
    startPlayback(liveUrl, type)
  }

  fun setErrorListener(listener: ((Int) -> Unit)?) {
    errorListener = listener
  }

  /**
   * Example: (MODE_TOP_SPEED, FULL_SCREEN, 3) stores retry 3 and RENDER_MODE_FULL_FILL_SCREEN and
   * fixes the auto cache at 1.0, while MODE_AUTO lets it range from 1.0 to 5.0. The VOD player
   * reads the stored values only at its next start.
   */
  fun configure(screenMode: ScreenMode, renderMode: RenderMode, retryCount: Int) {
    connectRetryCount = retryCount
    val targetRenderMode = when (renderMode) {
      RenderMode.FULL_SCREEN -> TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN
      RenderMode.ADJUST_RESOLUTION -> TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION
    }
    this.renderMode = targetRenderMode
    livePlayer.setRenderMode(targetRenderMode)
    livePlayer.setConfig(TXLivePlayConfig().apply {
      setConnectRetryCount(retryCount)
      when (screenMode) {
        ScreenMode.MODE_AUTO -> {
          setAutoAdjustCacheTime(true)
          setMinAutoAdjustCacheTime(1.0f)
          setMaxAutoAdjustCacheTime(5.0f)
        }

        ScreenMode.MODE_TOP_SPEED -> {
          setAutoAdjustCacheTime(true)
          setMinAutoAdjustCacheTime(1.0f)
          setMaxAutoAdjustCacheTime(1.0f)
        }

        ScreenMode.MODE_FLOW -> {
          setAutoAdjustCacheTime(false)
          setCacheTime(5.0f)
        }
      }
    })
  }

  /**
   * Must be called before VOD playback, which reads this lateinit view and throws if it is unset.
   */
  fun setVideoView(videoView: TXCloudVideoView) {
    this.videoView = videoView
    livePlayer.setPlayerView(videoView)
  }

  /**
   * Both players are stopped first so a switch between live and VOD never leaves the old player
   * running.
   */
  private fun startPlayback(liveUrl: String, type: BroadcastType) {
    if (isReleased) return

    currentSource = liveUrl to type
    errorCode = 0
    isPlaying = false
    livePlayer.stopPlay(true)
    if (vodPlayer.isInitialized()) vodPlayer.value.stopPlay(true)

    // HLS 回放使用点播播放器，其余类型使用直播播放器
    isVodMode = (type == BroadcastType.PLAY_TYPE_VOD_HLS)

    // On false, -10000 is reported while isPlaying is still false.
    if (!StreamingSdkDelegate.initialize(appContext)) {
      onPlayError(-10000)
      return
    }

    isPlaying = true
    val result = if (isVodMode) {
      // 走 TXVodPlayer 回放
      val vaultLivePlayer = vodPlayer.value
      vaultLivePlayer.setPlayerView(videoView)
      vaultLivePlayer.setRenderMode(renderMode)
      vaultLivePlayer.setRenderRotation(renderRotation)
      vaultLivePlayer.setConfig(
        TXVodPlayConfig().apply {
          setConnectRetryCount(connectRetryCount)
        },
      )
      vaultLivePlayer.startVodPlay(liveUrl)
    } else {
      val playType = when (type) {
        BroadcastType.PLAY_TYPE_FLV -> TXLivePlayer.PLAY_TYPE_LIVE_FLV
        BroadcastType.PLAY_TYPE_RTMP -> TXLivePlayer.PLAY_TYPE_LIVE_RTMP
        BroadcastType.PLAY_TYPE_RTMP_ACC -> TXLivePlayer.PLAY_TYPE_LIVE_RTMP_ACC
        BroadcastType.PLAY_TYPE_VOD_HLS -> throw IllegalStateException("Handled by TXVodPlayer")
      }
      livePlayer.startLivePlay(liveUrl, playType)
    }
    // Skips the report if isPlaying was already cleared, for example by an error event.
    if (result != 0 && isPlaying) {
      onPlayError(result)
    }
  }

  /**
   * Idempotent; afterwards startPlayback returns at once.
   */
  fun release() {
    if (isReleased) return
    isReleased = true

    // Removed first so a licence callback cannot restart playback during teardown.
    StreamingSdkDelegate.removeListener(licenceReadyListener)
    currentSource = null
    isPlaying = false
    livePlayer.setPlayListener(null)
    livePlayer.stopPlay(true)
    if (vodPlayer.isInitialized()) {
      vodPlayer.value.setVodListener(null)
      vodPlayer.value.stopPlay(true)
    }
    errorListener = null
    if (::videoView.isInitialized) {
      videoView.onDestroy()
    }
  }

  /**
   * Feeds VOD events into handlePlayEvent; release detaches it.
   */
  private class VodPlayListener(
    private val delegate: StreamingPlayerDelegate,
  ) : ITXVodPlayListener {
    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
      delegate.handlePlayEvent(event, param)
    }

    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {
      // no-op
    }
  }
}
