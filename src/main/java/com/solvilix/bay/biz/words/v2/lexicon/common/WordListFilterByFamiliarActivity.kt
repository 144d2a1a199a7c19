/*
 * Shows a paged word list narrowed to one familiarity star level, drawn either from the learning
 * lexicon or from the favorites list depending on the enter type passed in the intent. The intent
 * extras are read first. If no per-level enable flags were supplied, the familiarity levels are
 * fetched and turned into flags, and only then is the page built. Choosing a star in the filter
 * menu updates the level and refreshes the list, and the paging callbacks read that level on each
 * fetch. A local copy of the loaded words is kept in adapter order, so a tapped row's position
 * maps back to its word data.
 */
package com.solvilix.bay.biz.words.v2.lexicon.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApi.FavoriteWordListData
import com.solvilix.bay.biz.words.v2.base.speed.favorite.api.FavoriteApiService
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.LearningFamiliarity
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconApi.WordListData
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.base.speed.vocab.api.VocabApi.VocabData
import com.solvilix.bay.biz.words.v2.lexicon.common.filter.LexiconFilterMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.ShelterSettingMenu
import com.solvilix.bay.biz.words.v2.lexicon.common.view.content.FamiliarFilterContent
import com.solvilix.bay.biz.words.v2.lexicon.databinding.BizWordsLexiconActivityWordListFilterByFamiliarBinding
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity
import com.solvilix.biz.wg.base.hightlight.HighlightGuide
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape
import com.solvilix.ui.cview.rv.LoadingRecyclerView

import app.audio3.AudioSource
import app.base.WordDetailReporter
import app.lexicon.resource.LexiconColorIds
import app.lexicon.resource.LexiconDrawableIds
import app.lexicon.resource.ViewIds
import app.model2.HighlightGuideOptions
import app.paging.PagingPresenter
import app.word.mapping.favoritesToVocabs
import app.word.mapping.lexiconToVocabs
import app.word.mapping.toFamiliarItems
import app.words.calendar.WordListFilterAdapter
import study.timer.WordsAudioPlayer
import androidx.core.content.ContextCompat
import subscriber.ResultCallback
import subscriber.SubscriberFactory
import registry.ComponentRegistryImpl
import rx.Observable
import rx.schedulers.Schedulers
import scheduler.MainThreadScheduler

class WordListFilterByFamiliarActivity : WgActivity() {
    /**
     * Current star level, counted from 1; levels 1 to 5 map to a label in updateFilterName, and it
     * defaults to 1 when the intent carries no value.
     */
    private var familiarLevel = 1
    /**
     * Values other than 0 or 1 leave the title unchanged, install no paging listener and make
     * openWordDetail do nothing.
     */
    private var enterType = 0  //0我的词库 1生词本
    private var tabType = 0
    private lateinit var shelterSettingMenu: ShelterSettingMenu
    private var userPrileVikData: UserPrileVikData? = null
    private lateinit var familiarFilterMenu: LexiconFilterMenu
    private lateinit var familiarFilterContent: FamiliarFilterContent
    private var isFilterShowing = false
    /**
     * Kept in the same order as the adapter's items: showWords replaces it, appendWords extends
     * it, and onItemClick indexes it by adapter position.
     */
    private val vocabList = arrayListOf<VocabData>()
    private var highlightHelper: HighlightGuide? = null

    private lateinit var shelterSettingView: View
    /**
     * One flag per level index, taken from the intent or built by loadFamiliarity; it must be
     * non-null before initViews runs, because that method force-unwraps it.
     */
    private var familiarEnableList: BooleanArray? = null
    private lateinit var wordListView: LoadingRecyclerView
    /**
     * Scratch list filled only in the familiarity success callback and then copied into
     * familiarEnableList.
     */
    private val familiarFlags = arrayListOf<Boolean>()
    private lateinit var wordAdapter: WordListFilterAdapter

    private val binding by lazy {
        BizWordsLexiconActivityWordListFilterByFamiliarBinding.inflate(
            layoutInflater
        )
    }

    override fun findToolbarById(): Toolbar {
        return findViewById(ViewIds.toolbar_white)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        readIntentExtras()

        // With enable flags already present the page is built at once; otherwise building waits
        // until the familiarity request succeeds.
        if (familiarEnableList != null) {
            setupPage()
        } else {
            loadFamiliarity()
        }
    }

    /**
     * initViews must come first, since it assigns the list view and adapter that the next two
     * calls use; updateFilterName runs last, so its refresh happens after the paging listener is
     * installed.
     */
    private fun setupPage() {
        initViews()
        setupWordList()
        updateFilterName()
    }

    private fun initViews() {
        shelterSettingView = findViewById(ViewIds.shelter_wrapper)
        familiarFilterContent =
            FamiliarFilterContent(context, enableList = familiarEnableList!!)
        familiarFilterContent.setStarItemClickListener(object :
            FamiliarFilterContent.OnStarItemClickListener {
            override fun onStarItemClick(position: Int) {
                // Menu positions start at 0 and levels at 1, so tapping position 2 selects level 3
                // and the label becomes "三星".
                familiarLevel = position + 1
                hideFilterMenu()
                updateFilterName()
            }
        })

        familiarFilterMenu = FamiliarFilterMenu(context, familiarFilterContent)
        shelterSettingMenu = ShelterSettingMenu(this)
        wordListView = binding.rvWordList
        wordAdapter = WordListFilterAdapter(this)
        wordListView.setAdapter(wordAdapter)

        wordAdapter.setListener(object :
            WordListFilterAdapter.WordListFilterAdapterListener {
            override fun onAudioClick(audio: AudioSource?) {
                if (audio != null) {
                    WordsAudioPlayer.getInstance(this@WordListFilterByFamiliarActivity).play(
                        "WordListFilterByFamiliarActivity.mRvWordAdapter",
                        audio
                    )
                }
            }

            // The position indexes vocabList, which matches the adapter only while the two are
            // updated together.
            override fun onItemClick(view: View, position: Int) {
                val data = vocabList.get(position)
                openWordDetail(data, enterType)
            }
        })

        setupTitleAndShelter()
    }

    private fun setupTitleAndShelter() {
        if (enterType == 0) {
            title = "我的词表"
        } else if (enterType == 1) {
            title = "生词本"
        }
        shelterSettingView.setOnClickListener { onShelterClick(it) }

        shelterSettingMenu.setOnItemSelectedListener(object :
            ShelterSettingMenu.OnItemSelectedListener {
            // Position 0 turns the adapter's filter state off and any other position turns it on;
            // for example, position 2 calls setFilterState(true, 2).
            override fun onItemSelected(position: Int) {
                wordAdapter.setFilterState(
                    position != 0,
                    position
                )
            }
        })
    }

    @SensorsDataInstrumented
    private fun onShelterClick(v: View) {
        shelterSettingMenu.show(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * The count label shows the server total rather than the list size, so a first page of 10
     * words out of 37 displays "37 词".
     */
    private fun showWords(words: List<VocabData>, total: Int) {
        vocabList.clear()
        vocabList.addAll(words)
        wordAdapter.setData(words.toFamiliarItems(context))
        binding.tvWordsCount.text = "$total 词"
    }

    /**
     * Later pages add items to both the local list and the adapter but leave the count label
     * alone.
     */
    fun appendWords(words: List<VocabData>) {
        vocabList.addAll(words)
        wordAdapter.addData(words.toFamiliarItems(context))
    }

    private fun updateFilterName() {
        wordListView.refresh()
        // A level outside 1 to 5, for example an unexpected intent value, shows an empty label.
        binding.tvFilterName.text = when (familiarLevel) {
            1 -> "一星"
            2 -> "二星"
            3 -> "三星"
            4 -> "四星"
            5 -> "五星"
            else -> ""
        }
    }

    @SensorsDataInstrumented
    private fun onFilterClick(v: View) {
        showFilterMenu()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun showFilterMenu() {
        binding.ivFilter.setImageDrawable(ContextCompat.getDrawable(context, LexiconDrawableIds.biz_words_lexicon_icon_filter_up))
        familiarFilterMenu.showBelow(binding.filterWrapper)
        isFilterShowing = true
        showHighlight()
    }

    /**
     * The helper field is cleared before hide is called. If hiding fires the onDismiss callback,
     * which calls this method again, the nested call finds no helper and stops.
     */
    private fun hideFilterMenu() {
        binding.ivFilter.setImageDrawable(ContextCompat.getDrawable(context, LexiconDrawableIds.biz_words_lexicon_icon_filter_down))
        familiarFilterMenu.dismiss()
        isFilterShowing = false
        val helper = highlightHelper
        highlightHelper = null
        helper?.hide()
    }

    /**
     * Any missing extra leaves the field at its default; the two serializable extras are cast to
     * the expected types only when present.
     */
    private fun readIntentExtras() {
        familiarLevel = intent.getIntExtra("key_familiar", 1)
        enterType = intent.getIntExtra("enter_type", 0)
        tabType = intent.getIntExtra("tab_type", 0)
        if (intent.getSerializableExtra("user_book_data") != null) {
            userPrileVikData =
                intent.getSerializableExtra("user_book_data") as UserPrileVikData
        }
        if (intent.getSerializableExtra("familiar_enable_list") != null) {
            familiarEnableList =
                intent.getSerializableExtra("familiar_enable_list") as BooleanArray
        }
    }


    private fun setupWordList() {
        if (enterType == 0) {
            // Requests pages of 10 words sorted by creation time ascending at the current
            // familiarLevel; the book id is null when no user book data was passed.
            wordListView.setListener(object : PagingPresenter<WordListData>(this) {
                override fun fetchPage(page: Int): Observable<WordListData> {
                    return LexiconRepository.getInstance(this@WordListFilterByFamiliarActivity)
                        .getLearningWordListWithFamiliar(
                            userPrileVikData?.prilevikId,
                            "CREATED_AT",
                            "ASC",
                            familiarLevel,
                            10,
                            page
                        )
                }

                override fun countItems(data: WordListData): Int {
                    return data.objects.size
                }

                override fun countTotal(data: WordListData): Int {
                    return data.total
                }

                override fun appendItems(data: WordListData) {
                    appendWords(data.objects.lexiconToVocabs())
                }

                override fun replaceItems(data: WordListData) {
                    showWords(data.objects.lexiconToVocabs(), data.total)
                }
            })
        } else if (enterType == 1) {
            // The favorites request takes the same sort, level and page size but no book id.
            wordListView.setListener(object : PagingPresenter<FavoriteWordListData>(this) {
                override fun fetchPage(page: Int): Observable<FavoriteWordListData> {
                    return FavoriteApiService.getInstance(this@WordListFilterByFamiliarActivity)
                        .fetchLearningWordListWithFamiliarity(
                            "CREATED_AT",
                            "ASC",
                            familiarLevel,
                            10,
                            page
                        )
                }

                override fun countItems(data: FavoriteWordListData): Int {
                    return data.objects.size
                }

                override fun countTotal(data: FavoriteWordListData): Int {
                    return data.total
                }

                override fun appendItems(data: FavoriteWordListData) {
                    appendWords(data.objects.favoritesToVocabs())
                }

                override fun replaceItems(data: FavoriteWordListData) {
                    showWords(data.objects.favoritesToVocabs(), data.total)
                }
            })
        }
        // The filter click listener is installed here, so the filter menu cannot open until the
        // page has been set up.
        binding.filterWrapper.setOnClickListener { onFilterClick(it) }
    }

    private fun loadFamiliarity() {
        LexiconRepository.getInstance(context).getLearningFamiliarity(userPrileVikData?.prilevikId)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(SubscriberFactory.create(context, object :
                ResultCallback<LearningFamiliarity>() {
                override fun isProgressEnabled(): Boolean {
                    return true
                }

                override fun onSuccess(data: LearningFamiliarity) {
                    // The inclusive range 0..5 adds six false flags, one per index from 0 to 5.
                    for (i in 0..5) {
                        familiarFlags.add(false)
                    }
                    // familiarity levels are 1-based
                    (0..data.objects.size-1).forEach {
                        // For example, returned levels [1, 3] set indexes 0 and 2; a level below 1
                        // or above 6 would fall outside the six flags and throw.
                        familiarFlags[data.objects[it] - 1] = true
                    }
                    familiarEnableList = familiarFlags.toBooleanArray()
                    setupPage()
                }

                // Without the enable flags the page cannot be built, so a failed request shows a
                // message and closes the activity.
                override fun onFailure(error: Throwable) {
                    Toast.makeText(context, "请求失败，请稍后重试～", Toast.LENGTH_SHORT)
                        .show()
                    finish()
                }
            }))
    }

    /**
     * The context must be non-null because it is force-unwrapped for the base menu, and every
     * position gets an empty label.
     */
    class FamiliarFilterMenu(context: Context?, content: FamiliarFilterContent) :
        LexiconFilterMenu(context!!, content) {
        override fun getLabel(position: Int): String {
            return ""
        }
    }

    /**
     * Builds a guide that outlines the familiarity container with a rounded rectangle over a
     * translucent mask; dismissing the guide also closes the filter menu.
     */
    private fun showHighlight() {
        highlightHelper = HighlightGuide.attach(context as Activity)
            .options {
                HighlightGuideOptions.Builder()
                    .targetView(binding.containerFamiliar)
                    .shape(RoundRectShape())
                    .build()
            }
            .maskColor(context.resources.getColor(LexiconColorIds.biz_words_lexicon_color_33000000))
            .onDismiss { hideFilterMenu() }
        // The guide is shown 350 ms later rather than immediately.
        binding.filterWrapper.postDelayed({ displayHighlight() }, 350)
    }

    private fun displayHighlight() {
        // The null check matters because hideFilterMenu may clear the helper during the 350 ms
        // delay, and then no highlight appears after the menu has closed.
        if (highlightHelper != null) {
            highlightHelper?.show()
        }
    }

    /**
     * Type 0 passes the dictionary id and example settings from the user book data, which must be
     * non-null here. Type 1 passes no dictionary id and fixed example flags.
     */
    private fun openWordDetail(data: VocabData, type: Int) {
        when (type) {
            0 -> ComponentRegistryImpl.getInstance()
                .get(WordDetailReporter::class.java).reportWordDetail(
                    this, false, userPrileVikData!!.prilevik.dictionaryId, data.id, false, data, true,
                    null, userPrileVikData!!.prilevik.useExtExample,
                    null, userPrileVikData!!.prilevik.useOriginalExample, null, true,
                    null, null, null, true, null, true, null, true, null, true, null, true, null
                )
            1 -> ComponentRegistryImpl.getInstance()
                .get(WordDetailReporter::class.java).reportWordDetail(
                    this, false, null, data.id, false, data, true,
                    null, true, null, false, null, true,
                    null, null, null, true, null, true, null, true, null, true, null, true, null
                )
        }
    }

    companion object {
        /**
         * Writes the extras under the same keys that readIntentExtras reads; passing null for
         * familiarEnableList makes the activity fetch the familiarity levels itself before it
         * shows the list.
         */
        fun newIntent(
            context: Context, familiarLevel: Int,
            enterType: Int, tabType: Int,
            userPrileVikData: UserPrileVikData?, familiarEnableList: BooleanArray?
        ): Intent {
            return Intent(context, WordListFilterByFamiliarActivity::class.java).apply {
                putExtra("key_familiar", familiarLevel)
                putExtra("enter_type", enterType)
                putExtra("tab_type", tabType)
                putExtra("user_book_data", userPrileVikData)
                putExtra("familiar_enable_list", familiarEnableList)
            }
        }
    }

}
