package com.solvilix.biz.exam.plan.paper.home.components.paperhome

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.solvilix.biz.exam.plan.R

/**
 * CET 真题首页的内容：级别和真题套数，入口为听力真题集、分数预估、真题视频解析和入学考视频课程。
 */
class PaperHomeComponent(private val activity: Activity, private val root: View, init: PaperHomeComponent.() -> Unit) {

    private var listenList: ((String, String) -> Unit)? = null
    private var estimation: (() -> Unit)? = null
    private var videoVip: ((String, Int) -> Unit)? = null
    private var videoCourse: ((List<String>, List<String>, String, String, String) -> Unit)? = null

    init {
        init()
    }

    fun gotoListenList(listener: (title: String, paperSetsId: String) -> Unit) {
        listenList = listener
    }

    fun scoreEstimation(listener: () -> Unit) {
        estimation = listener
    }

    fun starVideoVip(listener: (title: String, index: Int) -> Unit) {
        videoVip = listener
    }

    fun openVideoCourse(listener: (videoUrls: List<String>, coverUrls: List<String>, title: String, introInfo: String, introTitle: String) -> Unit) {
        videoCourse = listener
    }

    fun render(model: VModelPaperHome) {
        root.findViewById<TextView>(R.id.tv_paper_level).text = model.levelLabel
        root.findViewById<TextView>(R.id.tv_paper_num).text = model.paperNumLabel
        val listenTitle = activity.getString(R.string.biz_exam_plan_listen_paper_title, model.levelLabel)
        root.findViewById<View>(R.id.btn_listen_list).setOnClickListener { listenList?.invoke(listenTitle, model.paperSetsId) }
        root.findViewById<View>(R.id.btn_score_estimation).setOnClickListener { estimation?.invoke() }
        val videoTitle = activity.getString(R.string.biz_exam_plan_video_analysis_title, model.levelLabel)
        root.findViewById<View>(R.id.btn_video_analysis).setOnClickListener { videoVip?.invoke(videoTitle, model.level) }
        val courseButton = root.findViewById<TextView>(R.id.btn_video_course)
        courseButton.text = model.videoGuideLabel
        courseButton.visibility = if (model.videoUrls.isEmpty()) View.GONE else View.VISIBLE
        courseButton.setOnClickListener {
            videoCourse?.invoke(model.videoUrls, model.coverUrls, model.videoTitle, model.videoIntro, model.videoIntroTitle)
        }
    }
}
