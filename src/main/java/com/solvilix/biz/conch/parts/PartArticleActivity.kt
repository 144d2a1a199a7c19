/*
 * Shows one section as an article screen: it loads the section by id, runs a 13-second countdown
 * on the secondary question, then plays the main question's audio with captions, and after
 * playback opens a dialog that either moves on to the understanding screen or replays the audio. A
 * background slideshow with a looping zoom-and-pan animation is built from the main question's
 * images. Audio pauses and resumes as the whole app leaves and returns to the foreground. A popup
 * that falls due while the activity is not resumed is held in pendingPopup until onResume.
 */
package com.solvilix.biz.conch.parts

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.Section
import com.solvilix.biz.conch.common.BaseConchActivity
import com.solvilix.biz.conch.common.ConchSharedState
import com.solvilix.biz.conch.widget.ArticleQuestionWrapperView
import com.solvilix.biz.conch.widget.AudioBarView
import com.solvilix.biz.conch.widget.NavBarView
import com.solvilix.biz.conch.widget.UnderstandDialog
import kotlinx.coroutines.launch
import media.AudioPlayer
import res.LayoutIds
import app.res2.ViewIds
import services.ApiServiceHolder

class PartArticleActivity : BaseConchActivity() {

    companion object {
        /**
         * Null ids are left out of the intent so that onCreate's fallbacks apply, while sectionIds
         * and high are always written; JvmOverloads lets Java callers drop trailing defaults.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            courseId: String? = null,
            taskId: String? = null,
            sectionId: String? = null,
            sectionIds: List<String> = emptyList(),
            high: Boolean = false,
        ): Intent {
            return Intent(context, PartArticleActivity::class.java).apply {
                courseId?.let { putExtra("courseId", it) }
                taskId?.let { putExtra("taskId", it) }
                sectionId?.let { putExtra("sectionId", it) }
                // Copied into an ArrayList because putStringArrayListExtra accepts only that type;
                // an empty list is still stored as an empty extra.
                putStringArrayListExtra("sectionIds", ArrayList(sectionIds))
                putExtra("high", high)
            }
        }
    }

    private lateinit var navBar: NavBarView
    private lateinit var backgroundView: ImageView
    private lateinit var questionWrapper: ArticleQuestionWrapperView
    private lateinit var audioBar: AudioBarView

    private lateinit var courseId: String
    private lateinit var sectionId: String
    private lateinit var sectionIds: ArrayList<String>

    private var section: Section? = null

    // objectType == 2 → 主文音频, objectType == 3 → 第二题
    private var mainQuestion: Question? = null
    private var secondaryQuestion: Question? = null

    /**
     * Set by onPlaybackEnded when the activity is not resumed, and cleared by onResume before it
     * shows the deferred dialog, so the dialog appears once.
     */
    private var pendingPopup = false
    private var imageIndex = 0
    private var slideRunnable: Runnable? = null
    private var zoomAnimator: ValueAnimator? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private var imageUrls: List<String> = emptyList()
    /**
     * Also used as the zoom animator's duration, so one zoom-and-pan pass spans one slide
     * interval.
     */
    private val slideIntervalMs = 40_000L

    /**
     * Watches the process lifecycle, not this activity's, so these callbacks fire when the app as
     * a whole enters or leaves the foreground; they act only while the audio bar is visible, which
     * is during main-audio playback or a replay.
     */
    private val appLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (audioBar.visibility == View.VISIBLE) {
                val url = mainQuestion?.audioUrls?.firstOrNull()?.takeIf { it.isNotEmpty() }
                // If the player cannot resume this URL, playback restarts from the beginning with
                // the same end callback.
                if (url != null && !AudioPlayer.resumeIfPaused(url)) {
                    AudioPlayer.playUrl(url, false, { onPlaybackEnded() })
                }
            }
        }

        override fun onStop(owner: LifecycleOwner) {
            if (audioBar.visibility == View.VISIBLE) {
                AudioPlayer.pause()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.conch_activity_part_article)

        navBar = requireViewById(ViewIds.nav_bar)
        backgroundView = requireViewById(ViewIds.iv_bg)
        questionWrapper = requireViewById(ViewIds.question_wrapper)
        audioBar = requireViewById(ViewIds.audio_bar)

        // The intent extra wins, then the shared cached course id; if both are null the activity
        // finishes and onCreate returns before the observer is added or anything loads.
        courseId = intent.getStringExtra("courseId") ?: ConchSharedState.cachedCourseId ?: run { finish(); return }
        sectionId = intent.getStringExtra("sectionId") ?: run { finish(); return }
        // A missing list becomes empty and is passed on unchanged to the understanding screen.
        sectionIds = intent.getStringArrayListExtra("sectionIds") ?: ArrayList()

        navBar.setTitle("")
        navBar.setOnBackClick { finish() }

        // Paired with the removeObserver call in onDestroy; without that removal the process-wide
        // lifecycle would keep a reference to this destroyed activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycleObserver)
        loadSection()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the pending slide callback and cancels the animator so neither touches the view
        // after destroy, then resets the player that this screen drove.
        stopSlideshow()
        ProcessLifecycleOwner.get().lifecycle.removeObserver(appLifecycleObserver)
        AudioPlayer.reset()
    }

    override fun onPause() {
        super.onPause()
        // The answer countdown is paused and resumed together with the activity.
        questionWrapper.pauseCountdown()
    }

    override fun onResume() {
        super.onResume()
        questionWrapper.resumeCountdown()
        if (pendingPopup) {
            pendingPopup = false
            showNextPopup()
        }
    }

    private fun loadSection() {
        // Runs in lifecycleScope, so the request is cancelled on destroy; a failure is only logged
        // and the screen stays without content.
        lifecycleScope.launch {
            try {
                applySection(ApiServiceHolder.taskApiService(this@PartArticleActivity).fetchSection(sectionId))
            } catch (e: Throwable) {
                Log.w("PartArticle", "loadSection failed id=$sectionId", e)
            }
        }
    }

    private fun applySection(section: Section) {
        this.section = section
        // find takes the first match for each type; if either one is absent, renderQuestion
        // returns early and neither the countdown nor the audio starts.
        mainQuestion = section.questions.find { it.objectType == 2 }
        secondaryQuestion = section.questions.find { it.objectType == 3 }
        renderQuestion()
    }

    private fun renderQuestion() {
        val main = mainQuestion ?: return
        val secondary = secondaryQuestion ?: return

        // Nested imgUrlsList entries come first, then imgUrls; empty strings are dropped and
        // duplicates keep their first position, e.g. [[a,b],[b]] plus [c,""] gives [a,b,c].
        startSlideshow(buildList {
            addAll(main.imgUrlsList?.flatten() ?: emptyList())
            addAll(main.imgUrls ?: emptyList())
        }.filter { it.isNotEmpty() }.distinct())

        // 1. 答题倒计时
        questionWrapper.startCountdown(
            stem = secondary.stem ?: "",
            choices = secondary.choices ?: emptyList(),
            seconds = 13,
        ) {
            // 2. 播放主文音频（objectType==2）
            playQuestionAudio()
        }
    }

    private fun playQuestionAudio() {
        val question = mainQuestion ?: return
        // A missing or empty list yields "", which takes the no-audio branch below.
        val audioUrl = question.audioUrls?.firstOrNull() ?: ""

        // 3. 显示音频条（含字幕）
        audioBar.visibility = View.VISIBLE
        audioBar.bindAudio(
            url = audioUrl,
            durationMs = ((question.duration ?: 0.0) * 1000).toInt(),
        ) {
            onPlaybackEnded()
        }
        audioBar.setCaptionVisible(true)
        audioBar.bindCaptions(question.captionUrls ?: emptyList())

        // 没有音频 URL 时直接进入后续弹框
        if (audioUrl.isEmpty()) {
            Log.w("PartArticle", "audioUrls is empty for section=$sectionId, skip play and show next popup")
            onPlaybackEnded()
            return
        }

        AudioPlayer.playUrl(audioUrl, false, { onPlaybackEnded() })
    }

    private fun onPlaybackEnded() {
        audioBar.visibility = View.GONE // 隐藏音频
        // If the app was sent to the background during playback, the dialog is deferred instead of
        // being shown over a stopped activity.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            showNextPopup()
        } else {
            pendingPopup = true
        }
    }

    private fun showNextPopup() {
        UnderstandDialog(this).apply {
            setUnderstandAction {
                val section = section ?: return@setUnderstandAction
                startActivity(
                    PartArticleUnderstandActivity.newIntent(
                        this@PartArticleActivity,
                        courseId,
                        null,
                        section.id,
                        sectionIds,
                    ),
                )
                // Finishing here means that going back from the understanding screen does not
                // return to this article.
                finish()
            }
            setNotUnderstandAction {
                // 5. 重播音频
                audioBar.visibility = View.VISIBLE
                // Each replay again ends in onPlaybackEnded, so the dialog comes back after every
                // replay.
                mainQuestion?.audioUrls?.firstOrNull()?.let { audioUrl ->
                    AudioPlayer.playUrl(audioUrl, false, { onPlaybackEnded() })
                }
            }
        }.show()
    }

    private fun startSlideshow(urls: List<String>) {
        // Clears any earlier timer and animation before the list is replaced, so two slideshows
        // never run at once.
        stopSlideshow()
        imageUrls = urls
        if (urls.isEmpty()) {
            return
        }

        imageIndex = 0
        Glide.with(this).load(urls[0]).into(backgroundView)
        startZoomAnimation()

        // A single image gets only the zoom animation and no slide timer.
        if (urls.size <= 1) {
            return
        }

        slideRunnable = object : Runnable {
            override fun run() {
                // The index wraps around, e.g. with three images it goes 0, 1, 2, 0.
                imageIndex = (imageIndex + 1) % imageUrls.size
                val nextUrl = imageUrls.getOrNull(imageIndex) ?: return
                Glide.with(this@PartArticleActivity).load(nextUrl).into(backgroundView)
                // Reposts itself, so the slide changes every 40 s until stopSlideshow removes the
                // callback.
                mainHandler.postDelayed(this, slideIntervalMs)
            }
        }
        mainHandler.postDelayed(slideRunnable!!, slideIntervalMs)
    }

    private fun startZoomAnimation() {
        zoomAnimator?.cancel()
        // Pans left by 5% of the screen width, e.g. -54 px on a 1080 px wide screen.
        val panStepPx = resources.displayMetrics.widthPixels * -0.05f
        // Over one interval the image scales linearly from 1 to 1.2 while it pans; on RESTART it
        // jumps back to the starting values.
        val animator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f),
            PropertyValuesHolder.ofFloat("translationX", 0f, panStepPx),
        ).apply {
            duration = slideIntervalMs
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            // The animator produces values but is not bound to the view, so each frame is copied
            // onto it by hand.
            addUpdateListener { applyZoomFrame(it) }
        }
        zoomAnimator = animator
        animator.start()
    }

    private fun applyZoomFrame(animator: ValueAnimator) {
        // The keys must match the PropertyValuesHolder names in startZoomAnimation, or
        // getAnimatedValue returns null and the cast fails.
        backgroundView.scaleX = animator.getAnimatedValue("scaleX") as Float
        backgroundView.scaleY = animator.getAnimatedValue("scaleY") as Float
        backgroundView.translationX = animator.getAnimatedValue("translationX") as Float
    }

    private fun stopSlideshow() {
        slideRunnable?.let { mainHandler.removeCallbacks(it) }
        slideRunnable = null
        zoomAnimator?.cancel()
        zoomAnimator = null
        // The guard lets this run before the views are bound; the reset clears the last zoom frame
        // so the next image starts unscaled.
        if (::backgroundView.isInitialized) {
            backgroundView.scaleX = 1f
            backgroundView.scaleY = 1f
            backgroundView.translationX = 0f
        }
    }
}
