/*
 * Lists the books the user has finished in a grid that the remote service fills page by page.
 * onCreate inflates the binding, logs a page-enter event and then sets up the list. Setup creates
 * the adapter and grid layout manager before it attaches a PagedLoader and starts loading. The
 * loader's first-page callback replaces both the materialBooks cache and the adapter's data, and
 * later pages append to both, so the two stay in the same order.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.GridLayoutManager
import bookstore.BookGridAdapter
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.bay.biz.words.v2.book.BookIntegers
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityBookLearntBinding
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import daldetia.display.buildBookItems
import app.paging2.PagedLoader
import rx.Observable
import rx.Subscription
import app.tracking.KaoyanTracking

@StabilityInferred(parameters = 0)
class MyLearntBookActivity : WgActivity() {

    /**
     * Raw book records kept in the same order as the adapter's rows; the loader callbacks below
     * are the only code that changes them.
     */
    private val materialBooks: MutableList<PrileVikApi.PrileVikData> = mutableListOf()
    private lateinit var mAdapter: BookGridAdapter
    private lateinit var mBinding: BizWordsBookActivityBookLearntBinding

    private fun setupRecyclerView() {
        mAdapter = BookGridAdapter(this, BookLayoutIds.biz_words_book_grid_item_book_learnt)
        mBinding.rvBook.adapter = mAdapter
        // Pull-to-refresh is turned off, so the list's content comes from the loader's paging
        // alone.
        mBinding.rvBook.setRefreshEnabled(false)
        // The column count is read from an integer resource, so it can vary with the device
        // configuration.
        val spanCount = resources.getInteger(BookIntegers.biz_words_book_learnt_span_count)
        mBinding.rvBook.layoutManager = GridLayoutManager(this, spanCount)
        mBinding.rvBook.setListener(object :
            PagedLoader<PrileVikInnerApi.GetFinishedMaterialBooksData>(this) {
            override fun subscribeTo(subscription: Subscription?) {
                // do nothing
            }

            override fun createObservable(
                page: Int
            ): Observable<PrileVikInnerApi.GetFinishedMaterialBooksData> {
                // Asks the service for 15 finished books on the requested page.
                return PrileVikService.getInstance(this@MyLearntBookActivity)
                    .getFinishedMaterialBooks(15, page)
            }

            // A missing response or a missing objects list counts as zero items.
            override fun countItems(data: PrileVikInnerApi.GetFinishedMaterialBooksData?): Int {
                return data?.objects?.size ?: 0
            }

            // The response's total is returned as the page total; a missing response gives 0.
            override fun totalPagesOf(data: PrileVikInnerApi.GetFinishedMaterialBooksData?): Int {
                return data?.total ?: 0
            }

            // Next page: append to the loaded books
            override fun onItemsLoaded(data: PrileVikInnerApi.GetFinishedMaterialBooksData?) {
                val list: List<PrileVikApi.PrileVikData>? =
                    data?.objects?.map { it.prileVik }
                // A null response or objects list leaves both the cache and the adapter untouched.
                if (list != null) {
                    materialBooks.addAll(list)
                    mAdapter.addData(buildBookItems(this@MyLearntBookActivity, list))
                }
            }

            // First page: replace the loaded books
            override fun onPageReady(data: PrileVikInnerApi.GetFinishedMaterialBooksData?) {
                val list: List<PrileVikApi.PrileVikData>? =
                    data?.objects?.map { it.prileVik }
                if (list != null) {
                    // Clearing first keeps materialBooks matching the adapter once setData
                    // replaces its rows.
                    materialBooks.clear()
                    materialBooks.addAll(list)
                    mAdapter.setData(buildBookItems(this@MyLearntBookActivity, list))
                }
            }
        })
        // Loading starts only after the adapter, layout manager and listener are all in place.
        mBinding.rvBook.startLoading()
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(WordBookViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to be inflated and set as content before setupRecyclerView, which reads
        // mBinding.rvBook; mBinding is lateinit and would throw if read earlier.
        mBinding = BizWordsBookActivityBookLearntBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        KaoyanTracking.trackCompleteMBookPageEnter()
        setupRecyclerView()
    }
}
