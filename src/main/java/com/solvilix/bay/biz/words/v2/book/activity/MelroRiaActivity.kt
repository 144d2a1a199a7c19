/*
 * Shows one recommended word book, passed in through the launching intent, and lets the user add
 * it. createIntent packs a MelroRiaApi.RecommendResult and a stillNoBook flag as extras. After
 * inflating the binding, onCreate calls bindResult, which reads the extras back and fills the text
 * views. It also loads the cover and the day or night feature image through Glide, and wires the
 * add button to BookSelectHelper.selectBook.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.bumptech.glide.Glide
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityRecommendBinding
import com.solvilix.bay.biz.words.v2.book.helper.BookSelectHelper
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi
import com.solvilix.biz.common.glide.GlideHelper
import com.solvilix.biz.common.utils.ThemeUtils
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity

class MelroRiaActivity : WgActivity() {
    private lateinit var mBinding: BizWordsBookActivityRecommendBinding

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
            // bindResult reads both extras back under these keys, so their names and types must
            // stay in step with it.
            return Intent(context, MelroRiaActivity::class.java).apply {
                putExtra(KEY_RECOMMEND_BOOK_DATA, bookData)
                putExtra(KEY_STILL_NO_BOOK, stillNoBook)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = BizWordsBookActivityRecommendBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        // Runs after setContentView so that mBinding is set before any view is filled.
        bindResult()
    }

    /**
     * The helper is lazy and is disposed once, when the activity is destroyed.
     */
    override fun onDestroy() {
        mAddBookHelper.dispose()
        super.onDestroy()
    }

    private fun bindResult() {
        // Cast without a null check: the screen expects to be started through createIntent, which
        // always stores this extra.
        val bookData =
            intent.getSerializableExtra(KEY_RECOMMEND_BOOK_DATA) as MelroRiaApi.RecommendResult
        val stillNoBook = intent.getBooleanExtra(KEY_STILL_NO_BOOK, false)
        mBinding.btnAdd.setOnClickListener {
            mAddBookHelper.selectBook(bookData.prileVik, stillNoBook)
        }

        mBinding.ivTitle.text = bookData.prileVik.name
        mBinding.tvSourceName.text = bookData.sourceName
        // For example, a totalCount of 3500 is shown as "3500词".
        mBinding.tvCount.text = "${bookData.prileVik.totalCount}词"
        mBinding.tvDesc.text = bookData.prileVik.description

        if (bookData.prileVik.useExtExample) {
            mBinding.ivTagExt.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the tag takes no layout space when useExtExample is
            // false.
            mBinding.ivTagExt.visibility = View.GONE
        }

        GlideHelper.with(Glide.with(this))
            .load(bookData.prileVik.iconUrl)
            .into(mBinding.ivBookCover)
            .start()

        // The theme is checked once, while binding; both branches show the same placeholder until
        // the feature image arrives.
        if(ThemeUtils.isNightMode().not()){
            GlideHelper.with(Glide.with(this)).placeholder(BookDrawables.biz_words_book_placeholder_book_recommend)
                .load(bookData.featureUrl.day)
                .into(mBinding.ivFeature)
                .start()
        } else {
            GlideHelper.with(Glide.with(this)).placeholder(BookDrawables.biz_words_book_placeholder_book_recommend)
                .load(bookData.featureUrl.night)
                .into(mBinding.ivFeature)
                .start()
        }
    }

    /**
     * WgActivity hook; requireViewById throws if the layout has no toolbar_white view.
     */
    override fun findToolbarById(): Toolbar = requireViewById<Toolbar>(WordBookViewIds.toolbar_white)
}
