/*
 * Video player overlay that shows and auto-hides its control and speed panels, and turns gestures
 * on its gesture layer into brightness, volume, seek and play/pause actions. The player pushes
 * position and duration in through onProgressChanged2, which sizes the seek bar and gesture layer
 * and moves the timeline. The seeking flag is shared by the gesture callbacks, the seek bar
 * listener and the 30-step buttons, so player updates don't overwrite a position the user is
 * dragging. Events go out through the PlayerCallbacks built in setCallbacks, and speed picks go to
 * the setSpeedChangeCallBack lambda. The context must unwrap to an Activity, because construction
 * reads that activity's window and audio service.
 */
package com.solvilix.tp.base.media.video.cview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioManager
import android.os.SystemClock
import android.provider.Settings
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager

import com.solvilix.tools.media.widget.controller.GestureFrameLayout
import com.solvilix.tp.R
import com.solvilix.tp.base.ktx.hide
import com.solvilix.tp.base.ktx.show
import com.solvilix.tp.databinding.TpLayoutPlayerControllerViewBinding

import app.fullscreen.PlaybackListener
import video.speed.SpeedAdapter

class PlayerControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), PlaybackListener, GestureFrameLayout.OnGestureListener,
    GestureFrameLayout.OnLongPressListener {

    /* Configuration */
    private val maxBrightness = 100
    /**
     * onDoubleTap treats two calls within this many milliseconds as a double tap, and delays the
     * show/hide toggle by this plus 50 ms so a second tap can still cancel it.
     */
    private val doubleTapInterval = 200L

    /* Attrs */
    @LayoutRes
    private var layoutResId = -1
    private var showReadToPlay = false

    /* Lifecycle */
    private var window: Window? = null
    private var audioManager: AudioManager? = null
    /**
     * Starts true so the first hideControls call really hides; markShown and hideControls both
     * return early based on this flag.
     */
    private var isShown = true
    /**
     * Same units as seek bar progress; the back and forward buttons move by 30 * 1000 of them and
     * clamp to this value.
     */
    private var duration = 0L
    /**
     * True while the user drags through the gesture layer or the seek bar; onProgressChanged2
     * skips position updates and ProgressListener skips dot checks while it is set.
     */
    private var seeking = false

    private var binding: TpLayoutPlayerControllerViewBinding
    private val controlContainer: ViewGroup
    private val speedContainer: ViewGroup
    /**
     * Milliseconds that scheduleHide waits before running mHideAction.
     */
    private var hideDelay = 5000L
    /**
     * Positions stored by setupInteractiveScene; ProgressListener compares each one directly with
     * seek bar progress.
     */
    private var dots: IntArray? = null
    private var callbacks: PlayerCallbacks? = null

    /**
     * ProgressListener stores here the index of the dot the progress is closing in on, and -1 when
     * none is armed.
     */
    private var selectedSpeedIndex = -1
    /**
     * The position in this list is the index that onSpeedSelected receives.
     */
    private val speedAdapter = SpeedAdapter().apply {
        setSpeeds(listOf(0.5F, 0.75F, 1.0F, 1.25F, 1.5F, 2.0F, 3.0F))
    }
    /* 可被调起 */
    private var speedChangeCallback: ((Float) -> Unit)? = null
    private var lastTapTime = 0L
    val mContext = context

    /**
     * Kept in a field so setFullScreenState can detach it and attach it again around a
     * programmatic check change.
     */
    private val fullScreenListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            callbacks?.fullScreenListener?.invoke(isChecked)
        }

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.tp_PlayerControllerView).apply {
                layoutResId = getResourceId(R.styleable.tp_PlayerControllerView_tp_player_controller_layout, -1)

                showReadToPlay = getBoolean(R.styleable.tp_PlayerControllerView_tp_player_controller_showReadToPlay, false)
                recycle()
            }
        }

        // Inflated with this view as parent and attached, so the controller layout becomes this
        // view's child.
        binding = TpLayoutPlayerControllerViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        controlContainer = binding.tpBaseMediaControlContainer
        speedContainer = binding.tpBaseMediaSpeedControlContainer

        /* 自定义倍速 */
        speedAdapter.setSelectionListener(object : SpeedAdapter.OnSpeedSelectedListener {
            override fun onSpeedSelected(
                index: Int,
                speed: Float
            ) {
                // Marks the chosen speed, reports it, then swaps the speed panel back for the main
                // controls.
                speedAdapter.setSelectedIndex(index)
                speedChangeCallback?.invoke(speed)
                showMainControls()
            }
        })

        // initGestureControls runs last and throws when no Activity is found, so construction
        // fails in a context without one.
        bindListeners()
        initGestureControls()
    }
    /**
     * Unwraps ContextWrapper layers through baseContext until an Activity is found; returns null
     * for any other context.
     */
    private fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }
    /**
     * Posted by onDoubleTap after a first tap: hides when either panel is visible, otherwise shows
     * the controls.
     */
    private val mToggleAction = Runnable {
        if (controlContainer.visibility == View.VISIBLE || speedContainer.visibility == View.VISIBLE) {
            hideControls()
        } else {
            showControls()
        }
    }

    val mHideAction = Runnable {
        hideControls()
    }

    /**
     * Removing first makes repeated calls restart the 5 second countdown instead of queuing
     * several hides.
     */
    private fun scheduleHide() {
        removeCallbacks(mHideAction)
        postDelayed(mHideAction, hideDelay)
    }

    /**
     * Hides both panels without cancelling the timer or notifying visibilityListener; onStart and
     * hideControls build on it.
     */
    private fun hideControlViews() {
        isShown = false
        controlContainer.hide()
        speedContainer.hide()
    }

    private fun initGestureControls() {
        val curActivity = findActivity(mContext)
        if (curActivity == null) {
            throw RuntimeException("can not find window")
        }
        window = curActivity?.window
        // -1 means the window sets no brightness of its own, so the system setting is read
        // instead, on a 0 to 255 scale with 255 as the fallback.
        val curBrightness = window?.attributes?.screenBrightness ?: -1F
        val systemBrightness = if (curBrightness == -1F) {
            Settings.System.getInt(
                curActivity.contentResolver,
                Settings.System.SCREEN_BRIGHTNESS, 255) / 255f
        } else {
            curBrightness
        }
        val gestureControlRoot = binding.mediaGestureControlRoot
        gestureControlRoot.setBrightMax(maxBrightness)
        // Puts the 0 to 1 brightness on the gesture layer's 0 to 100 scale, e.g. a system value of
        // 128 gives 0.502 and 50.
        gestureControlRoot.setBrightness((systemBrightness * maxBrightness).toInt())

        audioManager = curActivity.getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager

        // Volume max falls back to 100 and the current volume to 0 when no AudioManager is
        // present.
        gestureControlRoot.setVolumeMax(audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 100)
        gestureControlRoot.setVolume(audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0)


        gestureControlRoot.setListener(this)
        gestureControlRoot.setIsLongPressEnabled(true)
        gestureControlRoot.setLongPressListener(this)
    }

    /**
     * Changes visibility only; isShown and the hide timer stay as they are.
     */
    private fun showMainControls() {
        controlContainer.visibility = View.VISIBLE
        speedContainer.visibility = View.GONE
    }

    private fun markShown() {
        // When the controls already count as shown, nothing changes, so an open speed panel stays
        // open.
        if (isShown) return
        isShown = true

        controlContainer.show()
        speedContainer.hide()
    }

    /* API */
    fun hideControls() {
        // Returns early when already hidden, so visibilityListener hears GONE once per hide.
        if (!isShown) return

        removeCallbacks(mHideAction)
        hideControlViews()
        callbacks?.visibilityListener?.invoke(View.GONE)
    }

    fun getControllerViewBinding(): TpLayoutPlayerControllerViewBinding {
        return binding
    }

    fun bindListeners() {
        binding.tpBaseMediaPlayerPlay.setOnClickListener {
            callbacks?.tapAction?.invoke()
            scheduleHide()
        }

        binding.tpBaseMediaSeekBar.setOnSeekBarChangeListener(ProgressListener(binding, this))

        binding.tpBaseMediaFullScreen.setOnCheckedChangeListener(fullScreenListener)

        // Steps back 30 * 1000 and never below 0, e.g. 12000 becomes 0; onSeekFinished then clears
        // seeking, reports the position and restarts the hide timer.
        binding.tpBaseMediaBack30.setOnClickListener l@{ v ->
            val newProgress = (binding.tpBaseMediaSeekBar.progress - (30 * 1000)).coerceAtLeast(0)
            binding.tpBaseMediaSeekBar.progress = newProgress
            binding.tpBaseMediaTimeline.updateProgress(
                newProgress.toLong(),
                duration
            )
            onSeekFinished(null, newProgress)
        }
        binding.tpBaseMediaForward30.setOnClickListener l@{ v ->
            val newProgress = (binding.tpBaseMediaSeekBar.progress + (30 * 1000)).coerceAtMost(duration.toInt())
            binding.tpBaseMediaSeekBar.progress = newProgress
            binding.tpBaseMediaTimeline.updateProgress(
                newProgress.toLong(),
                duration
            )
            onSeekFinished(null, newProgress)
        }

        binding.tpBaseMediaSpeedRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.tpBaseMediaSpeedRecyclerView.adapter = speedAdapter
    }

    fun applyDots() {
        // Does nothing until setupInteractiveScene has stored dots.
        binding.tpBaseMediaSeekBar.setDots(dots ?: return)
    }

    fun setCallbacks(callbacks: (PlayerCallbacks) -> Unit) {
        // Builds a new PlayerCallbacks and runs the lambda on it, replacing anything registered
        // earlier.
        this.callbacks = PlayerCallbacks().also(callbacks)
    }

    fun setFullScreenState(fullscreen: Boolean) {
        // Detaching first keeps the programmatic isChecked change from firing fullScreenListener.
        binding.tpBaseMediaFullScreen.setOnCheckedChangeListener(null)
        binding.tpBaseMediaFullScreen.isChecked = fullscreen
        binding.tpBaseMediaFullScreen.setOnCheckedChangeListener(fullScreenListener)
        // The speed panel is closed when leaving full screen.
        if (binding.tpBaseMediaSpeedControlContainer.visibility == View.VISIBLE && !fullscreen) {
            binding.tpBaseMediaSpeedControlContainer.hide()
        }

        binding.tpBaseMediaTimeline.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            if (fullscreen) context.resources.getDimension(R.dimen.tools_media_textsize14)
            else context.resources.getDimension(R.dimen.tools_media_textsize9))
    }

    fun setControlsVisible(visible: Boolean) {
        // Only the main container changes; isShown and the hide timer are untouched.
        binding.tpBaseMediaControlContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Leaves isShown and the hide timer as they are.
     */
    fun showSpeedControls() {
        controlContainer.visibility = View.GONE
        speedContainer.visibility = View.VISIBLE
    }

    fun showControls() {
        // VISIBLE is reported only on a hidden-to-shown change; the timer restarts on every call.
        if (!isShown) {
            /* 之前是隐藏的 现在是显示的 回调给页面 */
            callbacks?.visibilityListener?.invoke(View.VISIBLE)
        }
        markShown()
        scheduleHide()
    }

    /* Listeners */
    override fun onProgressChanged2(
        position: Long,
        duration: Long
    ) {
        // Duration is stored even while seeking, so the 30-step buttons clamp against the latest
        // value.
        this.duration = duration

        // Maxima are set only when they differ; the Long duration is truncated to Int.
        if (binding.mediaGestureControlRoot.positionMax.toLong() != duration) {
            binding.mediaGestureControlRoot.setPositionMax(duration.toInt())
        }

        if (binding.tpBaseMediaSeekBar.max.toLong() != duration) {
            binding.tpBaseMediaSeekBar.max = duration.toInt()
        }

        // During a drag the user's position wins over the player's.
        if (seeking) return

        binding.mediaGestureControlRoot.setPosition(position.toInt())
        binding.tpBaseMediaSeekBar.progress = position.toInt()

        /* Progress */
        binding.tpBaseMediaTimeline.updateProgress(
            position,
            duration
        )
    }

    override fun onStart() {
        // Hides the panels without cancelling the timer or notifying visibilityListener.
        hideControlViews()
    }

    override fun onPause() {
        // onPause checks the play button and onComplete unchecks it.
        binding.tpBaseMediaPlayerPlay.isChecked = true
    }

    override fun onComplete() {
        binding.tpBaseMediaPlayerPlay.isChecked = false
    }

    override fun onPrevious() {
        callbacks?.previousAction?.invoke()
    }

    override fun onNext() {
        callbacks?.nextAction?.invoke()
    }

    override fun onSingleTap(gestureControlLayout: GestureFrameLayout?) {
        // Only restarts the hide timer; toggling and play/pause are handled in onDoubleTap.
        scheduleHide()
    }

    override fun onDoubleTap(gestureControlLayout: GestureFrameLayout?) {
        // The gap between calls decides the action, e.g. calls at 1000 and 1150 ms are 150 apart,
        // so the pending toggle is cancelled and tapAction runs; a lone call posts the toggle for
        // 250 ms later.
        val now = SystemClock.elapsedRealtime()
        val previous = lastTapTime
        lastTapTime = now

        if (now - previous <= doubleTapInterval) {
            removeCallbacks(mToggleAction)
            callbacks?.tapAction?.invoke()
        } else {
            postDelayed(mToggleAction, doubleTapInterval + 50L)
        }
    }

    override fun onBrightnessChanged(
        gestureControlLayout: GestureFrameLayout?,
        value: Int,
        fromUser: Boolean
    ) {
        // Guards the division below against a zero or negative maximum.
        if (binding.mediaGestureControlRoot.brightMax <= 0) return

        // With brightMax 100, a value of 3 gives 0.03 and is raised to 0.05, and 60 gives 0.6; the
        // result is kept between 0.05 and 1.
        var brightness = value * 1F / binding.mediaGestureControlRoot.brightMax
        if (brightness <= 0.05F) {
            brightness = 0.05F
        } else if (brightness > 1F) {
            brightness = 1F
        }
        // The attributes object is assigned back to the window, and the method returns early when
        // there is no window.
        val attributes = window?.attributes?.also {
            it.screenBrightness = brightness
        } ?: return
        window?.attributes = attributes
    }

    override fun onVolumeChanged(
        gestureControlLayout: GestureFrameLayout?,
        value: Int,
        fromUser: Boolean
    ) {
        if (binding.mediaGestureControlRoot.volumeMax <= 0) return

        // Failures from setStreamVolume are swallowed, so the volume simply stays as it was.
        try {
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, value, 4)
        } catch (e: Exception) {
            // ignored
        }
    }

    override fun onBrightnessIdle(gestureControlLayout: GestureFrameLayout?, value: Int) {
    }

    override fun onSeekProgress(
        gestureControlLayout: GestureFrameLayout?,
        progress: Int,
        fromUser: Boolean
    ) {
        // Position changes set in code are ignored; only user drags show the controls and start
        // seeking.
        if (!fromUser) {
            return
        }

        showControls()
        seeking = true
        binding.tpBaseMediaSeekBar.progress = progress
        binding.tpBaseMediaTimeline.updateProgress(
            progress.toLong(),
            duration
        )
    }

    override fun onSeekFinished(
        gestureControlLayout: GestureFrameLayout?,
        seek: Int
    ) {
        // Ends the seek started by onSeekProgress and reports where it landed; the 30-step buttons
        // call this too, passing null.
        seeking = false
        callbacks?.seekListener?.invoke(seek.toLong())
        scheduleHide()
    }

    override fun onGestureIdle(gestureControlLayout: GestureFrameLayout?) {
    }

    override fun onLongPressStart(gestureControlLayout: GestureFrameLayout?, value: Int) {

    }

    /**
     * Holds at most one lambda per event; the setters are private, so only the on methods below
     * fill them, each replacing the previous one.
     */
    class PlayerCallbacks {
        var visibilityListener: ((Int) -> Unit)? = null
            private set
        var fullScreenListener: ((Boolean) -> Unit)? = null
            private set
        var tapAction: (() -> Unit)? = null
            private set
        var seekListener: ((Long) -> Unit)? = null
            private set
        var dotListener: ((Int) -> Unit)? = null
            private set
        var previousAction: (() -> Unit)? = null
            private set
        var nextAction: (() -> Unit)? = null
            private set

        fun onFullScreenChanged(action: (Boolean) -> Unit) {
            fullScreenListener = action
        }

        fun onDotReached(action: (Int) -> Unit) {
            dotListener = action
        }

        fun onPrevious(action: () -> Unit) {
            previousAction = action
        }

        fun onNext(action: () -> Unit) {
            nextAction = action
        }

        fun onTap(action: () -> Unit) {
            tapAction = action
        }

        fun onSeek(action: (Long) -> Unit) {
            seekListener = action
        }

        fun onVisibilityChanged(action: (Int) -> Unit) {
            visibilityListener = action
        }
    }

    private class ProgressListener(
        private val binding: TpLayoutPlayerControllerViewBinding,
        private val view: PlayerControllerView
    ) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(
            seekBar: SeekBar?,
            progress: Int,
            fromUser: Boolean
        ) {
            // Updates the timeline only for user drags; positions set in code already update it
            // through onProgressChanged2.
            if (fromUser) {
                binding.tpBaseMediaTimeline.updateProgress(
                    progress.toLong(),
                    view.duration
                )
            }

            /* 互动处理 */
            if (view.seeking) return
            // A dot less than 500 ahead is armed, and once progress passes it by less than 500
            // while still armed, dotListener fires and the arm resets. With dots [10000], progress
            // 9600 arms 0 and 10200 fires 0; a jump from 9000 to 10200 never arms it, and a dot
            // equal to progress does nothing.
            view.dots?.let {
                var i = 0
                it.forEach { d ->

                    if (d > progress) {
                        if (d - progress < 500 && i != view.selectedSpeedIndex) {
                            view.selectedSpeedIndex = i
                        }
                    }
                    if (d < progress) {
                        if (progress - d < 500 && view.selectedSpeedIndex == i) {
                            view.selectedSpeedIndex = -1
                            view.callbacks?.dotListener?.invoke(i)
                        }
                    }
                    i++
                }
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Cancels auto-hide so the controls stay visible while the thumb is held.
            view.seeking = true
            view.removeCallbacks(view.mHideAction)
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            view.seeking = false
            // Reports the final thumb position once, when the drag ends, then restarts the hide
            // timer.
            view.callbacks?.seekListener?.invoke(seekBar!!.progress.toLong())
            view.scheduleHide()
        }
    }

    fun setSpeedChangeCallBack(callback: (Float) -> Unit){
        this.speedChangeCallback = callback
    }

    /**
     * Only stores the array; applyDots must be called afterwards to pass it to the seek bar.
     */
    fun setupInteractiveScene(seconds: IntArray) {
        dots = seconds
    }
}
