/*
 * Shows a lesson's comparison content (a teaching video, a detail audio bubble and a titled list
 * of detail steps) that it gets through a ViewModel. onCreate binds the views, sets the intro
 * bubble text and the nav handlers, then builds the ViewModel over a remote source. It starts
 * collecting the ViewModel's state and event flows in bindViewModel before it asks to load the
 * selected lesson. Success states fill the views through showComparison. Error states, and any
 * exception during setup, show a toast. Pressing next pauses the video and asks the ViewModel for
 * a stop event, which the event collector turns into a launch of the pairs screen.
 */
package com.solvilix.biz.phoneme.comparison

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.phoneme.R
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.Comparison
import com.solvilix.biz.phoneme.widget.AudioBubbleView
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.NavBar
import com.solvilix.biz.phoneme.widget.StepsView
import com.solvilix.biz.phoneme.widget.TeachingVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.phoneme.PhonemeServiceProvider
import app.phoneme2.PhonemeState

/**
 * Comparison learning screen.
 *
 * Structure:
 * - ChatBubbleView with highlight text
 * - teaching video via [TeachingVideoView]
 * - audio_detail
 * - tv_detail_title + steps_detail
 */
class ComparisonLearningActivity : PhonemeBaseActivity() {

    // Views, init late in onCreate
    private lateinit var viewModel: ComparisonLearningViewModel
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var teachingVideo: TeachingVideoView
    private lateinit var audioDetail: AudioBubbleView
    private lateinit var tvDetailTitle: TextView
    private lateinit var stepsDetail: StepsView
    private lateinit var navBar: NavBar
    private lateinit var btnBack: ImageButton

    // data source; loading in onCreate runs only while this is null
    private var dataSource: ComparisonDataSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phoneme_activity_comparison_learning)

        // Initialize views
        chatBubble = requireViewById(R.id.chat_bubble_intro)
        // requireViewById throws IllegalArgumentException when the id is not in the inflated
        // layout; these calls sit outside the try block below, so such a failure is not turned
        // into a toast.
        teachingVideo = requireViewById(R.id.teaching_video)
        audioDetail = requireViewById(R.id.audio_detail)
        tvDetailTitle = requireViewById(R.id.tv_detail_title)
        stepsDetail = requireViewById(R.id.steps_detail)
        navBar = requireViewById(R.id.nav_bar)
        btnBack = requireViewById(R.id.btn_back)

        // Set default highlighted text
        chatBubble.setSegments(listOf(
            ChatBubbleView.Segment.Plain("再来看一遍我们"),
            ChatBubbleView.Segment.Highlight("外教示范"),
            ChatBubbleView.Segment.Plain("，仔细观察对比哟~")
        ))

        // Back button
        btnBack.setOnClickListener { onBtnBackClick(it) }

        // Nav bar
        navBar.setOnPrev { finish() }
        // viewModel is assigned inside the try block, so if setup threw first, the isInitialized
        // guard keeps a next press from throwing UninitializedPropertyAccessException; the video
        // is still paused.
        navBar.setOnNext {
            teachingVideo.pause()
            if (::viewModel.isInitialized) viewModel.onNext()
        }

        // Initialize data source and ViewModel, skipped if dataSource is already set
        if (dataSource == null) {
            try {
                // Any exception from building the service, source or ViewModel lands in the catch
                // below, and no load is requested.
                val service = PhonemeServiceProvider.createService(this)
                val source = ComparisonRemoteSource(service)
                val factory = ComparisonLearningViewModel.Factory(source)
                // ViewModelProvider returns the instance already held for this activity if one
                // exists (for example after recreation), and then the factory is not used;
                // loadComparison below still runs again.
                viewModel = ViewModelProvider(this, factory)[ComparisonLearningViewModel::class.java]
                bindViewModel()
                // A missing selection is passed on as an empty string rather than skipping the
                // load.
                val lessonId = PhonemeState.getSelectedId()
                viewModel.loadComparison(lessonId ?: "")
            } catch (e: Exception) {
                // Failures while setting up loading are shown to the user
                ToastHelper.showToast(this)
            }
        }
    }

    private fun bindViewModel() {
        // Both collectors run on the main thread and are tied to lifecycleScope, so they keep
        // collecting until the activity is destroyed, including while it is stopped.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // The Loading branch does nothing, so the views keep their layout defaults until a
            // Success or Error state arrives.
            viewModel.state.collect { state ->
                when (state) {
                    is ComparisonState.ComparisonLoading -> {
                    }
                    is ComparisonState.ComparisonSuccess -> showComparison(state.comparison)
                    is ComparisonState.ComparisonError -> ToastHelper.showToast(this@ComparisonLearningActivity)
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Events come from a channel, so each one is handled once; every next press that
            // produces PlaybackStopped starts one more pairs screen.
            viewModel.events.collect { event ->
                if (event == PlaybackState.PlaybackStopped) {
                    startActivity(ComparisonPairsActivity.createIntent(this@ComparisonLearningActivity))
                }
            }
        }
    }

    /**
     * Only the first video URL and the first audio URL are used; an empty video list leaves the
     * video view as it was.
     */
    private fun showComparison(comparison: Comparison) {
        // 播放外教发音样例视频
        if (comparison.videoUrls.isNotEmpty()) {
            teachingVideo.setVideoSource(comparison.videoUrls[0], null, 0)
        }

        // 播放外教详解音频
        if (comparison.audioUrls.isNotEmpty()) {
            audioDetail.showAudio(comparison.audioUrls[0], comparison.audioDuration.toInt(), false)
            audioDetail.visibility = View.VISIBLE
        } else {
            audioDetail.visibility = View.GONE
        }

        // 展示外教详解文本内容。
        if (comparison.detailContents.isNotEmpty()) {
            // The title and the steps are shown or hidden together, so the title never appears
            // without steps.
            tvDetailTitle.visibility = View.VISIBLE
            stepsDetail.visibility = View.VISIBLE
            stepsDetail.setSteps(comparison.detailContents)
        } else {
            tvDetailTitle.visibility = View.GONE
            stepsDetail.visibility = View.GONE
        }
    }

    override fun handleBackPress(): Boolean {
        // If the video view handles the back press itself, it returns true and the base class
        // handling is skipped.
        if (teachingVideo.handleBackPress()) return true
        return super.handleBackPress()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback whenever the screen leaves the foreground, not only when
        // next is pressed.
        teachingVideo.pause()
    }

    override fun onStart() {
        super.onStart()
        // Started and stopped in onStart/onStop, so each start call is paired with one stop call.
        TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        TimeTracker.stop()
    }

    /**
     * Navigates through goToOverview first, then reports the click to the SensorsData tracking
     * helper.
     */
    @SensorsDataInstrumented
    private fun onBtnBackClick(view: View) {
        goToOverview()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ComparisonLearningActivity::class.java)
        }
    }
}
