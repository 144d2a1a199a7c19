/*
 * A video player control overlay that inflates its own binding, wires the play, seek, 30-second
 * skip, full-screen and speed-list controls, and forwards user actions to a PlayerCallbacks object
 * the host registers. Playback position arrives through onProgressChanged2, which keeps the maxima
 * of the seek bar and the gesture layer in step with the duration and moves them unless a drag is
 * under way, tracked by the shared seeking flag. Gestures from GestureFrameLayout change window
 * brightness, music-stream volume and seek position. A single tap toggles the controls after a
 * short delay, so that a second tap can instead trigger the play action. Visibility is tracked in
 * controlsShown, and hideAction is posted to hide the panel after hideDelay ms; most interactions
 * restart that timer.
 */
package com.solvilix.biz.base.media.video.cview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fullscreen.PlaybackListener
import app.res4.Dimens
import app.res4.Styleable
import app.dalbemex.SpeedAdapter
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.base.ktx.hide
import com.solvilix.biz.base.ktx.show
import com.solvilix.tools.media.widget.controller.GestureFrameLayout
import com.solvilix.tp.databinding.BizTpBaseLayoutPlayerControllerViewBinding

/**
 * 播放器控制面板
 */
class PlayerControllerView @JvmOverloads constructor(
    private val context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), PlaybackListener, GestureFrameLayout.Listener,
    GestureFrameLayout.LongPressListener {

    private val controlContainer: ViewGroup
    private val speedContainer: ViewGroup
    /**
     * Scale of the gesture layer's brightness range; a window brightness of 0.6 becomes 60 here.
     */
    private val maxBrightness: Int = 100
    /**
     * Posted by resetHideTimer and removed when the controls are hidden or a seek-bar drag starts.
     */
    private val hideAction: Runnable

    /**
     * Stays null until configureCallbacks runs; every invocation uses safe calls, so events before
     * then are dropped.
     */
    private var callbacks: PlayerCallbacks? = null
    /**
     * Read from the XML attributes in init; stays -1 when the attribute is absent.
     */
    private var layoutResId = -1
    private var binding: BizTpBaseLayoutPlayerControllerViewBinding
    private var showReadToPlay = false

    val controllerViewBinding get() = binding

    /**
     * Dot positions use the same units as seek-bar progress; they are drawn only after applyDots,
     * while ProgressListener reads this field directly.
     */
    fun setupInteractiveScene(seconds: IntArray) {
        this.dots = seconds
    }

    /**
     * Kept in a field so setFullScreen can detach it and attach it again.
     */
    private val fullScreenListener = CompoundButton.OnCheckedChangeListener { b, checked ->
        callbacks?.fullScreenCallback?.invoke(checked)
        SensorsDataAutoTrackHelper.trackViewOnClick(b)
    }

    /**
     * Indices passed to the selection listener refer to this fixed list of speeds.
     */
    private val speedAdapter = SpeedAdapter().apply {
        submitSpeeds(listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f))
    }

    private var speedCallback: ((Float) -> Unit)? = null
    private var hideDelay = 5000L
    private var window: Window? = null
    private var audioManager: AudioManager? = null
    /**
     * Starts true to match the inflated layout; showControls and hideControls check it so the
     * visibility callback fires only on a real change.
     */
    private var controlsShown = true
    private var dots: IntArray? = null

    /**
     * Posted by a single tap; it hides the controls when either panel is visible and shows them
     * otherwise.
     */
    private val showAction: Runnable = Runnable {
        if (controlContainer.visibility == VISIBLE || speedContainer.visibility == VISIBLE) {
            hideControls()
        } else {
            showControls()
        }
    }

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs, Styleable.biz_tp_base_PlayerControllerView
            )
            layoutResId = array.getResourceId(
                Styleable.biz_tp_base_PlayerControllerView_biz_tp_base_player_controller_layout, -1
            )
            showReadToPlay = array.getBoolean(
                Styleable.biz_tp_base_PlayerControllerView_biz_tp_base_player_controller_showReadToPlay,
                false
            )
            array.recycle()
        }
        // The binding must be inflated before the containers are taken from it and before
        // initGestureControl configures the gesture layer.
        binding = BizTpBaseLayoutPlayerControllerViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        controlContainer = binding.tpBaseMediaControlContainer
        speedContainer = binding.tpBaseMediaSpeedControlContainer

        // Choosing a speed marks it selected, reports it, then swaps the speed panel back for the
        // main controls.
        speedAdapter.listener = object : SpeedAdapter.OnSpeedSelectedListener {
            override fun onSpeedSelected(index: Int, speed: Float) {
                speedAdapter.setSelectedIndex(index)
                speedCallback?.invoke(speed)
                showMainControls()
            }
        }
        bindListeners()

        hideAction = Runnable { hideControls() }
        initGestureControl()
    }

    val mContext get() = context

    val mHideAction get() = hideAction

    fun setSpeedChangeCallBack(callback: (Float) -> Unit) {
        speedCallback = callback
    }

    /**
     * Unwraps ContextWrapper base contexts recursively and returns null for any context that is
     * neither an Activity nor a wrapper.
     */
    private fun findActivity(context: Context?): Activity? {
        if (context is Activity) {
            return context
        }
        return if (context is ContextWrapper) {
            findActivity(context.baseContext)
        } else null
    }

    private fun resetHideTimer() {
        // Removing first means at most one pending hide, so the 5000 ms count always starts from
        // the latest interaction.
        removeCallbacks(hideAction)
        postDelayed(hideAction, hideDelay)
    }

    /**
     * Does not fire the visibility callback or cancel the timer; hideControls adds the callback,
     * and dismissControls uses this alone.
     */
    private fun applyHiddenState() {
        controlsShown = false
        controlContainer.hide()
        speedContainer.hide()
    }

    private fun initGestureControl() {
        // Construction fails with this exception when no Activity is reachable from the context.
        val activity = findActivity(context) ?: throw RuntimeException("can not find window")
        val window = activity.window
        this.window = window

        var brightness = window?.attributes?.screenBrightness ?: -1f
        // A window brightness of -1 means no override, so the system setting (0 to 255) is
        // normalised; 128 gives about 0.502, which becomes 50 on the gesture scale.
        if (brightness == -1f) {
            //取得系统亮度值
            brightness = Settings.System.getInt(
                activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 255
            ) / 255f
        }

        binding.mediaGestureControlRoot.run {
            //亮度控制
            setBrightMax(maxBrightness)
            setBrightness((brightness * maxBrightness).toInt())

            //音量控制
            audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // Volume gestures work in the music stream's own steps, so their values can be passed
            // straight to setStreamVolume.
            setVolumeMax(audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100)
            setVolume(audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)

            //播放控制
            setListener(this@PlayerControllerView)
            setIsLongPressEnabled(true)
            setLongPressListener(this@PlayerControllerView)
        }

    }

    private fun showMainControls() {
        controlContainer.visibility = VISIBLE
        speedContainer.visibility = GONE
    }

    fun showSpeedPanel() {
        controlContainer.visibility = GONE
        speedContainer.visibility = VISIBLE
    }

    private fun applyVisibleState() {
        if (controlsShown) {
            return
        }
        controlsShown = true
        controlContainer.show()
        speedContainer.hide()
    }

    /**
     * The timer is restarted even when the controls are already shown, keeping them visible for
     * another hideDelay.
     */
    fun showControls() {
        if (!controlsShown) {
            callbacks?.visibilityCallback?.invoke(VISIBLE)
        }
        applyVisibleState()
        resetHideTimer()
    }

    fun hideControls() {
        if (!controlsShown) {
            return
        }
        removeCallbacks(hideAction)
        applyHiddenState()
        callbacks?.visibilityCallback?.invoke(GONE)
    }

    /**
     * 绑定事件
     */
    fun bindListeners() {
        binding.run {
            tpBaseMediaPlayerPlay.setOnClickListener { view ->
                callbacks?.playClickCallback?.invoke()
                resetHideTimer()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            tpBaseMediaSeekBar.setOnSeekBarChangeListener(ProgressListener(this, this@PlayerControllerView))
            tpBaseMediaFullScreen.setOnCheckedChangeListener(fullScreenListener)
            // SeekBar clamps progress to its range, so the value is read back after the
            // assignment; from 10000 it becomes 0, and onProgressEnd then reports the seek and
            // restarts the timer.
            tpBaseMediaBack30.setOnClickListener { view ->
                tpBaseMediaSeekBar.progress = tpBaseMediaSeekBar.progress - 30_000
                val progress = tpBaseMediaSeekBar.progress
                tpBaseMediaTimeline.updateTime(progress.toLong(), duration)
                this@PlayerControllerView.onProgressEnd(null, progress)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            tpBaseMediaForward30.setOnClickListener { view ->
                tpBaseMediaSeekBar.progress = tpBaseMediaSeekBar.progress + 30_000
                val progress = tpBaseMediaSeekBar.progress
                tpBaseMediaTimeline.updateTime(progress.toLong(), duration)
                this@PlayerControllerView.onProgressEnd(null, progress)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            tpBaseMediaSpeedRecyclerView.layoutManager =
                LinearLayoutManager(this@PlayerControllerView.context, RecyclerView.HORIZONTAL, false)
            tpBaseMediaSpeedRecyclerView.adapter = speedAdapter
        }
    }

    fun applyDots(){
        // Does nothing while no dots have been set.
        binding.tpBaseMediaSeekBar.setDots(dots ?: return)
    }

    fun configureCallbacks(callbacksAction: (PlayerCallbacks) -> Unit) {
        // Each call builds a fresh PlayerCallbacks, replacing every earlier registration.
        callbacks = PlayerCallbacks().also(callbacksAction)
    }

    fun setFullScreen(fullScreen: Boolean) {
        binding.tpBaseMediaFullScreen.run {
            // The listener is detached so this programmatic change fires neither
            // fullScreenCallback nor click tracking.
            setOnCheckedChangeListener(null)
            isChecked = fullScreen
            setOnCheckedChangeListener(fullScreenListener)
        }
        // Leaving full screen while the speed panel is open returns to the main controls.
        if(binding.tpBaseMediaSpeedControlContainer.visibility == VISIBLE){
            if(!fullScreen){
                showMainControls()
            }
        }
        binding.tpBaseMediaTimeline.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(
                if (fullScreen) Dimens.tools_media_textsize14 else Dimens.tools_media_textsize9
            )
        )
    }

    fun setControlsVisible(visible: Boolean) {
        // Changes only this container; controlsShown and the hide timer are left as they are.
        binding.tpBaseMediaControlContainer.visibility = if (visible) VISIBLE else GONE
    }

    override fun onSwipeStart() {
        callbacks?.swipeStartCallback?.invoke()
    }

    override fun onSwipeEnd() {
        callbacks?.swipeEndCallback?.invoke()
    }

    override fun onProgressStart(layout: GestureFrameLayout?, progress: Int) {
        //do nothing
    }

    override fun onProgressChanged(layout: GestureFrameLayout?, progress: Int, fromUser: Boolean) {
        if (!fromUser) {
            return
        }
        showControls()
        // Setting seeking stops onProgressChanged2 from overwriting the seek bar until
        // onProgressEnd clears it.
        seeking = true
        binding.run {
            tpBaseMediaSeekBar.progress = progress
            tpBaseMediaTimeline.updateTime(progress.toLong(), duration)
        }
    }

    override fun onProgressEnd(layout: GestureFrameLayout?, progress: Int) {
        seeking = false
        callbacks?.seekCallback?.invoke(progress.toLong())
        resetHideTimer()
    }

    override fun onBrightnessChanged(layout: GestureFrameLayout?, value: Int, fromUser: Boolean) {
        binding.run {
            // The value becomes a fraction clamped to the range 0.05 to 1; a value of 3 out of 100
            // gives 0.03, raised to 0.05. Reassigning the attributes applies the change to the
            // window.
            if (mediaGestureControlRoot.brightMax <= 0) return
            var brightness = value * 1f / mediaGestureControlRoot.brightMax
            if (brightness <= 0.05f) {
                brightness = 0.05f
            }
            if (brightness > 1f) {
                brightness = 1f
            }
            window?.apply {
                attributes?.apply {
                    screenBrightness = brightness
                    window!!.attributes = this
                }
            }
        }
    }

    override fun onBrightnessStart(layout: GestureFrameLayout?) {
        //do nothing
    }

    override fun onVolumeChanged(layout: GestureFrameLayout?, value: Int, fromUser: Boolean) {
        binding.run {
            // Exceptions from setStreamVolume are swallowed, so a rejected change leaves the
            // volume as it was.
            if (mediaGestureControlRoot.volumeMax <= 0) return
            try {

                audioManager?.setStreamVolume(
                    AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_PLAY_SOUND
                )
            } catch (ignore: Exception) {
            }
        }
    }

    override fun onVolumeStart(layout: GestureFrameLayout?, value: Int) {
        //do nothing
    }

    private var lastTapTime = 0L
    /**
     * A tap within 200 ms of the previous one counts as a double tap. A single tap posts
     * showAction after 250 ms; taps at 0 and 150 ms cancel it and fire playClickCallback instead.
     */
    private val doubleTapInterval = 200L // 双击时间间隔
    override fun onPlayClicked(layout: GestureFrameLayout?) {
        val currentTime = SystemClock.elapsedRealtime()
        if (currentTime - lastTapTime <= doubleTapInterval) {
            // 双击事件
            removeCallbacks(showAction)
            callbacks?.playClickCallback?.invoke()
        } else {
            // 单击事件
            postDelayed(showAction, doubleTapInterval + 50)
        }
        // Updated on every tap, so a third quick tap counts as another double tap.
        lastTapTime = currentTime
    }

    override fun dismissControls() {
        // Hides the controls without the visibility callback and without cancelling a pending
        // hideAction.
        applyHiddenState()
    }

    override fun onPlayerStart() {
        // The play toggle only mirrors the player state; clicks are handled by the listener set in
        // bindListeners.
        binding.tpBaseMediaPlayerPlay.isChecked = true
    }

    override fun onPlayerPause() {
        binding.tpBaseMediaPlayerPlay.isChecked = false
    }

    override fun onGestureEnd(layout: GestureFrameLayout?) {
        resetHideTimer()
    }

    override fun onProgressChanged2(position: Long, duration: Long) {
        this.duration = duration
        binding.mediaGestureControlRoot.run {
            // Maxima are reassigned only when the duration changes; the Long duration is narrowed
            // to Int for the widgets.
            if (positionMax.toLong() != duration) {
                positionMax = duration.toInt()
            }
        }
        binding.tpBaseMediaSeekBar.run {
            if (max.toLong() != duration) {
                max = duration.toInt()
            }
        }
        // The duration and maxima stay current during a drag, but the position is not moved under
        // the user's finger.
        if (seeking) {
            return
        }
        binding.run {
            mediaGestureControlRoot.position = position.toInt()
            tpBaseMediaSeekBar.progress = position.toInt()
            tpBaseMediaTimeline.updateTime(position, duration)
        }
    }

    /**
     * Setters are private, so the fields can be set only through the registration functions below.
     */
    class PlayerCallbacks {
        var seekCallback: ((Long) -> Unit)? = null
            private set
        var dotCallback: ((Int) -> Unit)? = null
            private set
        var playClickCallback: (() -> Unit)? = null
            private set
        var visibilityCallback: ((Int) -> Unit)? = null
            private set
        var fullScreenCallback: ((Boolean) -> Unit)? = null
            private set
        var swipeStartCallback: (() -> Unit)? = null
            private set
        var swipeEndCallback: (() -> Unit)? = null
            private set

        fun onFullScreenChange(action: (Boolean) -> Unit) {
            fullScreenCallback = action
        }

        fun onDotReached(action: (Int) -> Unit) {
            dotCallback = action
        }

        fun onSwipeStart(action: () -> Unit) {
            swipeStartCallback = action
        }

        fun onSwipeEnd(action: () -> Unit) {
            swipeEndCallback = action
        }

        fun onPlayClick(action: () -> Unit) {
            playClickCallback = action
        }

        fun onSeek(action: (Long) -> Unit) {
            seekCallback = action
        }

        fun onVisibilityChange(action: (Int) -> Unit) {
            visibilityCallback = action
        }
    }

    /**
     * Stays 0 until the first onProgressChanged2, so skip buttons before then pass 0 to
     * updateTime.
     */
    private var duration = 0L
    private var seeking = false

    /**
     * Index of the dot being approached, or -1 when none is marked.
     */
    private var highlightedDot = -1

    private class ProgressListener (
        private val binding: BizTpBaseLayoutPlayerControllerViewBinding,
        private val view: PlayerControllerView
    ) : SeekBar.OnSeekBarChangeListener {
        /**
         * A dot is marked when progress is within 500 before it and fires dotCallback once
         * progress is within 500 past it while still marked. For a dot at 10000, progress 9700
         * marks it and 10200 fires it. This check is skipped while seeking, so drags never fire
         * dots.
         */
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                binding.tpBaseMediaTimeline.updateTime(progress.toLong(), view.duration)
            }
            if (!view.seeking) {
                view.dots?.forEachIndexed { index: Int, i: Int ->
                    if (i > progress && i - progress < 500) {
                        if (index != view.highlightedDot) {
                            view.highlightedDot = index
                        }
                    } else
                        if (i < progress && progress - i < 500 && view.highlightedDot == index) {
                            view.highlightedDot = -1
                            view.callbacks?.dotCallback?.invoke(index)
                        }
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Auto-hide is paused for the whole drag and restarted in onStopTrackingTouch.
            view.seeking = true
            view.removeCallbacks(view.mHideAction)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            view.run {
                seeking = false
                // Only the final position is reported, once the finger lifts.
                callbacks?.seekCallback?.invoke(seekBar!!.progress.toLong())
                resetHideTimer()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(seekBar)
        }
    }
}
