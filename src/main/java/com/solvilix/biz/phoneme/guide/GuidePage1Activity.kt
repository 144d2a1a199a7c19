/*
 * Shows the first guide page. It sets fixed chat-bubble text and wires the nav bar back to the
 * previous screen and on to page 2. It builds a remote data source and a GuideCoverViewModel
 * through its factory, then collects the state. Success shows the first video and a numbered list
 * of key points, and Error shows a toast. The teaching video is paused on leaving the page and
 * gets first chance at back presses.
 */
package com.solvilix.biz.phoneme.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.data.model.GuideModel
import com.solvilix.biz.phoneme.widget.ChatBubbleView
import com.solvilix.biz.phoneme.widget.ChatBubbleView.Segment
import com.solvilix.biz.phoneme.widget.NavBar
import com.solvilix.biz.phoneme.widget.TeachingVideoView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 导学第 1 页。
 */
class GuidePage1Activity : PhonemeBaseActivity() {

    private lateinit var viewModel: GuideCoverViewModel
    private lateinit var chatBubble: ChatBubbleView
    private lateinit var teachingVideo: TeachingVideoView
    private lateinit var stepsTitle: TextView
    private lateinit var stepsContainer: LinearLayout
    private lateinit var navBar: NavBar
    private lateinit var btnBack: ImageButton
    private lateinit var scrollContainer: NestedScrollView
    private var repository: GuideDataSource? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_guide_page1)

        chatBubble = requireViewById(ResourceIds.chat_bubble)
        teachingVideo = requireViewById(ResourceIds.teaching_video)
        stepsTitle = requireViewById(ResourceIds.tv_steps_title)
        stepsContainer = requireViewById(ResourceIds.steps_container)
        navBar = requireViewById(ResourceIds.nav_bar)
        btnBack = requireViewById(ResourceIds.btn_back)
        scrollContainer = requireViewById(ResourceIds.scroll_container)

        chatBubble.setSegments(
            listOf(
                Segment.Plain("首先来看"),
                Segment.Highlight("课程介绍"),
                Segment.Plain("吧！")
            )
        )

        navBar.setOnPrev { finish() }
        navBar.setOnNext {
            // Pauses playback before opening page 2, so the video does not keep running behind the
            // next screen.
            teachingVideo.pause()
            startActivity(GuidePage2Activity.createIntent(this))
        }

        btnBack.setOnClickListener { onBackClick(it) }

        if (repository == null) {
            try {
                val api = PhonemeServiceProvider.createService(this)
                val dataSource = GuideRemoteDataSource(api)
                // ViewModelProvider hands back the existing instance when the activity is
                // recreated. The factory, and so the fetch in init, runs only the first time.
                viewModel = ViewModelProvider(this, GuideCoverViewModel.Factory(dataSource))
                    .get(GuideCoverViewModel::class.java)
                bindViewModel()
            } catch (_: Exception) {
                ToastHelper.showToast(this)
            }
        }
    }

    /** Collects [viewModel] state; renders the page on success and shows a toast on error. */
    private fun bindViewModel() {
        // lifecycleScope cancels this collection when the activity is destroyed. A StateFlow
        // replays its current value, so a recreated activity renders the cached Success at once.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { result ->
                when (result) {
                    is GuideResult.Success -> showPage(result.guide)
                    is GuideResult.Error -> ToastHelper.showToast(this@GuidePage1Activity)
                    // Loading changes nothing and leaves the layout as inflated.
                    GuideResult.Loading -> {}
                }
            }
        }
    }

    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        goToOverview()
        // Reports the clicked view to the analytics helper after the navigation call.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun handleBackPress(): Boolean {
        // If the video consumes the back press, it is not passed on to the base class.
        if (teachingVideo.handleBackPress()) return true
        return super.handleBackPress()
    }

    override fun onPause() {
        super.onPause()
        // Runs on every onPause, so playback stops whenever the page is covered or sent to the
        // background.
        teachingVideo.pause()
    }

    /** Renders guide content: shows first video if present (hide otherwise) and renders keyPoints from page1. */
    private fun showPage(guide: GuideModel) {
        val content = guide.page1
        // A null page1 and a null list both become empty. The video is then hidden and the steps
        // container is cleared.
        val videos = content?.videoUrls ?: emptyList()
        if (videos.isNotEmpty()) {
            teachingVideo.visibility = View.VISIBLE
            // Only the first URL is played, and any further entries are ignored.
            teachingVideo.setVideoSource(videos[0], null, 0)
        } else {
            teachingVideo.visibility = View.GONE
        }
        showSteps(content?.keyPoints ?: emptyList())
    }

    /** Dynamically inflates step views into [stepsContainer], number is index + 1. */
    private fun showSteps(steps: List<String>) {
        // Clearing first keeps repeated Success renders from stacking duplicate rows. For example,
        // key points ["a","b","c"] always end up as exactly three rows, numbered 1, 2 and 3.
        stepsContainer.removeAllViews()
        val inflater = LayoutInflater.from(this)
        steps.forEachIndexed { index, text ->
            val view = inflater.inflate(
                LayoutResources.phoneme_item_guide_step, stepsContainer, false
            )
            view.requireViewById<TextView>(ResourceIds.tv_step_index).text = (index + 1).toString()
            view.requireViewById<TextView>(ResourceIds.tv_step_text).text = text
            stepsContainer.addView(view)
        }
    }

    companion object {
        /**
         * Exposes createIntent as a static method to Java callers.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, GuidePage1Activity::class.java)
    }
}
