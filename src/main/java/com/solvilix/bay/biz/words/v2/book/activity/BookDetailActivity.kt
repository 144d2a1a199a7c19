/*
 * Shows one word book: tag chips above a paged list of its words, with sound playback and a
 * tap-through to word detail, all built from the book data passed in the launch intent. onCreate
 * inflates the binding, then starts the list paging and the dictionary lookup; each path updates
 * its own views. The items list mirrors what the adapter holds, so a tapped position maps back to
 * the raw word data. The showDictTags family picks how the chips look from two inputs: whether the
 * book uses exam examples and whether dictionary data arrived. onDestroy stops audio and drops the
 * latest page subscription.
 */
package com.solvilix.bay.biz.words.v2.book.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.words.search.BookDetailVocabAdapter
import app.audio3.AudioSource
import study.timer.WordsAudioPlayer
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.DictApi
import com.solvilix.bay.biz.words.v2.base.speed.book.api.DictService2
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi
import com.solvilix.bay.biz.words.v2.base.utils.WordDetailArgs
import com.solvilix.bay.biz.words.v2.book.BookDrawables
import com.solvilix.bay.biz.words.v2.book.databinding.BizWordsBookActivityBookDetailBinding
import com.solvilix.bay.biz.words.v2.book.helper.DictIds
import com.solvilix.biz.common.cview.loading.LoadingListener
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import app.extensions.bindLifecycle
import app.extensions.getColorValue
import app.extensions.getDrawableOrThrow
import app.extensions.subscribeWithCallbacks
import kotlin.math.min
import registry.ComponentRegistryImpl
import app.res.WgColorRes
import rx.Observable
import rx.Subscription
import app.base.WordDetailReporter

class BookDetailActivity : WgActivity() {

    /**
     * Read lazily on first use in fetchData, setupItemList or openVocabDetail. It needs the
     * KEY_BOOK extra that createIntent puts; without it the cast to a non-null type throws.
     */
    private val mPrileVikData: PrileVikApi.PrileVikData by lazy {
        intent?.extras?.get(KEY_BOOK) as PrileVikApi.PrileVikData
    }
    /**
     * Raw word data kept in the same order as the adapter rows. onFirstPageLoaded replaces it and
     * onNextPageLoaded appends to it, so a position from the adapter listener indexes the same
     * word here.
     */
    private val items = arrayListOf<VocabApi.VocabData>()
    private val mAdapter: BookDetailVocabAdapter by lazy {
        BookDetailVocabAdapter(this).apply {
            setItemListener(object : BookDetailVocabAdapter.ItemListener {
                override fun onItemClick(position: Int) {
                    openVocabDetail(this@BookDetailActivity.items[position])
                }

                override fun onSoundClick(position: Int, audioSource: AudioSource?) {
                    playSound("BookDetailActivity.onSoundClicked", audioSource)
                }
            })
        }
    }
    /**
     * Holds only the most recent page request handed over by the loading listener, so onDestroy
     * can cancel it.
     */
    private var subscription: Subscription? = null
    private lateinit var mBinding: BizWordsBookActivityBookDetailBinding

    override fun findToolbarById(): Toolbar = mBinding.toolbarWhite

    /**
     * The binding must be inflated and set as content first, because setupItemList and fetchData
     * both touch its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = BizWordsBookActivityBookDetailBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setupItemList()
        fetchData()
    }

    /**
     * Audio is stopped and the pending page request cancelled before the base class tears down.
     */
    override fun onDestroy() {
        mAdapter.stopAudio()
        subscription?.unsubscribe()
        super.onDestroy()
    }

    /**
     * Target dictionaries skip the network call and go straight to showDictTags(null), the same
     * path a failed fetch takes. Either way the chips then depend only on useExtExample.
     */
    private fun fetchData() {
        val dictionaryId = mPrileVikData.dictionaryId
        if (DictIds.isTargetDict(dictionaryId)) {
            showDictTags(null)
        } else {
            val fetchDictData = DictService2.getInstance(this)
                .fetchDictData(
                    mPrileVikData.dictionaryId
                )
            fetchDictData.bindLifecycle(this).subscribeWithCallbacks(
                this,
                onSuccess = { data: DictApi.DictData -> showDictTags(data) },
                onFailure = { showDictTags(null) },
                shouldHandle = { true }
            )
        }
    }

    private fun setupItemList() {
        // Pages are requested 10 words at a time for the book's id.
        mBinding.rvItems.setListener(object : LoadingListener<LexiconApi.BookItemsData>(this) {
            override fun fetchPage(page: Int): Observable<LexiconApi.BookItemsData> {
                val bookId = mPrileVikData.id
                return LexiconRepository.getInstance(this@BookDetailActivity).getBookItemsData(
                    bookId, 10, page
                )
            }

            // The page size reported is the number of objects this response actually returned,
            // which can be less than 10 on the last page.
            override fun getPageSize(data: LexiconApi.BookItemsData): Int {
                return data.objects.size
            }

            // The total is capped at 50, so a book with 230 words reports 50. With 10 per request
            // that is at most five pages.
            override fun getTotal(data: LexiconApi.BookItemsData): Int {
                return min(data.total, 50)
            }

            override fun onNextPageLoaded(data: LexiconApi.BookItemsData) {
                items.addAll(data.objects)
                mAdapter.addData(VocabItemMapper.toVocabItems(data.objects, this@BookDetailActivity))
            }

            // A refresh replaces both the raw list and the adapter data, so they start aligned
            // again from position 0.
            override fun onFirstPageLoaded(data: LexiconApi.BookItemsData) {
                items.clear()
                items.addAll(data.objects)
                mAdapter.setData(VocabItemMapper.toVocabItems(data.objects, this@BookDetailActivity))
            }

            override fun addSubscription(s: Subscription) {
                subscription = s
            }
        })
        mBinding.rvItems.setAdapter(mAdapter)
        mBinding.rvItems.refresh()
    }

    /**
     * Exam and original example loading follow the book's flags. Every other section of the detail
     * page is always requested.
     */
    private fun openVocabDetail(item: VocabApi.VocabData) {
        ComponentRegistryImpl.getInstance().get(WordDetailReporter::class.java).loadWordDetail(
            this,
            WordDetailArgs.Builder()
                .setDictId(mPrileVikData.dictionaryId)
                .withVocabId(item.id)
                .setLoadVocab(true)
                .setLoadSyllable(true)
                .setLoadExample(true)
                .setLoadPastExamExample(mPrileVikData.useExtExample)
                .setLoadOriginalExample(mPrileVikData.useOriginalExample)
                .setLoadCollins(true)
                .setLoadSynonym(true)
                .setLoadExamFreq(true)
                .setLoadAffix(true)
                .setLoadAppletStatus(true)
                .setLoadNote(true)
                .setLoadRoot(true)
        )
    }

    /**
     * A word with no audio source is ignored silently.
     */
    private fun playSound(tag: String, audioSource: AudioSource?) {
        if (audioSource == null) {
            return
        }
        WordsAudioPlayer.getInstance(this).play(tag, audioSource)
    }

    private fun hideTags() {
        // The whole chip row is set to gone, so it takes no layout space.
        mBinding.tagsContainer.isVisible = false
    }

    /**
     * The four branches cover every combination of data present or absent and useExtExample true
     * or false. Neither chip shows only when both are missing, and both show when both are
     * present.
     */
    private fun showDictTags(data: DictApi.DictData?) {
        if (data == null && !mPrileVikData.useExtExample) {
            hideTags()
        } else if (mPrileVikData.useExtExample && data == null) {
            showExamTag()
        } else if (!mPrileVikData.useExtExample && data != null) {
            showDictTag(data.titleCn)
        } else if (mPrileVikData.useExtExample && data != null) {
            showTwoTags(data.titleCn)
        }
    }

    /**
     * Chip one gets the exam-example style (green background, ext icon) and chip two the
     * dictionary style (orange background, dict icon) with the dictionary's titleCn.
     */
    private fun showTwoTags(dictTitle: String) {
        mBinding.tagsContainer.isVisible = true
        mBinding.tag1Container.isVisible = true
        mBinding.tag2Container.isVisible = true

        mBinding.tag1Container.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_so_edf9f7
        )
        mBinding.tvTag1Name.text = "真题例句"
        mBinding.tvTag1Name.setTextColor(getColorValue(WgColorRes.biz_wg_color_28bea0))
        mBinding.tvTag1Tag.text = "权威"
        mBinding.tvTag1Tag.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_detail_28bea0
        )
        mBinding.ivTag1Icon.setImageDrawable(
            getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_tag_ext
            )
        )

        mBinding.tag2Container.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_round_fff4f1
        )
        mBinding.tvTag2Name.text = dictTitle
        mBinding.tvTag2Name.setTextColor(getColorValue(WgColorRes.biz_wg_color_ff935c))
        mBinding.tvTag2Tag.text = "专属"
        mBinding.tvTag2Tag.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_detail_ff935c
        )
        mBinding.ivTag2Icon.setImageDrawable(
            getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_tag_dict
            )
        )
    }

    /**
     * Uses the dictionary style in the first chip slot. The second chip is made invisible rather
     * than gone, so it keeps its space and the first chip stays where it sits in the two-chip
     * layout.
     */
    private fun showDictTag(dictTitle: String) {
        mBinding.tagsContainer.isVisible = true
        mBinding.tag1Container.isVisible = true
        mBinding.tag2Container.isInvisible = true

        mBinding.tag1Container.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_round_fff4f1
        )
        mBinding.tvTag1Name.text = dictTitle
        mBinding.tvTag1Name.setTextColor(getColorValue(WgColorRes.biz_wg_color_ff935c))
        mBinding.tvTag1Tag.text = "专属"
        mBinding.tvTag1Tag.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_detail_ff935c
        )
        mBinding.ivTag1Icon.setImageDrawable(
            getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_tag_dict
            )
        )
    }

    /**
     * Same layout rule as showDictTag, but the first chip carries the exam-example style, text and
     * icon.
     */
    private fun showExamTag() {
        mBinding.tagsContainer.isVisible = true
        mBinding.tag1Container.isVisible = true
        mBinding.tag2Container.isInvisible = true

        mBinding.tag1Container.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_so_edf9f7
        )
        mBinding.tvTag1Name.text = "真题例句"
        mBinding.tvTag1Name.setTextColor(getColorValue(WgColorRes.biz_wg_color_28bea0))
        mBinding.tvTag1Tag.text = "权威"
        mBinding.tvTag1Tag.background = getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_detail_28bea0
        )
        mBinding.ivTag1Icon.setImageDrawable(
            getDrawableOrThrow(BookDrawables.biz_words_book_bg_book_tag_ext
            )
        )
    }

    companion object {

        /**
         * The same key mBinding's data source mPrileVikData reads back from the intent extras.
         */
        private const val KEY_BOOK = "key_book"

        /**
         * The only builder of the KEY_BOOK extra this activity reads. PrileVikData must be
         * Serializable or Parcelable for this putExtra call to compile.
         */
        fun createIntent(
            context: Context,
            prileVikData: PrileVikApi.PrileVikData
        ): Intent {
            return Intent(context, BookDetailActivity::class.java).apply {
                putExtra(KEY_BOOK, prileVikData)
            }
        }
    }
}
