/*
 * Shows the downloadable papers for one plan as a clickable list, and opens a tapped item's link
 * in another app. onCreate reads the plan id from the launch intent, builds the list, then calls
 * fetchData. fetchData moves the indicator wrapper from loading to content or error. The error
 * state's retry hook calls fetchData again with the same id. Each method is wrapped in MethodTrace
 * enter/exit calls with a matching number, and the exit runs inside also so it fires after the
 * return value is built.
 */
package com.solvilix.biz.post.graduate.home.user

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvilix.biz.base.ktx.bindActivity
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.common.BizActivity
import com.solvilix.biz.common.cview.IndicatorWrapper
import com.solvilix.biz.post.graduate.R
import com.solvilix.biz.post.graduate.common.api.PostGraduateApi
import com.solvilix.biz.post.graduate.home.user.adapter.PaperDownloadAdapter
import com.solvilix.lib.anr.mt.MethodTrace
import com.solvilix.ui.cview.indicator.IndicatorFailureListener

class ResourceDownloadActivity : BizActivity() {

    companion object {
        private const val TOOLBAR_TITLE = "资料下载"
        private const val KEY_PLAN_ID = "key_plan_id"

        /**
         * Callers should start this screen through this factory, since onCreate reads the plan id
         * only from KEY_PLAN_ID.
         */
        fun newIntent(context: Context, planId: String): Intent {
            MethodTrace.enter(10339)
            return Intent(context, ResourceDownloadActivity::class.java).apply {
                putExtra(KEY_PLAN_ID, planId)
            }.also { MethodTrace.exit(10339) }
        }
    }

    /**
     * Built on first access through getAdapter; the RecyclerView and fetchData share this one
     * instance.
     */
    private val mAdapter by lazy {
        MethodTrace.enter(10356)
        PaperDownloadAdapter(this).also { MethodTrace.exit(10356) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTrace.enter(10361)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_post_graduate_activity_resource_download)
        initView()

        // requireNotNull throws if there is no intent, while a missing extra falls back to an
        // empty string that is still sent to fetchData.
        val planId = requireNotNull(intent).getStringExtra(KEY_PLAN_ID) ?: ""
        fetchData(planId)
        // The listener captures planId, so a retry requests the same plan as the first load.
        requireViewById<IndicatorWrapper>(R.id.indicator_wrapper).setOnHandleFailureListener(
                object : IndicatorFailureListener {
                    override fun onTryAgain() {
                        MethodTrace.enter(10358)
                        fetchData(planId)
                        MethodTrace.exit(10358)
                    }
                }
        )
        MethodTrace.exit(10361)
    }

    override fun getToolbar(): Toolbar {
        MethodTrace.enter(10362)
        return findViewById<Toolbar>(R.id.resource_download_toolbar).also {
            MethodTrace.exit(10362)
        }
    }

    private fun initView() {
        MethodTrace.enter(10363)
        getToolbar()
        title = TOOLBAR_TITLE
        requireViewById<RecyclerView>(R.id.resource_download_rv_download_list).run {
            layoutManager = LinearLayoutManager(this@ResourceDownloadActivity)
            adapter = this@ResourceDownloadActivity.getAdapter()
        }
        // The item callback hands each tapped entry's url to openUrl.
        getAdapter().run {
            setOnItemClickListener {
                MethodTrace.enter(10353)
                onItemClick {
                    MethodTrace.enter(10350)
                    openUrl(it.url)
                    MethodTrace.exit(10350)
                }
                MethodTrace.exit(10353)
            }
        }
        MethodTrace.exit(10363)
    }

    private fun fetchData(planId: String) {
        MethodTrace.enter(10364)
        // showLoading runs before the request; onNext switches to content and then fills the
        // adapter from it.objects, while onError shows the error view that offers retry.
        requireViewById<IndicatorWrapper>(R.id.indicator_wrapper).showLoading()

        PostGraduateApi.getInstance(this@ResourceDownloadActivity).fetchPaperDownloadList(planId)
                .bindActivity(this@ResourceDownloadActivity)
                .subscribeSafely(onNext = {
                    MethodTrace.enter(10344)
                    requireViewById<IndicatorWrapper>(R.id.indicator_wrapper).showContent()
                    getAdapter().setData(it.objects)
                    MethodTrace.exit(10344)
                }, onError = {
                    MethodTrace.enter(10347)
                    requireViewById<IndicatorWrapper>(R.id.indicator_wrapper).showError()
                    MethodTrace.exit(10347)
                })
        MethodTrace.exit(10364)
    }

    private fun openUrl(url: String) {
        MethodTrace.enter(10365)
        // ACTION_VIEW lets whatever app handles the parsed URI open it; with no handler,
        // startActivity throws ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        MethodTrace.exit(10365)
    }

    private fun getAdapter(): PaperDownloadAdapter {
        MethodTrace.enter(10360)
        // On the first call, resolving mAdapter runs the 10356 trace pair before this exit is
        // recorded.
        return mAdapter.also { MethodTrace.exit(10360) }
    }

}
