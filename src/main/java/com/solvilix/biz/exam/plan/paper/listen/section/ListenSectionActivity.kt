/*
 * Shows the sections of one listening paper and opens a detail screen when one is tapped. The
 * caller builds the launch intent with createIntent, and onCreate reads its paper id and title
 * extras. It then builds the section list component and wires the retry listener before it starts
 * the first fetch. Each fetch shows the loading indicator and requests the paper's sections by id.
 * On success it hides loading and hands the mapped items to the list component; on failure it
 * shows the failure state and passes the error to ErrorHandler. Retry runs the same fetch again.
 */
package com.solvilix.biz.exam.plan.paper.listen.section

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribe
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.PaperSectionWrapper
import com.solvilix.biz.exam.plan.paper.listen.detail.ListenDetailActivity
import com.solvilix.biz.exam.plan.paper.listen.section.mapper.SectionItemMapper
import com.solvilix.biz.exam.plan.paper.listen.section.components.section.SectionListComponent
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener

class ListenSectionActivity : BizActivity() {

    /**
     * Stays empty until onCreate reads the intent extra, and every fetch, retries included, sends
     * this value.
     */
    private var paperId: String = ""
    /**
     * Set only in setupComponents, so bindSections depends on setupComponents having run first.
     */
    private lateinit var mCmpSectionList: SectionListComponent

    companion object Launcher {
        /**
         * The extra keys used here must match the ones onCreate reads back.
         */
        fun createIntent(context: Context, paperId: String, title: String) : Intent {
            MethodTrace.enter(6275)
            return Intent(context, ListenSectionActivity::class.java).apply {
                putExtra("key_paper_id", paperId)
                putExtra("key_section_title", title)
            }.also { MethodTrace.exit(6275) }
        }
    }

    override fun findToolbarById(): Toolbar = run {
        MethodTrace.enter(6289)
        findViewById<Toolbar>(R.id.toolbar_white).also { MethodTrace.exit(6289) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(6290)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_listen_section)

        // With no intent, nothing is set up and no request is made.
        intent?.let {
            title = it.getStringExtra("key_section_title")
            paperId = it.getStringExtra("key_paper_id")

            // The component and retry listener are set up before the fetch, so a quick response or
            // failure finds both ready.
            setupComponents()
            setupFailureListener()
            fetchPaperSections()
        }
        MethodTrace.exit(6290)
    }

    private fun fetchPaperSections() {
        MethodTrace.enter(6291)
        // Also runs on retry, so the failure state is replaced by loading.
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).apply {
            showLoading()
        }
        ExamPlanApiFactory.get(this)
            .fetchPaperSectionWrapper(paperId)
            .bindActivity(this)
            .subscribe({
                findViewById<IndicatorWrapper>(R.id.indicator_wrapper).hideLoading()
                bindSections(it)
            }, {
                findViewById<IndicatorWrapper>(R.id.indicator_wrapper).apply {
                    showFailure()
                }
                // Besides the visible failure state, the error is forwarded to ErrorHandler.
                ErrorHandler.handle(it)
            })
        MethodTrace.exit(6291)
    }

    private fun bindSections(wrapper: PaperSectionWrapper) {
        MethodTrace.enter(6292)
        mCmpSectionList.setSections(SectionItemMapper.map(wrapper, this@ListenSectionActivity))
        MethodTrace.exit(6292)
    }

    private fun setupFailureListener() {
        MethodTrace.enter(6293)
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper)
            .setOnHandleFailureListener(object:
                IndicatorFailureListener {
                // A retry re-requests the same paperId through the full fetch path.
                override fun onTryAgain() {
                    MethodTrace.enter(6284)
                    fetchPaperSections()
                    MethodTrace.exit(6284)
                }
            })
        MethodTrace.exit(6293)
    }

    private fun setupComponents() {
        MethodTrace.enter(6294)
        // The click callback passes the section ids, title list and tapped position unchanged to
        // the detail screen's intent.
        mCmpSectionList = SectionListComponent(
            this@ListenSectionActivity,
            findViewById<LinearLayout>(R.id.listen_section_view_root)
        ) { sectionIds, titleList, position ->
            startActivity(
                ListenDetailActivity.createIntent(
                    this@ListenSectionActivity,
                    sectionIds,
                    titleList,
                    position
                )
            )
        }
        MethodTrace.exit(6294)
    }

}
