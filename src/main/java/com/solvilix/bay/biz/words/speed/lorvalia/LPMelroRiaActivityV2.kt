/*
 * Builds a study-profile screen from two independent network requests: one fills the top container
 * with recommended books, frequently chosen tags and a goal name, the other fills the bottom
 * container with book tabs. `fetchData` hides both containers and clears two error flags before
 * firing both requests. Each success reveals its own container and hides the retry view. The retry
 * view appears only after both requests have failed. Taps on books, tags or tabs start activities
 * built by the `WordsIntentFactory` found in the component registry.
 */
package com.solvilix.bay.biz.words.speed.lorvalia

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.WordsDrawableIds
import com.solvilix.bay.biz.words.WordsViewIds
import com.solvilix.bay.biz.words.databinding.BizWordsActivityLorvaLiaMelroRiaV2Binding
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.PrileVikData
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.TagData
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApi
import com.solvilix.bay.biz.words.speed.lorvalia.api.LorvaLiaApiClient
import com.solvilix.bay.biz.words.speed.lorvalia.view.LPTagsView
import com.solvilix.bay.biz.words.v2.base.utils.StatusBarUtil
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApi
import com.solvilix.bay.biz.words.v2.book.api.BookFissionApiService
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.cview.retry.WgRetryView
import app.error2.ErrorChecker
import app.ui.text.FontHelper
import app.base.WordsIntentFactory
import registry.ComponentRegistryImpl
import app.extensions.RxExt.bindLifecycle
import app.extensions.RxExt.subscribeWithCallbacks
import app.tag2.TagAdapter
import com.bumptech.glide.request.target.CustomTarget as DrawableTarget
import com.bumptech.glide.request.transition.Transition

class LPMelroRiaActivityV2 : WgActivity() {
    private lateinit var mBinding: BizWordsActivityLorvaLiaMelroRiaV2Binding
    /**
     * Set by the book-tabs failure, despite the name; `showRetry` needs both flags true before it
     * shows anything.
     */
    private var tagsError = false
    /**
     * Set only by a non-ignorable failure of the recommended-books request.
     */
    private var booksError = false
    private lateinit var oftenChooseTagsAdapter: TagAdapter
    /**
     * Resolved lazily from the registry on first use, which happens only when a book, tag or tab
     * is tapped.
     */
    private val mBookService: WordsIntentFactory by lazy {
        ComponentRegistryImpl
            .getInstance()
            .get<WordsIntentFactory>(WordsIntentFactory::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsActivityLorvaLiaMelroRiaV2Binding
            .inflate(layoutInflater)
        setContentView(mBinding.root)
        StatusBarUtil.setTranslucentStatus(this)
        loadBackground()
        // The adapter and layout manager must be attached before `fetchData` runs, because
        // `showOftenTags` writes into this adapter when the books response arrives.
        oftenChooseTagsAdapter = TagAdapter(this)
        mBinding.oftenTagsContainer.let {
            it.adapter = oftenChooseTagsAdapter
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        }
        // Retrying reruns both requests, even if only one of them failed.
        mBinding.viewRetry.setOnEventListener(object : WgRetryView.OnRetryListener {
            override fun onRetry() {
                fetchData()
            }
        })
        applyTypefaces()
        fetchData()
        title = "学习档案"
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(WordsViewIds.toolbar_white)
    }

    /**
     * Picks the dark or light drawable from the current theme and sets it as the wrapper's
     * background once Glide delivers it, rather than loading it into an `ImageView`.
     */
    private fun loadBackground() {
        val wrapper = findViewById<ViewGroup>(WordsViewIds.ll_wrapper)
        Glide.with(this)
            .load(if (ThemeUtils.isDarkMode()) WordsDrawableIds.biz_words_bg_main_study_dark else WordsDrawableIds.biz_words_bg_main_study)
            .into(object : DrawableTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    wrapper.background = resource
                }

                // The background already set on the wrapper is left in place when Glide clears the
                // load.
                override fun onLoadCleared(errorDrawable: Drawable?) {
                    // NO_OP
                }
            })
    }

    private fun applyTypefaces() {
        mBinding.tvTitle.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        mBinding.tvGoal1.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        mBinding.tvGoal1Suffix.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR)
        mBinding.tvGoal2.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_BOLD)
        mBinding.tvGoal2Suffix.typeface = FontHelper.getTypeface(this, FontHelper.OPPOSANS_REGULAR)
    }

    /**
     * Resets both flags and hides both containers before the two requests start, so stale content
     * or errors from an earlier attempt do not stay on screen. The two callbacks may arrive in any
     * order.
     */
    fun fetchData() {
        booksError = false
        tagsError = false
        hideContainers()
        val fetchRecommendBooks = LorvaLiaApiClient.getInstance(this)
            .fetchRecommendBooks()
        subscribeWithCallbacks(bindLifecycle(fetchRecommendBooks, this),
            this,
            onSuccess = fun(dto: LorvaLiaApi.UserProfileRecommendBooks) {
                hideRetry()
                mBinding.topContainer.visibility = View.VISIBLE
                showOftenBooks(dto.books)
                showOftenTags(dto.tags)
                showGoalText(dto.goalName)
            },
            onFailure = fun(error: Throwable?) {
                if (ErrorChecker.isIgnorableError(error)) {
                    mBinding.topContainer.visibility = View.GONE
                } else {
                    booksError = true
                    showRetry(error)
                }
            })
        val fetchBookTabs = BookFissionApiService.getInstance(this).fetchBookTabs()
        subscribeWithCallbacks(bindLifecycle(fetchBookTabs, this),
            this,
            onSuccess = fun(tabs: BookFissionApi.BookTabs) {
                // The bottom container shows independently of the top one, so a partial screen is
                // possible when only one request succeeds.
                mBinding.bottomContainer.visibility = View.VISIBLE
                hideRetry()
                showBookTabs(tabs)
            },
            onFailure = fun(error: Throwable?) {
                tagsError = true
                showRetry(error)
            })
    }

    private fun hideRetry() {
        mBinding.viewRetry.visibility = View.GONE
    }

    /**
     * Shows the view only when both requests have failed, using the error from whichever failed
     * last. Example: tabs fail first, so `tagsError` is true and `booksError` false, and nothing
     * is shown. Books then fail with a non-ignorable error, so both are true and the retry view
     * shows that books error.
     */
    private fun showRetry(e: Throwable?) {
        if (tagsError && booksError && e != null) {
            mBinding.apply {
                viewRetry.visibility = View.VISIBLE
                viewRetry.setData(e)
            }
        }
    }

    /**
     * An empty list hides the divider, the title and the list itself, so no empty section remains.
     * Otherwise each tapped book opens a learn intent carrying `true` and the same title string
     * used for this screen.
     */
    private fun showOftenBooks(books: List<PrileVikData>) {
        if (books.isEmpty()) {
            mBinding.apply {
                divider.visibility = View.GONE
                bookTitleContainer.visibility = View.GONE
                rvOftenBooks.visibility = View.GONE
            }
            return
        }
        mBinding.rvOftenBooks.apply {
            setData(books)
            setEventListener {
                startActivity(
                    mBookService.createBookLearnIntent(
                        this@LPMelroRiaActivityV2,
                        it,
                        true,
                        "学习档案"
                    )
                )
            }
        }
    }

    private fun showGoalText(name: String) {
        mBinding.tvGoal1.text = name
        mBinding.tvGoal2.text = name
    }

    /**
     * The click listener is set again on every successful load, replacing the previous one on the
     * same adapter.
     */
    private fun showOftenTags(tags: List<TagData>) {
        oftenChooseTagsAdapter.setTags(tags)
        oftenChooseTagsAdapter.setOnTagClickListener(object : TagAdapter.TagClickListener {
            override fun onTagClick(tagData: TagData) {
                startActivity(
                    mBookService.createStudyIntent(
                        this@LPMelroRiaActivityV2,
                        tagData.id,
                        tagData.name,
                        true
                    )
                )
            }
        })
    }

    /**
     * Each selected tab tag opens the same study intent as a tapped often-chosen tag: the tag's id
     * and name, plus `true`.
     */
    private fun showBookTabs(bookTabs: BookFissionApi.BookTabs) {
        mBinding.viewTags.apply {
            setDataV2(bookTabs)
            setListener(object : LPTagsView.OnTagSelectedListener {
                override fun onTagSelected(tagData: TagData) {
                    startActivity(mBookService.createStudyIntent(this@LPMelroRiaActivityV2,
                        tagData.id,
                        tagData.name,
                        true))
                }
            })
        }
    }

    /**
     * Used only at the start of `fetchData`; the success callbacks make each container visible
     * again.
     */
    private fun hideContainers() {
        mBinding.topContainer.visibility = View.GONE
        mBinding.bottomContainer.visibility = View.GONE
    }
}
