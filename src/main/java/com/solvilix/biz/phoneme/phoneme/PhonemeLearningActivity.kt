/*
 * Shows the learning page for one phoneme, whose id arrives as an Intent extra written by
 * newIntent. onCreate binds the views, builds a repository and view model, starts collecting its
 * state and navigation flows, then asks it to load. Each Success state is drawn by renderLearning,
 * which shows or hides each section depending on whether its data is empty. The teaching video is
 * paused on the next button and in onPause, may consume back presses first, and TimeTracker runs
 * from onStart to onStop.
 */
package com.solvilix.biz.phoneme.phoneme

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import app.phoneme.PhonemeServiceProvider

import com.solvilix.kaoyan.R

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.ImageLoader
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.widget.LoadingOverlay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhonemeLearningActivity : PhonemeBaseActivity() {

    private lateinit var viewModel: PhonemeLearningViewModel

    /**
     * Empty rather than null: a missing extra becomes "" here and is still passed to loadLearning.
     */
    private var phonemeId: String = ""

    // The view model is only set up while this is null
    private var snapshot: PhonemeLearningRepository? = null

    private lateinit var chatBubble: com.solvilix.biz.phoneme.widget.ChatBubbleView
    private lateinit var teachingVideo: com.solvilix.biz.phoneme.widget.TeachingVideoView

    private lateinit var audioDetail: com.solvilix.biz.phoneme.widget.AudioBubbleView
    private lateinit var ivDetailImage: ImageView
    private lateinit var tvDetailTitle: TextView
    private lateinit var stepsDetail: com.solvilix.biz.phoneme.widget.StepsView

    private lateinit var audioTip: com.solvilix.biz.phoneme.widget.AudioBubbleView
    private lateinit var tvTipTitle: TextView
    private lateinit var tvTipContent: TextView

    private lateinit var audioNote: com.solvilix.biz.phoneme.widget.AudioBubbleView
    private lateinit var tvNoteTitle: TextView
    private lateinit var tvNoteContent: TextView

    private lateinit var navBar: com.solvilix.biz.phoneme.widget.NavBar

    private lateinit var btnBack: android.widget.ImageButton

    companion object {
        /**
         * The extra key must stay identical to the one read in onCreate, or phonemeId silently
         * becomes empty.
         */
        @JvmStatic
        fun newIntent(context: android.content.Context, phonemeId: String): android.content.Intent {
            return android.content.Intent(context, PhonemeLearningActivity::class.java).apply {
                putExtra("extra_phoneme_id", phonemeId)
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phoneme_activity_phoneme_learning)

        // orEmpty turns a missing extra into "", so later code never sees null.
        phonemeId = intent.getStringExtra("extra_phoneme_id").orEmpty()

        // requireViewById throws if the layout lacks an id, so every lateinit view is set before
        // any listener or render can touch it.
        chatBubble = requireViewById(R.id.chat_bubble_intro)
        teachingVideo = requireViewById(R.id.teaching_video)

        audioDetail = requireViewById(R.id.audio_detail)
        ivDetailImage = requireViewById(R.id.iv_detail_image)
        tvDetailTitle = requireViewById(R.id.tv_detail_title)
        stepsDetail = requireViewById(R.id.steps_detail)

        audioTip = requireViewById(R.id.audio_tip)
        tvTipTitle = requireViewById(R.id.tv_tip_title)
        tvTipContent = requireViewById(R.id.tv_tip_content)

        audioNote = requireViewById(R.id.audio_note)
        tvNoteTitle = requireViewById(R.id.tv_note_title)
        tvNoteContent = requireViewById(R.id.tv_note_content)

        navBar = requireViewById(R.id.nav_bar)

        btnBack = requireViewById(R.id.btn_back)

        // Intro text is built from Plain and Highlight segments in display order; the middle
        // segment is the highlighted one.
        chatBubble.setSegments(listOf(
            com.solvilix.biz.phoneme.widget.ChatBubbleView.Segment.Plain("请我们的"),
            com.solvilix.biz.phoneme.widget.ChatBubbleView.Segment.Highlight("外教示范"),
            com.solvilix.biz.phoneme.widget.ChatBubbleView.Segment.Plain("一下")
        ))

        btnBack.setOnClickListener {
            // Routed through the dispatcher rather than finish(), so the back handling below,
            // including the video's chance to consume it, still applies.
            onBackPressedDispatcher.onBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        navBar.setOnPrev {
            finish()
        }
        navBar.setOnNext {
            // The video is paused before onNext so it does not keep playing when the view model
            // navigates to practice.
            teachingVideo.pause()
            viewModel.onNext()
        }

        if (snapshot == null) {
            // Any exception from creating the service, the view model or the first load ends in a
            // toast and finish().
            try {
                val apiService = com.solvilix.biz.phoneme.phoneme.PhonemeLearningRepositoryImpl(
                    PhonemeServiceProvider.createService(this)
                )
                // ViewModelProvider hands back the same view model when the activity is recreated,
                // but loadLearning below is still called on every onCreate.
                viewModel = ViewModelProvider(this, PhonemeLearningViewModel.Factory(apiService))
                    .get(PhonemeLearningViewModel::class.java)
                // Bound before loadLearning: with Main.immediate the collectors subscribe at once
                // on the main thread, so they are already listening when loading begins.
                bindViewModel()
                viewModel.loadLearning(phonemeId)
            } catch (_: Exception) {
                ToastHelper.showToast(this)
                finish()
            }
        }
    }

    private fun bindViewModel() {
        // Collection lives in lifecycleScope, so it lasts until the activity is destroyed,
        // including while stopped.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { state ->
                when (state) {
                    is LearningState.Loading -> LoadingOverlay.showOverlay(this@PhonemeLearningActivity)
                    is LearningState.Success -> {
                        // The overlay is hidden on Success, on Error and on any other state, so
                        // only Loading leaves it visible.
                        LoadingOverlay.hideOverlay(this@PhonemeLearningActivity)
                        renderLearning(state.learning)
                    }
                    is LearningState.Error -> {
                        LoadingOverlay.hideOverlay(this@PhonemeLearningActivity)
                        ToastHelper.showToast(this@PhonemeLearningActivity)
                    }
                    else -> LoadingOverlay.hideOverlay(this@PhonemeLearningActivity)
                }
            }
        }

        lifecycleScope.launch(Dispatchers.Main.immediate) {
            // Only GoPhonemePractice acts; other routes are ignored. Practice is started on top,
            // so this activity stays in the back stack.
            viewModel.navigation.collect { route ->
                when (route) {
                    is PracticeNavigation.GoPhonemePractice -> {
                        startActivity(PhonemePracticeActivity.createIntent(this@PhonemeLearningActivity, route.phonemeId))
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Only the first URL of each list is used. Every optional section has an explicit GONE branch,
     * so a later render with less data hides views that an earlier render showed.
     */
    private fun renderLearning(learning: com.solvilix.biz.phoneme.data.model.PhonemeLearning) {
        // With no video URL, the player keeps whatever source it already had; its visibility is
        // not changed.
        if (learning.videoUrls.isNotEmpty()) {
            teachingVideo.setVideoSource(learning.videoUrls[0], null, 0)
        }

        if (learning.detailAudioUrls.isNotEmpty()) {
            // This is the only showAudio call that passes a third argument; the tip and note calls
            // below rely on the widget's default.
            audioDetail.showAudio(learning.detailAudioUrls[0], learning.detailAudioDuration.toInt(), false)
            audioDetail.visibility = View.VISIBLE
        } else {
            audioDetail.visibility = View.GONE
        }

        if (learning.detailImageUrls.isNotEmpty()) {
            ivDetailImage.visibility = View.VISIBLE
            ImageLoader.loadImageNoPlaceholder(ivDetailImage, learning.detailImageUrls[0])
        } else {
            ivDetailImage.visibility = View.GONE
        }

        // The detail title's visibility follows the steps list, not the detail image or audio.
        if (learning.detailContents.isNotEmpty()) {
            tvDetailTitle.visibility = View.VISIBLE
            stepsDetail.visibility = View.VISIBLE
            stepsDetail.setSteps(learning.detailContents)
        } else {
            tvDetailTitle.visibility = View.GONE
            stepsDetail.visibility = View.GONE
        }

        if (learning.tipAudioUrls.isNotEmpty()) {
            audioTip.showAudio(learning.tipAudioUrls[0], learning.tipAudioDuration.toInt())
            audioTip.visibility = View.VISIBLE
        } else {
            audioTip.visibility = View.GONE
        }

        // Tip title and content are shown or hidden together, keyed on the tip text alone; the tip
        // audio above is decided separately.
        if (learning.tipContent.isNotEmpty()) {
            tvTipTitle.visibility = View.VISIBLE
            tvTipContent.visibility = View.VISIBLE
            tvTipContent.text = learning.tipContent
        } else {
            tvTipTitle.visibility = View.GONE
            tvTipContent.visibility = View.GONE
        }

        if (learning.noteAudioUrls.isNotEmpty()) {
            audioNote.showAudio(learning.noteAudioUrls[0], learning.noteAudioDuration.toInt())
            audioNote.visibility = View.VISIBLE
        } else {
            audioNote.visibility = View.GONE
        }

        // Note title and content follow the same rule as the tip, keyed on noteContent.
        if (learning.noteContent.isNotEmpty()) {
            tvNoteTitle.visibility = View.VISIBLE
            tvNoteContent.visibility = View.VISIBLE
            tvNoteContent.text = learning.noteContent
        } else {
            tvNoteTitle.visibility = View.GONE
            tvNoteContent.visibility = View.GONE
        }
    }

    override fun handleBackPress(): Boolean {
        // The video gets the first chance at a back press; only if it declines does the base
        // activity handle it.
        if (teachingVideo.handleBackPress()) {
            return true
        }
        return super.handleBackPress()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops playback whenever the page leaves the foreground.
        teachingVideo.pause()
    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so tracking covers the period the activity is
        // started, with each start paired with a stop.
        com.solvilix.biz.phoneme.common.TimeTracker.start()
    }

    override fun onStop() {
        super.onStop()
        com.solvilix.biz.phoneme.common.TimeTracker.stop()
    }
}
