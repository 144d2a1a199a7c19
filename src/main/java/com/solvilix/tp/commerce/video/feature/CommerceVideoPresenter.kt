/*
 * Drives a commerce video screen. onCreate wires the banner-tap and controls-visibility callbacks,
 * registers as the stage's playback listener and fetches content info, after which it fetches key
 * points for the media and the ad banner config. Every Rx chain runs on ioScheduler, delivers on
 * mainScheduler and joins one CompositeSubscription that onDestroy cancels. A banner tap pauses
 * playback and opens the product sheet, whose callback resumes playback and reloads the banner.
 * The furthest reported position and the latest banner config feed the tracking calls.
 */
package com.solvilix.tp.commerce.video.feature

import android.content.res.Configuration
import com.solvilix.tp.commerce.video.core.ControlBar
import com.solvilix.tp.commerce.video.core.PlayState
import com.solvilix.tp.commerce.video.core.PlaybackListener
import com.solvilix.tp.commerce.video.core.VideoStage
import com.solvilix.tp.commerce.video.core.services.ProgressStore
import com.solvilix.tp.commerce.video.data.AdBannerConfig
import com.solvilix.tp.commerce.video.data.CommonVideoInfo
import com.solvilix.tp.commerce.video.sheet.ProductSheetController
import com.solvilix.tp.commerce.video.tracking.VideoCourseTracking
import commerce.video.banner.AdBannerListener
import commerce.video.banner.VideoContentListener
import playback.AudioResource
import rx.Scheduler
import rx.subscriptions.CompositeSubscription
import video.repo.AdBannerSource
import video.repo.CommonVideoSource
import video.repo.KeyPointsSource

class CommerceVideoPresenter(
    private val resourceId: String,
    private val stage: VideoStage,
    private val controlBar: ControlBar,
    private val infoView: VideoContentListener,
    private val businessEntry: AdBannerListener,
    private val common: CommonVideoSource,
    private val detail: KeyPointsSource,
    private val businessConfig: AdBannerSource,
    private val sheet: ProductSheetController,
    private val tracker: VideoCourseTracking,
    private val progress: ProgressStore,
    private val isPad: Boolean,
    private val mediaItemFactory: (String?) -> AudioResource,
    private val ioScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : PlaybackListener {

    private var view: CommerceVideoView? = null
    /**
     * Largest position seen by onProgress; it never decreases, so seeking back from 60000 to 10000
     * keeps 60000.
     */
    private var maxPosition: Long = 0L
    private var videoId = ""
    private var videoTitle: String? = null
    /**
     * Latest banner config, null until the first fetch succeeds; its abtest fields go into
     * tracking and its isVisible drives isAdBannerHidden.
     */
    private var adBannerConfig: AdBannerConfig? = null
    private val subscriptions = CompositeSubscription()

    fun onCreate() {
        businessEntry.setOnClick(::handleEntryTap)
        controlBar.setOnControlsVisibilityChanged { visible ->
            view?.setControlsVisible(visible)
        }
        stage.addListener(this)
        loadData()
    }

    fun onDestroy() {
        // Cancels pending fetches, then clears both callbacks set in onCreate.
        subscriptions.unsubscribe()
        businessEntry.setOnClick(null)
        controlBar.setOnControlsVisibilityChanged(null)
    }

    fun onConfigurationChanged(config: Configuration) {
        stage.onConfigurationChanged(config)
        view?.refreshLayout()
    }

    fun onPause() {
        // Integer division truncates, so a furthest position of 95500 reports 95.
        tracker.trackVideoView(videoId, videoTitle, maxPosition / 1000)
        stage.saveProgress()
    }

    fun onSheetToggled(isShown: Boolean) {
        // Showing hides the banner and dismisses a presenting sheet; hiding restores the banner's
        // visibility from the stored config.
        if (isShown) {
            view?.setAdBannerHidden(true)
            if (sheet.isPresenting) {
                sheet.dismiss()
            }
            tracker.trackOrientationChange(videoId, videoTitle)
        } else {
            view?.setAdBannerHidden(isAdBannerHidden())
        }
    }

    /**
     * Invoked through the callback given to sheet.present; reloads the banner config without an
     * impression event and logs the panel close with the current ab fields.
     */
    private fun onResume() {
        view?.setPausedState(false, true)
        stage.resume()
        loadAdBanner(fireImpression = false)
        tracker.trackAdPanelClose(
            videoId = videoId,
            videoTitle = videoTitle,
            abExperimentId = adBannerConfig?.abtestId,
            abGroupId = adBannerConfig?.abGroup
        )
    }

    override fun onProgress(currentPosition: Long, duration: Long) {
        if (currentPosition > maxPosition) {
            maxPosition = currentPosition
        }
    }

    override fun onCompleted() {
        tracker.trackVideoFinished(videoId, videoTitle)
    }

    override fun onStateChanged(state: PlayState) {}

    fun getView() = view

    fun setView(view: CommerceVideoView?) {
        this.view = view
    }

    private fun handleEntryTap(redirectUrl: String) {
        tracker.trackAdEntryClick(
            videoId = videoId,
            videoTitle = videoTitle,
            abExperimentId = adBannerConfig?.abtestId,
            abGroupId = adBannerConfig?.abGroup
        )
        // Paired with stage.resume in onResume, which runs from the sheet's callback.
        stage.pauseAndRemember()
        view?.setPausedState(true, true)
        sheet.present(redirectUrl) { onResume() }
    }

    private fun loadAdBanner(fireImpression: Boolean) {
        subscriptions.add(businessConfig.fetch()
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                { config ->
                    adBannerConfig = config
                    businessEntry.bind(config)
                    view?.setAdBannerHidden(!config.isVisible)
                    view?.setAdBannerPosition(config.resolvedPosition)
                    // The impression fires only on the initial load from loadData, and only when
                    // the banner is visible; reloads after the sheet skip it.
                    if (fireImpression && config.isVisible) {
                        tracker.trackAdEntryImpression(
                            videoId = videoId,
                            videoTitle = videoTitle,
                            abExperimentId = config.abtestId,
                            abGroupId = config.abGroup
                        )
                    }
                },
                { }
            ))
    }

    /**
     * Errors from every fetch are ignored; if the content fetch fails, neither the media nor the
     * banner is loaded.
     */
    private fun loadData() {
        subscriptions.add(common.fetch(resourceId)
            .subscribeOn(ioScheduler)
            .observeOn(mainScheduler)
            .subscribe(
                { data ->
                    videoId = data.videoId.orEmpty()
                    videoTitle = data.videoTitle
                    infoView.bindContent(data.content ?: CommonVideoInfo.Content())
                    // Key points and media load only for a non-blank id; the banner still loads
                    // either way, in parallel with this fetch.
                    data.videoId?.takeIf { it.isNotBlank() }?.let { id ->
                        val subscription = detail.fetch(id)
                            .subscribeOn(ioScheduler)
                            .observeOn(mainScheduler)
                            .subscribe(
                                { keyPoints ->
                                    stage.setCoverUrl(keyPoints.waterMark)
                                    // Saved progress is looked up by resourceId, not by the
                                    // fetched video id; a positive value also seeks the view.
                                    val startAt = progress.load(resourceId)
                                    stage.load(mediaItemFactory(keyPoints.videoUrl), startAt)
                                    if (startAt > 0) {
                                        view?.seekTo(startAt)
                                    }
                                },
                                { }
                            )
                        subscriptions.add(subscription)
                    }
                    loadAdBanner(fireImpression = true)
                },
                { }
            ))
    }

    /**
     * True only when a config has loaded with isVisible false; before any config it returns false,
     * so the banner counts as shown.
     */
    fun isAdBannerHidden() = adBannerConfig?.isVisible == false
}
