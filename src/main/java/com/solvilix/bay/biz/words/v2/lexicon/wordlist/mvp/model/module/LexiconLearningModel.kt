/*
 * Loads the user's learning word list from LexiconRepository one page of 20 at a time and maps
 * each page into a VocabItem2 whose rows mix word rows with group header rows. A header row is
 * added the first time a grouping key appears: updated date, created date, familiarity, unknown
 * count, or unit. The keys already seen live in fields that persist across pages, so a header
 * appears once per list rather than once per page. Asking for page 1 clears that state, so pages
 * must be requested in order starting at 1. setPrileVikData must run before any fetch, and it
 * notifies the registered listener.
 */
package com.solvilix.bay.biz.words.v2.lexicon.wordlist.mvp.model.module

import android.content.Context
import collection.LinkedSet
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.base.speed.lexicon.LexiconRepository
import com.solvilix.bay.biz.words.v2.lexicon.common.model.DetailConfig
import com.solvilix.bay.biz.words.v2.lexicon.common.model.VocabWrapper
import com.solvilix.bay.biz.words.v2.lexicon.common.model.WordWrapper
import util.common.DateUtils
import rx.Observable
import vocab.VocabItem2
import vocab.WordWrapFactory

class LexiconLearningModel(private val context: Context) {

    companion object

    /**
     * Source-only marker for the sort-direction string passed through to the repository; nothing
     * checks its value.
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderBy

    /**
     * Source-only marker; fetchWordList groups only for "UPDATED_AT", "FAMILIARITY",
     * "UNKNOWN_COUNT" and "CREATED_AT".
     */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
    annotation class OrderType

    /**
     * Called synchronously from setPrileVikData with the newly stored data.
     */
    interface OnPrileVikChangedListener {
        fun onChanged(data: UserPrileVikData)
    }

    /**
     * Held while a page is mapped, so the header-key sets and lastUnit are read and updated by one
     * response at a time.
     */
    private val lock = Any()

    /**
     * Grouping keys that already have a header since the last page-1 request; each set's size is
     * added to the total to give the row count.
     */
    private val createdAtKeys: MutableSet<String> = LinkedSet()
    private val updatedAtKeys: MutableSet<String> = LinkedSet()
    private val familiarityKeys: MutableSet<Int> = LinkedSet()
    private val unknownCountKeys: MutableSet<Int> = LinkedSet()
    private var listener: OnPrileVikChangedListener? = null
    /**
     * Unit named by the most recent unit header; a new header is added only when a word's unit
     * differs from it.
     */
    private var lastUnit: String? = null

    private var prileVik: UserPrileVikData? = null

    fun getPrileVikData(): UserPrileVikData? {
        return prileVik
    }

    /**
     * Replaces any earlier data and then calls the listener, if one is set, on the caller's
     * thread.
     */
    fun setPrileVikData(data: UserPrileVikData) {
        prileVik = data
        listener?.onChanged(data)
    }

    fun setListener(listener: OnPrileVikChangedListener) {
        this.listener = listener
    }

    /**
     * 已经初始化过 [prileVik]
     */
    fun fetchWordList(@OrderType orderType: String, @OrderBy orderBy: String, page: Int): Observable<VocabItem2?> {
        // Page 1 starts a new list, so clearing the keys lets every group get its header again;
        // without this, a reload would show no headers.
        if (page == 1) {
            synchronized(lock) {
                createdAtKeys.clear()
                familiarityKeys.clear()
                updatedAtKeys.clear()
                unknownCountKeys.clear()
            }
        }
        // setPrileVikData must have been called first, or the !! throws. Each page asks for 20
        // words.
        return LexiconRepository.getInstance(context).getLearningWordList(prileVik!!.prilevikId, orderType, orderBy, 20, page).map {
            synchronized(lock) {
                fun groupByUpdatedAt(): VocabItem2 {
                    val config = DetailConfig(false, false, false)
                    val objects = arrayListOf<WordWrapper>()
                    it.objects.forEach {
                        // Words with the same formatted date share one header. If page 1 holds A
                        // and B with key K1 and C with K2, the rows are header K1, A, B, header
                        // K2, C. If page 2 then holds D with K2, it adds only D.
                        val key = DateUtils.formatIsoToDotted(it.updatedAt)
                        if (!updatedAtKeys.contains(key)) {
                            objects.add(WordWrapper(5, VocabWrapper(0, null, null, it.familiarity, null, key, null), null))
                            updatedAtKeys.add(key)
                        }
                        objects.add(WordWrapFactory.wrap(it, context, null, config))
                    }
                    // The third count includes every header emitted so far on all pages; for
                    // example, a total of 45 with 3 keys seen gives 48.
                    return VocabItem2(objects, it.total, it.total + updatedAtKeys.size)
                }

                fun groupByFamiliarity(): VocabItem2 {
                    val objects = arrayListOf<WordWrapper>()
                    it.objects.forEach {
                        // No more than 5 distinct familiarity values get a header. Once five have
                        // been seen, a sixth value adds no header row and leaves the count
                        // unchanged.
                        if (familiarityKeys.size < 5 && !familiarityKeys.contains(it.familiarity)) {
                            objects.add(WordWrapper(1, VocabWrapper(0, null, null, it.familiarity, null, null, null), null))
                            familiarityKeys.add(it.familiarity)
                        }
                        objects.add(WordWrapFactory.wrap(it, context, null, DetailConfig(false, false, false)))
                    }
                    return VocabItem2(objects, it.total, it.total + familiarityKeys.size)
                }

                // Unknown-count headers have no cap; each new count value adds a row.
                fun groupByUnknownCount(): VocabItem2 {
                    val objects = arrayListOf<WordWrapper>()
                    it.objects.forEach {
                        if (!unknownCountKeys.contains(it.unknownCount)) {
                            objects.add(WordWrapper(6, VocabWrapper(0, null, null, it.familiarity, null, null, it.unknownCount), null))
                            unknownCountKeys.add(it.unknownCount)
                        }
                        objects.add(WordWrapFactory.wrap(it, context, null, DetailConfig(false, false, false)))
                    }
                    return VocabItem2(objects, it.total, it.total + unknownCountKeys.size)
                }

                fun groupByCreatedAt(): VocabItem2 {
                    val config = DetailConfig(false, false, false)
                    val objects = arrayListOf<WordWrapper>()
                    it.objects.forEach {
                        val key = DateUtils.formatIsoToDotted(it.createdAt)
                        if (!createdAtKeys.contains(key)) {
                            objects.add(WordWrapper(2, VocabWrapper(0, null, key, it.familiarity, null, null, null), null))
                            createdAtKeys.add(key)
                        }
                        objects.add(WordWrapFactory.wrap(it, context, null, config))
                    }
                    return VocabItem2(objects, it.total, it.total + createdAtKeys.size)
                }


                // An orderType outside the four handled strings maps to null, so the emitted item
                // can be null.
                return@map when (orderType) {
                    "UPDATED_AT" -> groupByUpdatedAt()
                    "FAMILIARITY" -> groupByFamiliarity()
                    "UNKNOWN_COUNT" -> groupByUnknownCount()
                    "CREATED_AT" -> groupByCreatedAt()
                    else -> null
                }
            }
        }
    }

    fun fetchUnitWordList(page: Int): Observable<VocabItem2?> {
        if (page == 1) {
            lastUnit = null
        }
        // Each unit request asks for 20 words per page, and the "true" argument is passed through
        // as a string.
        return LexiconRepository.getInstance(context).getLearningWordListByUnit(prileVik!!.prilevikId, "true", 20, page).map {
            synchronized(lock) {
                val objects = arrayListOf<WordWrapper>()
                it.objects.forEach {
                    val unit = it.unit
                    // 单元变化时插入单元标题
                    if (unit != null && lastUnit != unit && it.wordCount != 0) {
                        lastUnit = it.unit
                        // Header text is the unit name, a space, then the word count followed by
                        // 词.
                        objects.add(WordWrapper(4, null, null, "${it.unit} ${it.wordCount}词"))
                    }
                    objects.add(WordWrapFactory.wrap(it, context, null, DetailConfig(false, false, false)))
                }
                // Both counts are the response total, so unit header rows are not added to the
                // count here, unlike in fetchWordList.
                VocabItem2(objects, it.total, it.total)
            }
        }
    }
}
