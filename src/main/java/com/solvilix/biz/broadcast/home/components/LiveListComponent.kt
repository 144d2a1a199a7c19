/*
 * Builds a vertical list of live-course rows inside root, followed by a load-more view. bindData
 * clears the rows and shows a first page, and tapping load-more asks the onLoadMore supplier for
 * the next page and appends its rows. count numbers rows across pages, so each row reports its
 * overall index, and load-more stays visible while count is below the wrapper's total.
 */
package com.solvilix.biz.broadcast.home.components

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.solvilix.biz.base.ktx.subscribeSafely
import com.solvilix.biz.broadcast.R
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 直播列表：每场直播一行（标题、时间、状态，可评价时带评价按钮）；不足总数时底部“加载更多”取下一页。
 * 点一行交出它的位置。
 */
class LiveListComponent(private val activity: Activity, private val root: LinearLayout) {

    private var itemClick: ((Int) -> Unit)? = null
    private var loadMore: ((Int) -> Observable<VModelBroadcastWrapper>)? = null
    private var evaluationClick: ((String?) -> Unit)? = null
    private val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val moreButton = LayoutInflater.from(activity).inflate(R.layout.biz_broadcast_item_load_more, root, false)
    /**
     * count runs across all appended pages; page is the last page that arrived.
     */
    private var count = 0
    private var page = 1
    /**
     * Set on subscribe and cleared on terminate, whether the fetch succeeds or fails, so repeated
     * taps start only one fetch.
     */
    private var loading = false

    init {
        root.addView(rows)
        root.addView(moreButton)
        // From page 1 a tap requests page 2.
        moreButton.setOnClickListener { fetchPage(page + 1) }
    }

    fun setListEvents(block: LiveListComponent.() -> Unit) = block()

    fun onItemClick(action: (index: Int) -> Unit) {
        itemClick = action
    }

    fun onLoadMore(action: (page: Int) -> Observable<VModelBroadcastWrapper>) {
        loadMore = action
    }

    fun onEvaluationClick(action: (evaluationUrl: String?) -> Unit) {
        evaluationClick = action
    }

    /** Shows page 1. */
    fun bindData(wrapper: VModelBroadcastWrapper) {
        page = 1
        rows.removeAllViews()
        count = 0
        append(wrapper)
    }

    private fun fetchPage(next: Int) {
        // With no onLoadMore set, invoke yields null and nothing is fetched.
        if (loading) return
        loadMore?.invoke(next)?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { loading = true }?.doOnTerminate { loading = false }
            ?.subscribeSafely({
                // page advances only when a page arrives, so after a failure the next tap asks for
                // the same page again.
                page = next
                append(it)
            })
    }

    private fun append(wrapper: VModelBroadcastWrapper) {
        wrapper.broadcastItemList.forEach { item ->
            val index = count++
            val row = LayoutInflater.from(activity).inflate(R.layout.biz_broadcast_item_live, rows, false)
            row.findViewById<View>(R.id.live_item_head).visibility = if (item.isContainHead) View.VISIBLE else View.GONE
            row.findViewById<TextView>(R.id.live_item_title).text = item.title
            row.findViewById<TextView>(R.id.live_item_time).text = item.timeLabel
            row.findViewById<TextView>(R.id.live_item_status).setText(when (item.liveStatus) {
                BroadcastStatus.INCOMING -> R.string.biz_broadcast_status_incoming
                BroadcastStatus.STREAMING -> R.string.biz_broadcast_status_streaming
                BroadcastStatus.ENDED -> R.string.biz_broadcast_status_ended
                BroadcastStatus.REVIEWING -> R.string.biz_broadcast_status_reviewing
            })
            val evaluation = row.findViewById<View>(R.id.live_item_evaluation)
            evaluation.visibility = if (item.evaluationVisible) View.VISIBLE else View.GONE
            evaluation.setOnClickListener { evaluationClick?.invoke(item.evaluationUrl) }
            // index is captured per row, so with ten rows on page 1 the first row of page 2
            // reports 10.
            row.setOnClickListener { itemClick?.invoke(index) }
            rows.addView(row)
        }
        // With total 25, after pages of 10, 10 and 5 rows count reaches 25 and the button hides;
        // an empty page leaves count unchanged, so the button stays.
        moreButton.visibility = if (count < wrapper.total) View.VISIBLE else View.GONE
    }
}
