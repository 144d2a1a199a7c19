/*
 * Shows the course's introductory cover. On creation it binds the views, builds a remote data
 * source and a view model, then collects the view model's state on the main thread. A successful
 * result auto-plays the first intro audio clip in the bubble and sets the title, while an error or
 * a failed setup shows a toast. The start button starts the time tracker before it opens the first
 * guide page.
 */
package com.solvilix.biz.phoneme.guide

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.TimeTracker
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.widget.AudioBubbleView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Course Overview Page
 * 课程介绍和封面页
 */
class GuideCoverActivity : PhonemeBaseActivity() {

    private lateinit var viewModel: GuideCoverViewModel

    // Manual view binding
    private lateinit var audioBubbleView: AudioBubbleView
    private lateinit var tvCourseOverviewTitle: TextView
    private lateinit var btnStartLearning: Button
    private lateinit var btnBack: ImageButton

    /**
     * onCreate builds the service, data source and view model only while this is null.
     */
    private var loadJob: GuideDataSource? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, GuideCoverActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set layout
        setContentView(LayoutResources.phoneme_activity_guide_cover)

        // Initialize views
        audioBubbleView = requireViewById(ResourceIds.audio_bubble)
        tvCourseOverviewTitle = requireViewById(ResourceIds.tv_course_overview_title)
        btnStartLearning = requireViewById(ResourceIds.btn_start_learning)
        btnBack = requireViewById(ResourceIds.btn_back)

        // Back button
        btnBack.setOnClickListener {
            goToOverview()
        }
        // Start learning button
        btnStartLearning.setOnClickListener {
            TimeTracker.start()
            startActivity(GuidePage1Activity.createIntent(this))
        }

        if (loadJob == null) {
            try {
                val service = PhonemeServiceProvider.createService(this)
                val dataSource: GuideDataSource = GuideRemoteDataSource(service)

                // A ViewModelProvider scoped to this activity returns the existing
                // GuideCoverViewModel across configuration changes, so the factory and its data
                // source are used only when none exists yet.
                viewModel = ViewModelProvider(this, GuideCoverViewModel.Factory(dataSource))
                        .get(GuideCoverViewModel::class.java)

                // bindViewModel reads viewModel, so it must run after the provider call has
                // assigned it.
                bindViewModel()
            } catch (e: Exception) {
                ToastHelper.showToast(this)
            }
        }
    }

    /**
     * 绑定ViewModel
     */
    private fun bindViewModel() {
        // Main.immediate keeps collection on the main thread so views can be updated directly, and
        // lifecycleScope cancels it when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { state ->
                when (state) {
                    is GuideResult.Loading -> {
                        // GuideCoverActivity暂时不显示Loading
                    }
                    is GuideResult.Success -> {
                        val guide = state.guide

                        // 设置引导语音播放
                        val audioUrls = guide.introAudioUrls
                        // Only the first URL is played, and a null or empty list leaves the bubble
                        // untouched. toInt truncates the duration, so 12.8 becomes 12 seconds.
                        if (!audioUrls.isNullOrEmpty()) {
                            audioBubbleView.showAudio(
                                audioUrl = audioUrls[0],
                                durationSeconds = guide.introAudioDuration.toInt(),
                                autoPlay = true
                            )
                        }
                        tvCourseOverviewTitle.text = "音标前导课"
                    }
                    is GuideResult.Error -> {
                        ToastHelper.showToast(this@GuideCoverActivity)
                    }
                }
            }
        }
    }
}
