/*
 * Second layout for the same recommended-book screen: it reads the same two extras, fills the text
 * views, loads the cover and wires the add button to BookSelectHelper.selectBook. Unlike the first
 * screen, it shows no feature image. Instead it passes the night-mode flag to setupStatusBar, sets
 * a theme-dependent background drawable on the wrapper view and applies one bold typeface to its
 * text views. onCreate runs inflation, setContentView, the status bar, the background and binding
 * in that order.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityRecommendV2Binding
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.ui.text.FontHelper
import words.widget.res.WordsWidgetDrawables

class MelroRiaActivityV2 : WgActivity() {
    private lateinit var mBinding: BizWordsBookActivityRecommendV2Binding

    private val mAddBookHelper by lazy {
        BookSelectHelper(this)
    }

    companion object {
        private const val KEY_RECOMMEND_BOOK_DATA = "key_recommend_book_data"
        private const val KEY_STILL_NO_BOOK = "key_still_no_book"

        fun createIntent(
            context: Context,
            bookData: MelroRiaApi.RecommendResult,
            stillNoBook: Boolean
        ): Intent {
            return Intent(context, MelroRiaActivityV2::class.java).apply {
                putExtra(KEY_RECOMMEND_BOOK_DATA, bookData)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
                // Every intent built here also carries "from" set to "profile"; this class never
                // reads it.
                putExtra("from", "profile")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = BizWordsBookActivityRecommendV2Binding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupStatusBar(ThemeUtils.isNightMode())
        // loadBackground finds ll_wrapper with findViewById, so it must come after setContentView.
        loadBackground()
        bindResult()
    }

    /**
     * The helper's pending work is disposed when the screen is destroyed.
     */
    override fun onDestroy() {
        mAddBookHelper.dispose()
        super.onDestroy()
    }

    private fun loadBackground() {
        val targetView = findViewById<ViewGroup>(WordBookViewIds.ll_wrapper)
        // Light or dark drawable is chosen by night mode at load time only. A CustomTarget is used
        // because the result becomes a ViewGroup background, not an ImageView's content.
        Glide.with(this).load(
            if (ThemeUtils.isNightMode()) WordsWidgetDrawables.biz_words_widget_bg_main_dark
            else WordsWidgetDrawables.biz_words_widget_bg_main
        ).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                targetView.background = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun bindResult() {
        val bookData =
            intent.getSerializableExtra(KEY_RECOMMEND_BOOK_DATA) as MelroRiaApi.RecommendResult
        val stillNoBook = intent.getBooleanExtra(KEY_STILL_NO_BOOK, false)
        mBinding.tvAdd.setOnClickListener {
            mAddBookHelper.selectBook(bookData.prileVik, stillNoBook)
        }

        mBinding.ivTitle.text = bookData.prileVik.name
        mBinding.tvSourceName.text = bookData.sourceName
        // For example, a totalCount of 3500 is shown as "3500词".
        mBinding.tvCount.text = "${bookData.prileVik.totalCount}词"
        mBinding.tvDesc.text = bookData.prileVik.description

        if (bookData.prileVik.useExtExample) {
            mBinding.extWrapper.visibility = View.VISIBLE
        } else {
            // Hides the whole extended-example wrapper, label included, and frees its layout
            // space.
            mBinding.extWrapper.visibility = View.GONE
        }

        GlideHelper.with(Glide.with(this))
            .load(bookData.prileVik.iconUrl)
            .into(mBinding.ivBookCover)
            .start()

        // Only fonts change here, so running it after the text is set does not affect what is
        // shown.
        applyTypeface()
    }

    private fun applyTypeface() {
        // Each of the seven text views asks FontHelper for the typeface of this same bold font id.
        val fontId = FontHelper.OPPOSANS_BOLD
        mBinding.tvQuestionTitle.typeface = FontHelper.getTypeface(this, fontId)
        mBinding.ivTitle.typeface = FontHelper.getTypeface(this, fontId)
        mBinding.tvDesc.typeface = FontHelper.getTypeface(this, fontId)
        mBinding.tvExt.typeface = FontHelper.getTypeface(this, fontId)
        mBinding.tvCount.typeface = FontHelper.getTypeface(this, fontId)
        mBinding.tvSourceName.typeface = FontHelper.getTypeface(this, fontId)
        mBinding.tvAdd.typeface = FontHelper.getTypeface(this, fontId)
    }

    /**
     * WgActivity hook; requireViewById throws if this layout has no toolbar_white view.
     */
    override fun findToolbarById(): Toolbar = requireViewById<Toolbar>(WordBookViewIds.toolbar_white)
}
