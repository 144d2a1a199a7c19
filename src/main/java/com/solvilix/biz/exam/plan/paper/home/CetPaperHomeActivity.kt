/*
 * Shows the CET past-paper home screen for one plan id, which arrives as an intent extra set by
 * newIntent. onCreate stores the id, wires the paper-home component's click handlers, then loads
 * paper sets for the id. The indicator wrapper switches between loading, content and failure, and
 * its retry hook reruns the same load. Loaded data is mapped and rendered into the component,
 * whose handlers open listening lists, a web score estimate, video analysis or a guidance video
 * course.
 */
package com.solvilix.biz.exam.plan.paper.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.solvilix.bay.lib.service.ServiceLocator
import com.solvilix.biz.base.ktx.bindToLifecycle
import com.solvilix.biz.base.ktx.subscribeBy
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.utils.ErrorHandler
import com.solvilix.biz.course.sdk.GuidanceCourseRouter
import com.solvilix.biz.course.sdk.model.VModelGuidanceCourse
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.PaperSets
import com.solvilix.biz.exam.plan.common.stat.ExamStatTracker
import com.solvilix.biz.exam.plan.common.storage.PlanStorage
import com.solvilix.biz.exam.plan.paper.home.components.paperhome.PaperHomeComponent
import com.solvilix.biz.exam.plan.paper.home.mapper.PaperSetsMapper
import com.solvilix.biz.exam.plan.paper.listen.list.ListenPaperListActivity
import com.solvilix.biz.exam.plan.paper.video.VideoAnalysisActivity
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import android.view.View
import com.solvilix.biz.common.cview.IndicatorWrapper

/**
 *  CET真题首页
 */
class CetPaperHomeActivity : BizActivity() {

    /**
     * Both views are looked up with findViewById on every access rather than cached.
     */
    private val indicator_wrapper: IndicatorWrapper get() = findViewById(R.id.indicator_wrapper)
    private val paper_home_view_root: View get() = findViewById(R.id.paper_home_view_root)
    private var planId: String = ""

    /**
     * Must be assigned by setupComponents before bindPaperSets runs, which the order in onCreate
     * ensures.
     */
    private lateinit var mCmpPaperHome: PaperHomeComponent

    override fun findToolbarById(): Toolbar {
        return findViewById(R.id.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_cet_paper_home)
        title = "真题练习"
        // With no intent, the method stops here: no plan id is saved, no components or retry hook
        // exist, and nothing is fetched.
        intent ?: return
        planId = requireNotNull(intent).getStringExtra(KEY_PLAN_ID)
        PlanStorage.savePlanId(this, planId)
        // Components and the retry hook are set up before the fetch, so a result or failure always
        // finds them ready.
        setupComponents()
        setupFailureListener()
        fetchPaperSets()
    }

    private fun fetchPaperSets() {
        // Runs on the first load and on every retry, so each attempt starts from the loading
        // state.
        indicator_wrapper.showLoading()
        ExamPlanApiFactory.get(this).fetchCetPaperSets(planId)
                .bindToLifecycle(this)
                .subscribeBy({ paperSets ->
                    indicator_wrapper.showContent()
                    // Content is shown before rendering, so the component is filled while already
                    // visible.
                    bindPaperSets(paperSets)
                }, { e ->
                    indicator_wrapper.showFailure()
                    // The failure view stays up and offers retry through the listener from
                    // setupFailureListener.
                    ErrorHandler.handle(e)
                })
    }

    private fun setupFailureListener() {
        indicator_wrapper.setOnHandleFailureListener(object : IndicatorFailureListener {
            override fun onTryAgain() {
                fetchPaperSets()
            }
        })
    }

    private fun setupComponents() {
        // The trailing block registers one callback per user action the component can raise.
        mCmpPaperHome = PaperHomeComponent(this, paper_home_view_root) {
            //听力真题集点击事件
            gotoListenList { title, paperSetsId ->
                startActivity(ListenPaperListActivity.createIntent(this@CetPaperHomeActivity, title, paperSetsId))
            }
            //四级分数预估
            scoreEstimation {
                // Opens the estimate page in the in-app web screen with the default web view
                // listener.
                startActivity(WebIntentBuilder(this@CetPaperHomeActivity)
                        .url("https://web.wordstudy.example/tp-camp/exam-assistant/estimate")
                        .listener(DefaultWebViewListener::class.java)
                        .build())
            }
            //听力真题视频解析
            starVideoVip { title, index ->
                startActivity(VideoAnalysisActivity.createIntent(this@CetPaperHomeActivity, title, index))
            }
            //入学考视频课程
            openVideoCourse { videoUrls, coverUrls, title, introInfo, introTitle ->
                ExamStatTracker.trackEvent("video_click", planId)
                // The lambda yields intro info before intro title; the arguments are reordered
                // here to match startVideoCourse's parameter order.
                startVideoCourse(title, videoUrls, coverUrls, introTitle, introInfo)
            }
        }
    }

    private fun startVideoCourse(title: String, videoUrls: List<String>,
                                 coverUrls: List<String>, introTitle: String,
                                 introInfo: String) {
        // Builds a course from URLs alone with an empty video id, a fixed 16:9 (about 1.78) ratio
        // and video rather than audio playback.
        val course = VModelGuidanceCourse().apply {
            videoId = ""
            this.title = title
            this.videoUrls = videoUrls.toTypedArray()
            this.coverUrls = coverUrls.toTypedArray()
            this.introTitle = introTitle
            this.introInfo = introInfo
            videoScale = 16.0 / 9
            isAudioPlay = false
        }
        // The intent comes from whichever GuidanceCourseRouter the ServiceLocator supplies.
        startActivity(ServiceLocator.getInstance().getService(GuidanceCourseRouter::class.java).createIntent(this, course))
    }

    private fun bindPaperSets(response: PaperSets) {
        mCmpPaperHome.render(PaperSetsMapper.map(response, this))
    }


    companion object {
        /**
         * Shared by newIntent, which writes the extra, and onCreate, which reads it.
         */
        private const val KEY_PLAN_ID = "key_plan_id"
        fun newIntent(context: Context, planId: String): Intent {
            return Intent(context, CetPaperHomeActivity::class.java).apply {
                putExtra(KEY_PLAN_ID, planId)
            }
        }
    }
}
