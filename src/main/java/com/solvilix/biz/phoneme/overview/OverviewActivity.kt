/*
 * Shows the phoneme overview list. onCreate sets up the RecyclerView and adapter, builds the
 * ViewModel from an API-backed repository, and calls bindViewModel before fetchUnits. Collected
 * states toggle the progress bar and pass the units and guide to the adapter. One-off events open
 * the guide cover, review or lesson index screens. Lesson taps go from the adapter back to the
 * ViewModel. Each onResume reports progress to the ViewModel and flags whether this is the first
 * resume.
 */
package com.solvilix.biz.phoneme.overview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutResources
import app.ids.ResourceIds
import app.phoneme.PhonemeServiceProvider
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.biz.phoneme.api.PhonemeApiService
import com.solvilix.biz.phoneme.common.PhonemeBaseActivity
import com.solvilix.biz.phoneme.common.ToastHelper
import com.solvilix.biz.phoneme.guide.GuideCoverActivity
import com.solvilix.biz.phoneme.lesson.LessonIndexActivity
import com.solvilix.biz.phoneme.lesson.ReviewActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 音位总览页
 */
class OverviewActivity : PhonemeBaseActivity() {

    private lateinit var viewModel: OverviewViewModel
    private lateinit var adapter: PhonemeOverviewAdapter
    private lateinit var recyclerView: RecyclerView
    private lateinit var progressBar: ProgressBar
    private var initJob: Job? = null
    /**
     * False until the first onResume finishes, so its negation tells the ViewModel whether the
     * current resume is the first one.
     */
    private var resumed = false

    /** 绑定 ViewModel */
    private fun bindViewModel() {
        // Collection runs on the main dispatcher because the handlers touch views. The immediate
        // variant avoids another dispatch when the coroutine is already on the main thread.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.state.collect { result ->
                when (result) {
                    is OverviewResult.LoadingResult -> {
                        progressBar.visibility = View.VISIBLE
                    }
                    is OverviewResult.SuccessResult -> {
                        progressBar.visibility = View.GONE
                        adapter.setData(result.units, result.guide)
                    }
                    is OverviewResult.ErrorResult -> {
                        progressBar.visibility = View.GONE
                        // Shows a generic toast without any detail from the error result.
                        ToastHelper.showToast(this@OverviewActivity)
                    }
                }
            }
        }

        // Events are collected in their own coroutine, so the state collector above, which never
        // returns while the flow stays active, cannot block navigation.
        lifecycleScope.launch(Dispatchers.Main.immediate) {
            viewModel.events.collect { event ->
                when (event) {
                    is OverviewEvent.NoLesson -> {
                        startActivity(GuideCoverActivity.createIntent(this@OverviewActivity))
                    }
                    is OverviewEvent.GoReview -> {
                        startActivity(ReviewActivity.createIntent(this@OverviewActivity, event.isFinish))
                    }
                    is OverviewEvent.LessonLocked -> {
                        startActivity(LessonIndexActivity.newIntent(this@OverviewActivity))
                    }
                    else -> {}
                }
            }
        }

        // Forwards each tapped lesson to the ViewModel together with its unit and lesson
        // positions.
        adapter.setOnLessonClickListener { unitIndex, lessonIndex, lesson ->
            viewModel.onLessonClick(unitIndex, lessonIndex, lesson)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.phoneme_activity_overview)

        recyclerView = requireViewById(ResourceIds.overview_recycler)
        progressBar = requireViewById(ResourceIds.progress_bar)
        val btnBack = requireViewById<ImageButton>(ResourceIds.btn_back)

        btnBack.setOnClickListener { onBackClick(it) }

        val layoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = layoutManager

        adapter = PhonemeOverviewAdapter()
        recyclerView.adapter = adapter

        if (initJob == null) {
            // If creating the service, the ViewModel or the first fetch throws, the activity shows
            // a toast instead of crashing, and viewModel may stay unassigned.
            try {
                val api: PhonemeApiService = PhonemeServiceProvider.createService(this)
                val repo = OverviewRepositoryImpl(api)
                val factory = OverviewViewModel.Factory(repo)
                viewModel = ViewModelProvider(this, factory).get(OverviewViewModel::class.java)
                bindViewModel()
                // Called after bindViewModel, so both collectors are already running when fetching
                // begins.
                viewModel.fetchUnits()
            } catch (e: Exception) {
                ToastHelper.showToast(this)
            }
        }
    }

    /**
     * The annotation and the trackViewOnClick call let the analytics SDK record this back-button
     * click.
     */
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onResume() {
        super.onResume()
        // Skips the progress report when setup in onCreate threw before viewModel was assigned.
        if (::viewModel.isInitialized) {
            // Progress is always 1.0. The flag is true on the first resume and false afterwards,
            // for example when the user returns from the review screen.
            viewModel.onProgressChanged(1.0f, !resumed)
        }
        resumed = true
    }

    companion object {
        /**
         * JvmStatic lets Java callers use OverviewActivity.newIntent without going through
         * Companion.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, OverviewActivity::class.java)
        }
    }
}
