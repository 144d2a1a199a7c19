/*
 * Shows a list of video analyses for one level and opens a player for any video the user taps.
 * onCreate reads the title and level that createIntent put in the intent, builds the list
 * component, wires the retry listener and then starts the fetch. The indicator wrapper switches
 * between loading, content and failure around the list request, and a failed load can be retried
 * from it. Tapping an item fetches that video's metadata behind a progress dialog, wraps it in a
 * VModelGuidanceCourse and starts the screen whose intent the GuidanceCourseRouter service builds.
 */
package com.solvilix.biz.exam.plan.paper.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.base.ktx.bindToLifecycle
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.course.sdk.GuidanceCourseRouter
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.VideoCourseListWrapper
import com.solvilix.biz.exam.plan.paper.video.mapper.toVideoAnalysisList
import com.solvilix.biz.exam.plan.paper.video.components.videoanalysis.VideoAnalysisComponent
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener

/**
 * 视频列表界面
 */
class VideoAnalysisActivity : BizActivity() {
    /**
     * Every MethodTrace.enter in this class is matched by an exit with the same number, including
     * the nested pairs inside lambdas, so keep them paired when editing a body.
     */
    init {
        MethodTrace.enter(6354)
        MethodTrace.exit(6354)
    }

    /**
     * Assigned only in setupComponents; bindVideoCourses reads it, so the component must exist
     * before any fetch result arrives.
     */
    private lateinit var videoAnalysisList: VideoAnalysisComponent
    /**
     * Falls back to 1 when the intent has no level extra; each fetch and retry sends this same
     * value.
     */
    private var level = 1

    override fun findToolbarById(): Toolbar {
        MethodTrace.enter(6346)
        val found = findViewById<Toolbar>(R.id.toolbar_white)
        MethodTrace.exit(6346)
        return found
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(6347)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_video_analysis)
        // With a null intent, nothing is set up or fetched and the screen shows only the bare
        // layout.
        if (intent != null) {
            title = requireNotNull(intent).getStringExtra("key_video_analysis_title")
            level = requireNotNull(intent).getIntExtra("key_video_analysis_level", 1)
            // setupComponents runs first because fetchVideoCourses can lead to bindVideoCourses,
            // which uses the lateinit list.
            setupComponents()
            setupFailureListener()
            fetchVideoCourses()
        }
        MethodTrace.exit(6347)
    }

    private fun fetchVideoCourses() {
        MethodTrace.enter(6348)
        // Each call resets the wrapper to loading, then moves it to content on success or failure
        // on error.
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()
        val task = ExamPlanApiFactory.get(this).fetchVideoCourses(level).bindToLifecycle(this)
        task.subscribeSafely({ courses ->
            MethodTrace.enter(6325)
            MethodTrace.enter(6326)
            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showContent()
            bindVideoCourses(courses)
            MethodTrace.exit(6326)
            MethodTrace.exit(6325)
        }, { e ->
            MethodTrace.enter(6328)
            MethodTrace.enter(6329)
            findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showFailure()
            // The wrapper is switched to failure before the error is passed on, so the retry
            // listener is reachable.
            ErrorHandler.handle(e)
            MethodTrace.exit(6329)
            MethodTrace.exit(6328)
        })
        MethodTrace.exit(6348)
    }

    private fun bindVideoCourses(courses: VideoCourseListWrapper) {
        MethodTrace.enter(6349)
        // The wrapper returned by the API is mapped to the list model before rendering, replacing
        // what the component showed before.
        videoAnalysisList.render(courses.toVideoAnalysisList())
        MethodTrace.exit(6349)
    }

    private fun setupFailureListener() {
        MethodTrace.enter(6350)
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
            .setOnHandleFailureListener(object : IndicatorFailureListener {
                init {
                    MethodTrace.enter(6339)
                    MethodTrace.exit(6339)
                }

                override fun onTryAgain() {
                    MethodTrace.enter(6338)
                    // A retry repeats the whole fetch with the stored level, including the loading
                    // state.
                    this@VideoAnalysisActivity.fetchVideoCourses()
                    MethodTrace.exit(6338)
                }
            })
        MethodTrace.exit(6350)
    }

    private fun setupComponents() {
        MethodTrace.enter(6351)
        val container = findViewById<LinearLayout>(R.id.video_analysis_view_root)
        // The block registers, through onVideoClick, a handler that receives the tapped video's id
        // and loads its details.
        videoAnalysisList = VideoAnalysisComponent(this, container, {
            MethodTrace.enter(6343)
            MethodTrace.enter(6344)
            onVideoClick({ videoId ->
                MethodTrace.enter(6340)
                MethodTrace.enter(6341)
                loadVideoDetail(videoId)
                MethodTrace.exit(6341)
                MethodTrace.exit(6340)
            })
            MethodTrace.exit(6344)
            MethodTrace.exit(6343)
        })
        MethodTrace.exit(6351)
    }

    private fun loadVideoDetail(videoId: String) {
        MethodTrace.enter(6352)
        // The dialog is dismissed on both the success path and the error path.
        showProgressDialog()
        val task = ExamPlanApiFactory.get(this).fetchVideoMetaData(videoId).bindToLifecycle(this)
        task.subscribeSafely({ video ->
            MethodTrace.enter(6331)
            MethodTrace.enter(6332)
            dismissProgressDialog()
            launchVideoPlayer(
                video.title, video.videoUrls, video.coverImageUrls, "", video.description
            )
            MethodTrace.exit(6332)
            MethodTrace.exit(6331)
        }, { e ->
            MethodTrace.enter(6334)
            MethodTrace.enter(6335)
            dismissProgressDialog()
            ErrorHandler.handle(e)
            MethodTrace.exit(6335)
            MethodTrace.exit(6334)
        })
        MethodTrace.exit(6352)
    }

    private fun launchVideoPlayer(
            title: String,
            videoUrl: List<String>,
            coverImageUrl: List<String>,
            introTitle: String,
            introInfo: String
    ) {
        MethodTrace.enter(6353)
        val videoCourse = VModelGuidanceCourse()
        // The player receives an empty id and gets its media from URL and cover arrays copied from
        // the fetched lists.
        videoCourse.videoId = ""
        videoCourse.title = title
        videoCourse.videoUrls = videoUrl.toTypedArray()
        videoCourse.coverUrls = coverImageUrl.toTypedArray()
        videoCourse.introTitle = introTitle
        videoCourse.introInfo = introInfo
        // A fixed ratio of about 1.778 is set whatever the fetched video's real size is.
        videoCourse.videoScale = 16.0 / 9.0
        videoCourse.isAudioPlay = false
        videoCourse.isSecure = true
        // The target intent comes from the GuidanceCourseRouter service found through
        // ServiceLocator, not from a known activity class.
        startActivity(ServiceLocator.getInstance().getService(GuidanceCourseRouter::class.java).createIntent(this, videoCourse))
        MethodTrace.exit(6353)
    }

    companion object {
        init {
            MethodTrace.enter(6355)
            MethodTrace.exit(6355)
        }

        /**
         * These extra keys must match the ones onCreate reads; a missing level makes onCreate use
         * 1.
         */
        fun createIntent(context: Context, title: String, level: Int): Intent {
            MethodTrace.enter(6322)
            val intent = Intent(context, VideoAnalysisActivity::class.java)
            intent.putExtra("key_video_analysis_title", title)
            intent.putExtra("key_video_analysis_level", level)
            MethodTrace.exit(6322)
            return intent
        }
    }
}
