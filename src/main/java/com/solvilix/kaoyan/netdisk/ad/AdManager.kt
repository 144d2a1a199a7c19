/*
 * Shows a rotating banner of ads fetched from the netdisk API inside a bound container view, and
 * reports each impression, click and close. bind attaches the views and click listeners, and start
 * fetches the list once. start then shows the current ad and, when there are two or more, posts a
 * runnable on the main handler that advances the index and reschedules itself every ten seconds.
 * The started, paused, suppressed and closed flags decide whether anything is shown or rotated.
 * release stops rotation and cancels any pending network calls.
 */
package com.solvilix.kaoyan.netdisk.ad

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.JsonElement
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.kaoyan.R
import com.solvilix.kaoyan.netdisk.KaoyanBaiduVideoTracker
import com.solvilix.kaoyan.netdisk.api.NetDiskApi
import com.solvilix.kaoyan.netdisk.api.NetDiskApiClient
import rx.Subscription
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler
import kotlin.math.min

class AdManager(context: Context, netDiskApiService: NetDiskApiClient) {

    companion object {
        private const val ROTATION_INTERVAL_MS = 10_000L
    }

    private val context: Context = context
    private val netDiskApiService: NetDiskApiClient = netDiskApiService
    private val requestManager: RequestManager = Glide.with(context)
    /**
     * Rotation runnables and the width check are posted to this main-looper handler, so they run
     * on the UI thread.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private var ads: List<NetDiskApi.AdItem> = emptyList()
    /**
     * Index into ads of the ad on screen. It resets to 0 when a new list arrives and wraps by
     * modulo in rotateAd.
     */
    private var currentIndex = 0
    private var started = false
    private var paused = false
    private var suppressed = false
    private var closed = false
    /**
     * Set only by a successful response, even an empty one, so later starts reuse the cached list.
     * After an error it stays false, and the next start after stop tries again.
     */
    private var adsFetched = false

    /**
     * The pending runnable is kept so that removeCallbacks can cancel exactly this one.
     */
    private var rotationTask: Runnable? = null
    private var adsSubscription: Subscription? = null
    private var adClickSubscription: Subscription? = null
    private var closeSubscription: Subscription? = null

    private var containerLayout: View? = null
    private var adImageView: ImageView? = null
    private var closeImageView: ImageView? = null

    fun bind(containerLayout: View, adImageView: ImageView, closeImageView: ImageView) {
        this.containerLayout = containerLayout
        this.adImageView = adImageView
        this.closeImageView = closeImageView
        adImageView.setOnClickListener { view: View -> handleAdImageClick(view) }
        closeImageView.setOnClickListener { view: View -> handleCloseButtonClick(view) }
        // Deferred to a later main-thread message so the width is read after the current message
        // finishes, when the view may have been laid out.
        mainHandler.post { adjustAdImageWidth(adImageView) }
    }

    fun start() {
        // Repeat starts do nothing, so a closed banner stays hidden until stop and start run
        // again.
        if (started) {
            return
        }
        started = true
        paused = false
        closed = false
        if (!adsFetched) {
            fetchAds()
        } else if (ads.isNotEmpty()) {
            showCurrentAd()
            restartRotationIfMultiple()
        }
    }

    fun stop() {
        started = false
        paused = false
        stopRotationTask()
        // ads and currentIndex are kept, so the next start shows the same ad again.
        hideContainer()
    }

    fun pause() {
        paused = true
        stopRotationTask()
    }

    fun resume() {
        // Only rotation is restarted because pause never hid the container.
        if (!started || closed) {
            return
        }
        paused = false
        restartRotationIfMultiple()
    }

    fun setSuppressed(suppressed: Boolean) {
        this.suppressed = suppressed
        if (suppressed) {
            hideContainer()
            stopRotationTask()
        } else if (started && !paused && !closed && ads.isNotEmpty()) {
            showContainer()
            restartRotationIfMultiple()
        }
    }

    fun release() {
        stop()
        if (adsSubscription != null) {
            adsSubscription!!.unsubscribe()
        }
        if (adClickSubscription != null) {
            adClickSubscription!!.unsubscribe()
        }
        if (closeSubscription != null) {
            closeSubscription!!.unsubscribe()
        }
        adsSubscription = null
        adClickSubscription = null
        closeSubscription = null
    }

    private fun fetchAds() {
        if (adsFetched) {
            return
        }
        // Cancels any request still running, so only one response callback can update the list.
        if (adsSubscription != null) {
            adsSubscription!!.unsubscribe()
        }
        adsSubscription = netDiskApiService.getAds()
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ response: NetDiskApi.AdListResponse ->
                adsFetched = true
                val objects = response.objects
                // A null or empty list hides the banner. Because adsFetched is already true, no
                // refetch happens.
                if (objects == null || objects.isEmpty()) {
                    hideContainer()
                    return@subscribe
                }
                ads = objects
                currentIndex = 0
                showCurrentAd()
                restartRotationIfMultiple()
            }, { _: Throwable? ->
                hideContainer()
            })
    }

    private fun showCurrentAd() {
        // While suppressed or closed, nothing is loaded and no impression is reported.
        if (ads.isEmpty() || suppressed || closed) {
            return
        }

        val item = ads[currentIndex]
        val imageUrl = pickImageUrl(item)
        // Without a bound image view the container is still shown and the impression still
        // counted.
        if (adImageView != null) {
            requestManager.load(imageUrl)
                .centerCrop()
                .into(adImageView!!)
        }
        showContainer()
        reportAdImpression(item)
    }

    private fun scheduleRotation() {
        // Cancelling first keeps at most one rotation runnable pending.
        stopRotationTask()
        if (paused || suppressed || closed || ads.isEmpty()) {
            return
        }
        rotationTask = Runnable { rotateAd() }
        mainHandler.postDelayed(rotationTask!!, ROTATION_INTERVAL_MS)
    }

    private fun rotateAd() {
        // Rotation stops here without rescheduling. resume or setSuppressed(false) starts it
        // again.
        if (paused || suppressed || closed) {
            return
        }
        // With 3 ads the index steps 0, 1, 2, 0.
        currentIndex = (currentIndex + 1) % ads.size
        showCurrentAd()
        scheduleRotation()
    }

    private fun restartRotationIfMultiple() {
        // A single ad stays on screen, and no runnable is posted.
        if (ads.size <= 1) {
            return
        }
        scheduleRotation()
    }

    private fun stopRotationTask() {
        if (rotationTask != null) {
            mainHandler.removeCallbacks(rotationTask!!)
        }
        rotationTask = null
    }

    // On tablets the ad image is capped to a fixed maximum width.
    private fun adjustAdImageWidth(adImageView: ImageView) {
        if (!isTablet()) {
            return
        }
        val currentWidth = adImageView.width
        val maxWidth =
            context.resources.getDimensionPixelSize(R.dimen.width280)
        // Images already narrower than the limit are left unchanged.
        if (currentWidth > maxWidth) {
            adImageView.layoutParams.width = maxWidth
            adImageView.parent.requestLayout()
        }
    }

    // A screen whose shorter side is at least 600dp counts as a tablet.
    private fun isTablet(): Boolean {
        val density = context.resources.displayMetrics.density
        val screenWidth = context.resources.displayMetrics.widthPixels / density
        val screenHeight = context.resources.displayMetrics.heightPixels / density
        // A 1200x1920 px screen at density 2.0 is 600x960 dp. The shorter side is 600, so it
        // counts as a tablet.
        return min(screenWidth, screenHeight) >= 600
    }

    private fun pickImageUrl(item: NetDiskApi.AdItem): String {
        return if (isTablet()) {
            // Tablets prefer the pad image and fall back to the phone image. Phones do the
            // reverse, and if both are null the result is an empty string.
            if (item.padImageUrl != null) item.padImageUrl!! else (if (item.phoneImageUrl != null) item.phoneImageUrl!! else "")
        } else {
            if (item.phoneImageUrl != null) item.phoneImageUrl!! else (if (item.padImageUrl != null) item.padImageUrl!! else "")
        }
    }

    private fun reportAdImpression(item: NetDiskApi.AdItem) {
        // Uses the same choice as showCurrentAd, so the reported URL matches the image shown.
        val imageUrl = pickImageUrl(item)
        KaoyanBaiduVideoTracker.trackAdView(
            item.title,
            imageUrl,
            item.link
        )
    }

    private fun handleAdImageClick(view: View) {
        // Before any ads arrive the list is empty, so the ad is skipped but the click is still
        // tracked.
        if (currentIndex < ads.size) {
            val item = ads[currentIndex]
            handleAdClick(item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleCloseButtonClick(view: View) {
        if (currentIndex < ads.size) {
            val item = ads[currentIndex]
            handleCloseClick(item)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleAdClick(item: NetDiskApi.AdItem) {
        val imageUrl = pickImageUrl(item)
        // An empty last argument marks a normal click, and handleCloseClick passes "close"
        // instead.
        KaoyanBaiduVideoTracker.trackAdClick(
            item.title,
            imageUrl,
            item.link,
            ""
        )
        if (adClickSubscription != null) {
            adClickSubscription!!.unsubscribe()
        }
        // Any earlier visit call still running is cancelled, and the result is ignored both on
        // success and on failure.
        adClickSubscription = netDiskApiService.visitAd(item.id)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ _: JsonElement? ->
                // noop
            }, { _: Throwable? ->
                // noop
            })
        // The web page opens at once, without waiting for visitAd to finish.
        context.startActivity(
            WebIntentBuilder(context)
                .url(item.link)
                .webViewListener(DefaultWebViewListener::class.java)
                .build()
        )
    }

    private fun handleCloseClick(item: NetDiskApi.AdItem) {
        val imageUrl = pickImageUrl(item)
        KaoyanBaiduVideoTracker.trackAdClick(
            item.title,
            imageUrl,
            item.link,
            "close"
        )
        if (closeSubscription != null) {
            closeSubscription!!.unsubscribe()
        }
        closeSubscription = netDiskApiService.closeAd(item.id)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ _: JsonElement? ->
                // noop
            }, { _: Throwable? ->
                // noop
            })
        // closed blocks showContainer, showCurrentAd and rotation, and only start clears it again.
        closed = true
        hideContainer()
        stopRotationTask()
    }

    private fun showContainer() {
        if (!suppressed && !closed && containerLayout != null) {
            containerLayout!!.setVisibility(View.VISIBLE)
        }
    }

    private fun hideContainer() {
        if (containerLayout != null) {
            // Hides the container whatever the flags are, and GONE removes it from the layout.
            containerLayout!!.setVisibility(View.GONE)
        }
    }
}
