/*
 * Shows a screen of two sections that load separately: a top section with recommended books, often
 * chosen tags and a goal text, and a bottom section listing all tags. loadData clears both failure
 * flags and hides both containers. It then starts two requests bound to the activity lifecycle,
 * and each success reveals its own container and hides the retry view. The retry view appears
 * through showError only once both flags are set, and its listener calls loadData again. Tapping a
 * book or tag builds an intent through a factory that is fetched lazily from the component
 * registry.
 */
package com.solvilix.bay.biz.words.speed.lorvalia

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.WordsIntentFactory
import app.error2.ErrorChecker
import app.extensions.bindLifecycle
import app.extensions.subscribeWithCallbacks
import app.tag2.TagAdapter
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityLorvaLiaMelroRiaBinding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient
import com.solvilix.bay.biz.words.speed.lorvalia.view.LPTagsView
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikInnerApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.PrileVikService
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.cview.retry.WgRetryView
import registry.ComponentRegistryImpl

class LPMelroRiaActivity : WgActivity() {

    private lateinit var mBinding: BizWordsActivityLorvaLiaMelroRiaBinding

    /**
     * Resolved on first use, so the registry lookup happens only when a book or tag is first
     * tapped.
     */
    private val mBookService: WordsIntentFactory by lazy {
        ComponentRegistryImpl.getInstance().get(WordsIntentFactory::class.java)
    }

    private lateinit var oftenChooseTagsAdapter: TagAdapter
    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityLorvaLiaMelroRiaBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // The adapter is attached before loadData runs, because showTagList writes into it when
        // the first response arrives.
        oftenChooseTagsAdapter = TagAdapter(this)
        mBinding.oftenTagsContainer.adapter = oftenChooseTagsAdapter
        mBinding.oftenTagsContainer.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.viewRetry.setOnEventListener(object : WgRetryView.OnRetryListener {
            override fun onRetry() {
                loadData()
            }

        })
        loadData()
        title = "学习档案"
    }

    fun loadData() {
        // Flags are cleared before each load so a retry starts with neither request counted as
        // failed; a stale failure from the last attempt plus one new failure would otherwise bring
        // the retry view back early.
        booksFailed = false
        tagsFailed = false
        // Both sections stay hidden until their own request succeeds.
        hideContainers()
        LorvaLiaApiClient.getInstance(this)
            .fetchRecommendBooks()
            .bindLifecycle(this)
            .subscribeWithCallbacks(this, {
                hideRetry()
                mBinding.topContainer.visibility = View.VISIBLE
                showBookList(it.books)
                showTagList(it.tags)
                showGoal(it.goalName)
            }, {
                // Errors of this kind just hide the section without offering a retry
                if (ErrorChecker.isIgnorable(it)) {
                    mBinding.topContainer.visibility = View.GONE
                } else {
                    booksFailed = true
                    showError(it)
                }
            })


        // Starts right after the first request without waiting for it, so the two callbacks can
        // arrive in either order.
        PrileVikService.getInstance(this)
            .getAllTags()
            .bindLifecycle(this)
            .subscribeWithCallbacks(this, {
                mBinding.bottomContainer.visibility = View.VISIBLE
                // A success from either request removes the retry view, even if the other request
                // has failed.
                hideRetry()
                showAllTags(it)
            }, {
                tagsFailed = true
                showError(it)
            })
    }


    private fun hideRetry() {
        mBinding.viewRetry.visibility = View.GONE
    }

    private fun showBookList(list: List<PrileVikApi.PrileVikData>) {
        // An empty list hides the divider, the title and the list instead of showing an empty row,
        // while the rest of the top container stays visible.
        if (list.isEmpty()) {
            mBinding.divider.visibility = View.GONE
            mBinding.bookTitleContainer.visibility = View.GONE
            mBinding.rvOftenBooks.visibility = View.GONE
            return
        }
        mBinding.rvOftenBooks.setData(list)
        mBinding.rvOftenBooks.setEventListener {
            openBookRecord(it)
        }
    }

    private fun openBookRecord(data: PrileVikApi.PrileVikData) {
        startActivity(
            mBookService.createBookLearnIntent(
                this,
                data,
                true,
                "学习档案"
            )
        )
    }

    private fun showGoal(goal: String) {
        mBinding.tvGoal1.text = goal
        mBinding.tvGoal1Shadow.text = goal
        mBinding.tvGoal2.text = goal
        mBinding.tvGoal2Shadow.text = goal
    }

    private fun showTagList(list: List<PrileVikApi.TagData>) {
        oftenChooseTagsAdapter.setTags(list)
        // The listener is set again on every successful load, and a tapped tag opens the book page
        // for that tag's id.
        oftenChooseTagsAdapter.setOnTagClickListener(object : TagAdapter.TagClickListener {
            override fun onTagClick(tagData: PrileVikApi.TagData) {
                startActivity(
                    mBookService.createBookIntent(
                        this@LPMelroRiaActivity,
                        tagData.id,
                        true
                    )
                )
            }
        })
    }

    private fun showAllTags(it: PrileVikInnerApi.GetAllTagsData) {
        mBinding.viewTags.setData(it)
        mBinding.viewTags.setListener(object : LPTagsView.OnTagSelectedListener {
            override fun onTagSelected(tag: PrileVikApi.TagData) {
                startActivity(
                    mBookService.createBookIntent(
                        this@LPMelroRiaActivity,
                        tag.id,
                        true
                    )
                )
            }
        })
    }

    /**
     * Set only by the failure callbacks in loadData and cleared at its start; showError is the
     * only reader.
     */
    private var booksFailed = false
    private var tagsFailed = false

    private fun hideContainers() {
        mBinding.topContainer.visibility = View.GONE
        mBinding.bottomContainer.visibility = View.GONE
    }

    // The retry view appears only after both requests have failed
    private fun showError(it: Throwable?) {
        // Example: books fails first, giving booksFailed true and tagsFailed false, so nothing is
        // shown; tags fails later, both are true, and the retry view shows the tags error. A books
        // error judged ignorable never sets booksFailed, so the retry view stays hidden in that
        // case.
        if (tagsFailed && booksFailed) {
            // With a null throwable, the retry view stays hidden even when both flags are set.
            it?.let {
                mBinding.viewRetry.visibility = View.VISIBLE
                mBinding.viewRetry.setData(it)
            }
        }
    }
}
