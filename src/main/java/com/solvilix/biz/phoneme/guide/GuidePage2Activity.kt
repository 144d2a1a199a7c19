/*
 * Shows the second guide screen: a fixed chat greeting, a teaching video and a numbered list of
 * key points, filled from the guide loaded through a view model. onCreate binds views and wires
 * the buttons, then builds a remote source from the phoneme service, gets the view model with it
 * and starts collecting its state. Each Success redraws the video and steps, Error shows a toast
 * and Loading changes nothing. Completing the guide pauses the video and returns to the overview
 * screen, closing this one.
 */
package com.solvilix.biz.phoneme.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.overview.OverviewActivity
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.TeachingVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GuidePage2Activity : PhonemeBaseActivity() {

    private lateinit var chatBubble: ChatBubbleView
    private lateinit var teachingVideo: TeachingVideoView
    private lateinit var tvStepsTitle: TextView
    private lateinit var stepsContainer: LinearLayout
    private lateinit var btnComplete: Button
    private lateinit var btnBack: ImageButton

    private lateinit var viewModel: GuideCoverViewModel

    private var dataSource: GuideDataSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutResources.phoneme_activity_guide_page2)

        chatBubble = requireViewById(ResourceIds.chat_bubble)
        teachingVideo = requireViewById(ResourceIds.teaching_video)
        tvStepsTitle = requireViewById(ResourceIds.tv_steps_title)
        stepsContainer = requireViewById(ResourceIds.steps_container)
        btnComplete = requireViewById(ResourceIds.btn_complete_learning)
        btnBack = requireViewById(ResourceIds.btn_back)

        chatBubble.setSegments(listOf(
            ChatBubbleView.Segment.Plain("再来看些发音"),
            ChatBubbleView.Segment.Highlight("基本概念"),
            ChatBubbleView.Segment.Plain("吧！")
        ))

        btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        btnComplete.setOnClickListener {
            completeGuide()
        }

        if (dataSource == null) {
            try {
                val service = PhonemeServiceProvider.createService(this)
                val remoteSource = GuideRemoteDataSource(service)
                // ViewModelProvider hands back the existing view model after a configuration
                // change, so the factory and its source are only used the first time.
                viewModel = ViewModelProvider(this, GuideCoverViewModel.Factory(remoteSource))
                    .get(GuideCoverViewModel::class.java)
                // Collection must start only after viewModel is assigned, since reading the
                // lateinit earlier would throw.
                observeViewModel()
            } catch (e: Exception) {
                // The page stays without guide content if the service can't be set up.
                ToastHelper.showToast(this)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        teachingVideo.pause()
    }

    override fun handleBackPress(): Boolean {
        // If the video view consumes the back press, the base class handling is skipped.
        if (teachingVideo.handleBackPress()) return true
        return super.handleBackPress()
    }

    private fun completeGuide() {
        teachingVideo.pause()
        val intent = OverviewActivity.newIntent(this)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }

    private fun observeViewModel() {
        // Main.immediate skips a redispatch when already on the main thread; lifecycleScope
        // cancels the collection when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { result ->
                when (result) {
                    is GuideResult.Success -> showGuide(result.guide)
                    is GuideResult.Error -> ToastHelper.showToast(this@GuidePage2Activity)
                    is GuideResult.Loading -> {}
                }
            }
        }
    }

    private fun showGuide(guide: GuideModel) {
        val page2 = guide.page2
        val videos = page2?.videoUrls ?: emptyList()
        // A missing page2 or an empty URL list hides the video; otherwise only the first URL is
        // played.
        if (videos.isNotEmpty()) {
            teachingVideo.visibility = View.VISIBLE
            teachingVideo.setVideoSource(videos[0], null, 0)
        } else {
            teachingVideo.visibility = View.GONE
        }

        val steps = page2?.keyPoints ?: emptyList()
        populateSteps(steps)
    }

    private fun populateSteps(steps: List<String>) {
        // Clearing first keeps a repeated Success from appending duplicate steps.
        stepsContainer.removeAllViews()
        val inflater = LayoutInflater.from(this)
        steps.forEachIndexed { index, text ->
            val item = inflater.inflate(LayoutResources.phoneme_item_guide_step, stepsContainer, false)
            val tvIndex = item.requireViewById<TextView>(ResourceIds.tv_step_index)
            val tvText = item.requireViewById<TextView>(ResourceIds.tv_step_text)
            // Numbering is one-based, so the step at index 0 shows "1".
            tvIndex.text = (index + 1).toString()
            tvText.text = text
            stepsContainer.addView(item)
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras.
            return Intent(context, GuidePage2Activity::class.java)
        }
    }
}
