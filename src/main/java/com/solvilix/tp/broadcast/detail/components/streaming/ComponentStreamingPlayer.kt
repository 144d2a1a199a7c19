/*
 * Shows a live broadcast's cover, a countdown before it starts and a video player once it streams,
 * switching the layout between waiting, loading, playing, retry and ended. bindViewModel stores
 * the view model, binds the countdown and picks a layout from the status. A STREAMING status
 * starts FLV playback, and the player delegate's callbacks then drive the later layout changes.
 * When the countdown finishes it sets the status to STREAMING and rebinds, so playback starts on
 * its own. In portrait the root height follows the video's aspect ratio; in fullscreen it fills
 * the parent, and portraitVideoWidth keeps the height to restore.
 */
package com.solvilix.tp.broadcast.detail.components.streaming

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.ViewGroup
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.FontUtils
import com.solvilix.tp.base.cview.BayTypefaceSpan
import com.solvilix.tp.base.ktx.inflate
import com.solvilix.tp.base.ktx.loadCovers
import com.solvilix.tp.base.ktx.loadCoversWithOptions
import com.solvilix.tp.base.ktx.setVisible
import com.solvilix.tp.base.ktx.spToPx
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.biz.broadcast.detail.components.streaming.VModelStreamingPlayer
import com.solvilix.tp.broadcast.sdk.streaming.delegate.BroadcastType
import com.solvilix.tp.broadcast.sdk.streaming.delegate.RenderMode
import com.solvilix.tp.broadcast.sdk.streaming.delegate.ScreenMode
import com.solvilix.tp.broadcast.sdk.streaming.delegate.StreamingPlayerDelegate
import com.solvilix.tp.databinding.TpComponentBroadcastStreamingPlayerBinding
import com.solvilix.tp.databinding.TpLayoutBroadcastStreamingControllerViewBinding
import com.solvilix.tp.databinding.TpLayoutBroadcastStreamingEndingViewBinding
import app.view.ViewContainer
import countdown.CountdownState
import countdownsource.CountdownSource
import app.fullscreen.FullscreenToggle
import app.broadcast.BroadcastLottieHelper
import logging.Logger
import app.res4.LayoutIds

class ComponentStreamingPlayer(
    context: Context,
    parent: ViewGroup,
    listener: StreamingPlayerListeners.() -> Unit
) : ViewContainer<VModelStreamingPlayer>(
    context,
    parent,
    layoutView = parent.inflate(LayoutIds.tp_component_broadcast_streaming_player)
) {

    /**
     * Built once by applying the constructor lambda; every listener is nullable and called with
     * ?., so unset ones are skipped.
     */
    private val listeners = StreamingPlayerListeners().apply(listener)

    private lateinit var fullScreenDelegate: FullscreenToggle
    private lateinit var playerDelegate: StreamingPlayerDelegate
    /**
     * Holds a pixel height, not a width: either the portrait height from the video ratio or the
     * measured height saved on entering fullscreen.
     */
    private var portraitVideoWidth = 0

    /**
     * 封面地址
     */
    private val coverUrls = mutableListOf<String>()

    /**
     * These lateinit bindings and delegates are set in initViews, and every other method relies on
     * that having run first.
     */
    private lateinit var viewBinding: TpComponentBroadcastStreamingPlayerBinding
    private lateinit var endingViewBinding: TpLayoutBroadcastStreamingEndingViewBinding
    private lateinit var controllerViewBinding: TpLayoutBroadcastStreamingControllerViewBinding
    private lateinit var countTimer: CountdownState

    override fun initViews() {
        viewBinding = TpComponentBroadcastStreamingPlayerBinding.bind(rootView)
        endingViewBinding = viewBinding.layoutStreamingEndingView
        controllerViewBinding = viewBinding.layoutStreamingControllerView
        setupChildComponents()
        // The delegate's callbacks map playback events onto layouts; a stream end also notifies
        // endedListener.
        playerDelegate = StreamingPlayerDelegate(
            context,
            onLoading = { showLoadingState() },
            onPlayStart = { showIdleState() },
            onStreamEnd = {
                showEndedState()
                listeners.endedListener?.invoke()
            },
            onResolutionChanged = { width, height -> adjustPortraitHeight(width, height) },
        ).apply {
            // A playback error shows the retry text over the cover.
            setErrorListener { showRetryState() }
            setVideoView(viewBinding.streamingVideoView)
            configure(ScreenMode.MODE_TOP_SPEED, RenderMode.ADJUST_RESOLUTION, 5)
        }
        // FullScreenListener casts this context to BizActivity, so the component must be built
        // with such an activity as its context.
        fullScreenDelegate = FullScreenListener(context)
    }

    override fun bindViews() {
        rootView.apply {
            viewBinding.streamingTvRetry.setOnClickListener {
                // Retry only acts once a view model is bound and still STREAMING; otherwise the
                // click does nothing. The cover and loading animation are shown again before play.
                if (::viewModel.isInitialized && viewModel.status == BroadcastStatus.STREAMING) {
                    showStreamingState()
                    playerDelegate.play(viewModel.streamingUrl, BroadcastType.PLAY_TYPE_FLV)
                }
            }
            // Toggling the checkbox is the UI path into fullscreen; handleBackPressed unchecks it
            // when it leaves fullscreen, so both stay in sync.
            controllerViewBinding.streamingCbFullscreen.setOnCheckedChangeListener { _, isChecked ->
                fullScreenDelegate.isFullscreen = isChecked
            }
        }
    }

    private fun setupChildComponents() {
        countTimer = CountdownState(context, viewBinding.streamingTimerViewRoot) {
            onFinished {
                // Mutates the bound view model and rebinds it, so the STREAMING branch of
                // bindViewModel starts playback; statusListener is told afterwards.
                viewModel.status = BroadcastStatus.STREAMING
                bindViewModel(viewModel)
                listeners.statusListener?.invoke(BroadcastStatus.STREAMING)
            }
        }
    }

    private lateinit var viewModel: VModelStreamingPlayer

    private fun bindCountTimer(viewModel: VModelStreamingPlayer) {
        countTimer.bind(CountdownSource.from(viewModel))
    }

    override fun bindViewModel(viewModel: VModelStreamingPlayer) {
        this.viewModel = viewModel
        bindCountTimer(viewModel)
        // Hidden on every bind until updateMemberCount supplies a value.
        controllerViewBinding.streamingTvMemberNum.setVisible(false)
        // Copied so showEndedState can reload the same covers later.
        coverUrls.clear()
        coverUrls.addAll(viewModel.coverUrls)
        viewBinding.streamingIvCover.loadCoversWithOptions(urls = coverUrls)
        // Any status other than STREAMING or INCOMING leaves the current layout as it is.
        when (viewModel.status) {
            BroadcastStatus.STREAMING -> showStreamingState().also {
                playerDelegate.play(viewModel.streamingUrl, BroadcastType.PLAY_TYPE_FLV)
            }
            BroadcastStatus.INCOMING -> showIncomingState()
            else -> null
        }
    }

    fun stopPlayback() {
        playerDelegate.release()
        countTimer.stop()
    }

    /**
     * Returns true when the back press was used to leave fullscreen, false to let the caller
     * handle it.
     */
    fun handleBackPressed(): Boolean {
        if (fullScreenDelegate.isFullscreen) {
            fullScreenDelegate.isFullscreen = false
            controllerViewBinding.streamingCbFullscreen.isChecked = false
            return true
        }
        return false
    }

    /**
     * 更新人数显示
     */
    fun updateMemberCount(count: Long) {
        controllerViewBinding.streamingTvMemberNum.setVisible(true)
        controllerViewBinding.streamingTvMemberNum.text = SpannableStringBuilder().apply {
            val startIndex = length
            // Shows baseAmount plus count. For example, with baseAmount 100 and count 23 it shows
            // "123", styled in Oswald at 16sp, followed by "人".
            append(viewModel.baseAmount.plus(count).toString())
            // startIndex is 0 because the builder starts empty. Both spans end at the current
            // length before "人" is appended, and INCLUSIVE_EXCLUSIVE keeps that later text out of
            // the spans.
            setSpan(
                BayTypefaceSpan((viewModel.baseAmount.plus(count).toString()), FontUtils.getFont(context, "Oswald-Medium.otf")),
                startIndex,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                AbsoluteSizeSpan(context.spToPx(16f)),
                startIndex,
                length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            append("人")
        }.let {
            // Wrapped in an immutable SpannedString before being set as the text.
            SpannedString(it)
        }
    }

    /**
     * 视频资源加载中
     */
    private fun showLoadingState() {
        // Hides the cover and shadow so the video surface shows while buffering, with controls and
        // the loading animation on.
        viewBinding.apply {
            streamingTvRetry.setVisible(false)
            streamingIvCover.setVisible(false)
            streamingViewShadow.setVisible(false)
            controllerViewBinding.streamingControllerView.setVisible(true)
            endingViewBinding.streamingViewEnding.setVisible(false)
            BroadcastLottieHelper.showLoading(streamingViewLoading)
        }
    }

    /**
     * 视频资源等待加载
     */
    private fun showIncomingState() {
        // Waiting before the broadcast starts: cover and shadow without controls or loading
        // animation.
        viewBinding.apply {
            streamingTvRetry.setVisible(false)
            streamingIvCover.setVisible(true)
            streamingViewShadow.setVisible(true)
            controllerViewBinding.streamingControllerView.setVisible(false)
            endingViewBinding.streamingViewEnding.setVisible(false)
            BroadcastLottieHelper.hideLoading(streamingViewLoading)
        }
    }

    /**
     * 准备播放，展示加载动画
     * 展示播放器控制区
     */
    private fun showStreamingState() {
        // Keeps the cover visible while the loading animation runs, until onLoading or onPlayStart
        // replaces it.
        viewBinding.apply {
            streamingTvRetry.setVisible(false)
            streamingIvCover.setVisible(true)
            streamingViewShadow.setVisible(true)
            controllerViewBinding.streamingControllerView.setVisible(true)
            endingViewBinding.streamingViewEnding.setVisible(false)
            BroadcastLottieHelper.showLoading(streamingViewLoading)
        }
    }

    /**
     * 播放加载失败
     * 展示播放失败提示文字
     */
    private fun showRetryState() {
        // The retry text is only visible in this state; every other state hides it.
        viewBinding.apply {
            streamingIvCover.setVisible(true)
            streamingViewShadow.setVisible(true)
            controllerViewBinding.streamingControllerView.setVisible(true)
            endingViewBinding.streamingViewEnding.setVisible(false)
            BroadcastLottieHelper.hideLoading(streamingViewLoading)
            streamingTvRetry.setVisible(true)
        }
    }

    /**
     * 播放结束
     * 展示结束视图
     */
    private fun showEndedState() {
        viewBinding.apply {
            streamingTvRetry.setVisible(false)
            streamingIvCover.setVisible(true)
            streamingViewShadow.setVisible(true)
            // Reloads the saved covers with loadCovers rather than the options variant used in
            // bindViewModel.
            streamingIvCover.loadCovers(urls = coverUrls)
            controllerViewBinding.streamingControllerView.setVisible(true)
            endingViewBinding.streamingViewEnding.setVisible(true)
            BroadcastLottieHelper.hideLoading(streamingViewLoading)
        }
    }

    /**
     * 进入播放状态
     * 隐藏文字与视频封面
     */
    private fun showIdleState() {
        viewBinding.apply {
            streamingTvRetry.setVisible(false)
            // Only this state clears the root background to transparent, and no other state sets
            // it back.
            root.setBackgroundColor(android.graphics.Color.TRANSPARENT)
            streamingIvCover.setVisible(false)
            streamingViewShadow.setVisible(false)
            controllerViewBinding.streamingControllerView.setVisible(true)
            endingViewBinding.streamingViewEnding.setVisible(false)
            BroadcastLottieHelper.hideLoading(streamingViewLoading)
        }
    }

    /**
     * 调整竖屏模式下的播放界面高度
     */
    private fun adjustPortraitHeight(videoWidth: Int, videoHeight: Int) {
        // Height is root width times videoHeight divided by videoWidth, in integer math. For
        // example, a 1080 px wide root with a 1920x1080 video gives 1080*1080/1920 = 607.
        portraitVideoWidth = rootView.width * videoHeight / videoWidth
        Logger.log("StreamingPlayer", "set portrait video width = $portraitVideoWidth")
        // In fullscreen the value is only stored; FullScreenListener applies it when fullscreen
        // ends.
        if (fullScreenDelegate.isFullscreen.not()) {
            rootView.layoutParams.height = portraitVideoWidth
            rootView.requestLayout()
        }
    }

    /**
     * An inner class, so it can reach rootView, listeners and portraitVideoWidth of the outer
     * component.
     */
    private inner class FullScreenListener(context: Context) : FullscreenToggle(context as BizActivity) {

        override fun onFullscreenChanged(isFullscreen: Boolean) {
            // The listener is notified before the root's layout params change.
            listeners.fullscreenListener?.invoke(isFullscreen)
            when (isFullscreen) {
                true -> {
                    // Saves the current measured height to restore on exit, replacing any height
                    // computed from the video ratio.
                    portraitVideoWidth = rootView.measuredHeight
                    rootView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                }
                // Restores the saved height when fullscreen ends.
                false -> rootView.layoutParams.height = portraitVideoWidth
            }
        }
    }
}
