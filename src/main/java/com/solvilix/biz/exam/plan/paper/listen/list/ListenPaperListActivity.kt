/*
 * Shows the papers of one paper set. onCreate reads a title and a set id from the launching
 * Intent, builds the list component, wires the retry listener and then fetches. The fetch shows a
 * loading indicator and requests the paper list wrapper for the set id through ExamPlanApiFactory.
 * On success it hides the indicator and renders the mapped items into PaperListComponent. On
 * failure it shows the failure state and passes the error to ErrorHandler. Tapping retry reruns
 * the same fetch, and tapping a paper opens ListenSectionActivity for that paper.
 */
package com.solvilix.biz.exam.plan.paper.listen.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribeResult
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.error.ErrorHandler
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.exam.plan.R
import com.solvilix.biz.exam.plan.common.api.ExamPlanApiFactory
import com.solvilix.biz.exam.plan.common.api.model.PaperListWrapper
import com.solvilix.biz.exam.plan.paper.listen.list.components.paperlist.PaperListComponent
import com.solvilix.biz.exam.plan.paper.listen.list.mapper.toItems
import com.solvilix.biz.exam.plan.paper.listen.section.ListenSectionActivity
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener

class ListenPaperListActivity : BizActivity() {
    /**
     * The set id sent with every fetch; it stays empty until onCreate copies it from the Intent
     * extras.
     */
    private var paperSetsId = ""
    /**
     * Assigned in setupComponents, which onCreate runs before the first fetch, so showPaperList
     * never reads it uninitialised.
     */
    private lateinit var paperListComponent: PaperListComponent

    companion object {
        init {
            MethodTrace.enter(6230)
            MethodTrace.exit(6230)
        }

        /**
         * onCreate reads the title and set id only under the two private keys below, so a launch
         * Intent built any other way loads nothing useful.
         */
        fun createIntent(context: Context, title: String, paperSetsId: String): Intent {
            MethodTrace.enter(6206)
            val intent = Intent(context, ListenPaperListActivity::class.java)
            intent.putExtra(KEY_PAPER_LIST_TITLE, title)
            intent.putExtra(KEY_PAPER_SETS_ID, paperSetsId)
            MethodTrace.exit(6206)
            return intent
        }

        private const val KEY_PAPER_LIST_TITLE = "key_paper_list_title"

        private const val KEY_PAPER_SETS_ID = "key_paper_sets_id"
    }

    init {
        MethodTrace.enter(6229)
        MethodTrace.exit(6229)
    }

    /**
     * Looks the toolbar up in the inflated layout, so it resolves only after setContentView in
     * onCreate has run.
     */
    override fun getToolbar(): Toolbar {
        MethodTrace.enter(6223)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_white)
        MethodTrace.exit(6223)
        return toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(6224)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_exam_plan_activity_listen_paper_list)

        // Setup and the fetch run only when an Intent is present; without one the layout shows but
        // nothing is loaded.
        this.intent?.let {
            title = it.getStringExtra(KEY_PAPER_LIST_TITLE)

            paperSetsId = it.getStringExtra(KEY_PAPER_SETS_ID)

            // The component must exist before fetchPaperListWrapperData runs, because the success
            // callback renders into paperListComponent.
            setupComponents()

            setupFailureListener()

            fetchPaperListWrapperData()
        }
        MethodTrace.exit(6224)
    }

    private fun fetchPaperListWrapperData() {
        MethodTrace.enter(6225)
        // The indicator is looked up afresh on each call, so retries reuse the same view to show
        // loading, hide it and show failure.
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()

        ExamPlanApiFactory
            .get(this)
            .fetchCetPaperListWrapper(paperSetsId)
            .bindActivity(this)
            .subscribeResult(
                {
                    MethodTrace.enter(6210)
                    findViewById<IndicatorWrapper>(R.id.indicator_wrapper).hideLoading()
                    showPaperList(it)
                    MethodTrace.exit(6210)
                },
                {
                    MethodTrace.enter(6213)
                    findViewById<IndicatorWrapper>(R.id.indicator_wrapper).showFailure()
                    ErrorHandler.handle(it)
                    MethodTrace.exit(6213)
                }
            )
        MethodTrace.exit(6225)
    }

    /**
     * Converts the wrapper with toItems and hands the resulting items to the component's render.
     */
    private fun showPaperList(paperListWrapper: PaperListWrapper) {
        MethodTrace.enter(6226)
        paperListComponent.render(paperListWrapper.toItems())
        MethodTrace.exit(6226)
    }

    private fun setupFailureListener() {
        MethodTrace.enter(6227)
        findViewById<IndicatorWrapper>(R.id.indicator_wrapper).setOnHandleFailureListener(object : IndicatorFailureListener {
            init {
                MethodTrace.enter(6216)
                MethodTrace.exit(6216)
            }

            // Retry runs the whole fetch again, including showing the loading state before the new
            // request.
            override fun onTryAgain() {
                MethodTrace.enter(6215)
                fetchPaperListWrapperData()
                MethodTrace.exit(6215)
            }
        })
        MethodTrace.exit(6227)
    }

    private fun setupComponents() {
        MethodTrace.enter(6228)
        // The scope block registers the paper click handler; each click starts
        // ListenSectionActivity with the clicked paper's id and title.
        paperListComponent = PaperListComponent(
            context = this,
            rootView = findViewById<LinearLayout>(R.id.paper_list_view_root),
            scopeBlock = {
                MethodTrace.enter(6221)
                setOnPaperClick { paperId, title ->
                    MethodTrace.enter(6218)
                    startActivity(ListenSectionActivity.createIntent(this@ListenPaperListActivity, paperId, title))
                    MethodTrace.exit(6218)
                }
                MethodTrace.exit(6221)
            }
        )

        MethodTrace.exit(6228)
    }
}
