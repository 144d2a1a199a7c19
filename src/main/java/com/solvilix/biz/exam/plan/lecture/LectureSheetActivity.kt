/*
 * Shows the lecture sheets of one plan and opens a tapped sheet's URL in a web screen.
 * createIntent puts the plan id under "key_plan_id". onCreate reads that id, builds the sheets
 * view, sets the retry listener and then starts the first fetch. Each fetch switches the indicator
 * to loading. On success it shows the content and renders the mapped sheets; on failure it shows
 * the error state and passes the error to ErrorHandler. Retrying runs the same fetch again with
 * the stored planId.
 */
package com.solvilix.biz.exam.plan.lecture

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.LectureSheetWrapper
import com.solvilix.biz.exam.plan.lecture.mapper.LectureSheetMapper
import com.solvilix.biz.exam.plan.lecture.components.sheets.LectureSheetsView
import com.solvilix.biz.web.WebIntentBuilder
import com.solvilix.biz.web.handler.DefaultWebViewListener
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener
import com.solvilix.biz.common.cview.IndicatorWrapper

class LectureSheetActivity : BizActivity() {

    /**
     * Looked up with findViewById on every access, so it works only after setContentView has run
     * in onCreate.
     */
    private val indicator_wrapper: IndicatorWrapper get() = findViewById(R.id.indicator_wrapper)
    private val lecture_sheets_view_root: View get() = findViewById(R.id.lecture_sheets_view_root)

    /**
     * Stays empty until onCreate reads the extra; a missing extra also leaves it empty, and that
     * empty id is still sent in the request.
     */
    private var planId = ""
    /**
     * Set in setupComponents, which onCreate calls before any fetch, so renderLectureSheets finds
     * it set.
     */
    private lateinit var mCmpLectureSheets: LectureSheetsView

    companion object {
        fun createIntent(context: Context, planId: String): Intent {
            MethodTrace.enter(5888)
            val intent = Intent(context,
                    LectureSheetActivity::class.java)
            intent.putExtra("key_plan_id", planId)
            MethodTrace.exit(5888)
            return intent
        }
    }

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(5905)
        val toolbar = findViewById<View>(R.id.toolbar_white) as Toolbar
        MethodTrace.exit(5905)
        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(5906)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_lecture_sheet)
        // Without an intent the layout stays shown but no title, components or fetch are set up.
        if (intent == null) {
            MethodTrace.exit(5906)
            return
        }
        title = "讲义资料"

        planId = requireNotNull(intent).getStringExtra("key_plan_id").orEmpty()
        setupComponents()
        bindRetryListener()
        fetchLectureSheets()
        MethodTrace.exit(5906)
    }

    private fun bindRetryListener() {
        MethodTrace.enter(5907)
        indicator_wrapper.setOnHandleFailureListener(object : IndicatorFailureListener{
            init {
                MethodTrace.enter(5898)
                MethodTrace.exit(5898)
            }

            override fun onTryAgain() {
                MethodTrace.enter(5897)
                fetchLectureSheets()
                MethodTrace.exit(5897)
            }

        })
        MethodTrace.exit(5907)
    }

    private fun fetchLectureSheets() {
        MethodTrace.enter(5908)

        indicator_wrapper.showLoading()
        // bindActivity ties the request to this activity; the success branch shows content before
        // rendering, and the failure branch shows the error state.
        ExamPlanApiFactory.get(this).fetchLectureSheet(planId)
                .bindActivity(this).subscribeSafely({ lectureSheetsWrapper ->
                    MethodTrace.enter(5892)
                    indicator_wrapper.showContent()
                    renderLectureSheets(lectureSheetsWrapper)
                    MethodTrace.exit(5892)
                }, {
                    MethodTrace.enter(5895)
                    indicator_wrapper.showError()
                    ErrorHandler.handle(it)
                    MethodTrace.exit(5895)
                })
        MethodTrace.exit(5908)
    }

    private fun renderLectureSheets(it: LectureSheetWrapper) {
        MethodTrace.enter(5909)
        // LectureSheetMapper turns the wrapper, with this activity as context, into the models the
        // sheets view displays.
        mCmpLectureSheets.setSheets(LectureSheetMapper.toModel(it, this))
        MethodTrace.exit(5909)

    }

    private fun setupComponents() {
        MethodTrace.enter(5910)
        // The block passed here registers, through setOnSheetClickListener, a handler that opens
        // the tapped sheet's URL in a web screen using DefaultWebViewListener.
        mCmpLectureSheets = LectureSheetsView(this, lecture_sheets_view_root, {
            MethodTrace.enter(5903)
            setOnSheetClickListener({ sheetsUrl ->
                MethodTrace.enter(5900)
                startActivity(WebIntentBuilder(this@LectureSheetActivity)
                        .url(sheetsUrl)
                        .webViewListener(DefaultWebViewListener::class.java)
                        .build())
                MethodTrace.exit(5900)
            })
            MethodTrace.exit(5903)
        })
        MethodTrace.exit(5910)
    }

}
