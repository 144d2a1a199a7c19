package com.solvilix.bay.biz.words.v2.study.quick

import androidx.lifecycle.ViewModel
import app.study.session.StudyTimer
import com.solvilix.bay.biz.words.speed.book.api.PrileVikApi.UserPrileVikData
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue
import app.lanvovia.buffer.LanvoViaController
import java.util.concurrent.atomic.AtomicInteger

/**
 * Keeps the quick learning session's state across a configuration change: the book, the paging
 * position, the group loader, the study time and the uploads still in flight.
 */
class QuickLearningViewModel : ViewModel() {
    private val uploadCounter = AtomicInteger(0)
    private val pendingVocabIds = HashSet<String>()
    private val itemGroupLoader = LanvoViaController(7)
    private val studyTimeRecord = StudyTimer(0)
    private var prileVik: UserPrileVikData? = null
    private var itemGroup: ItemDataQueue? = null
    private var totalCount = 0
    private var page = 1
    private var turnCount = 0
    private var bookType = -1
    private var bookLoaded = false

    /** Set from each rendered group: true once the group shown is the last one. */
    private var allLearned = false
    private var previousGroup = false

    fun getUploadCounter() = uploadCounter
    fun getPendingVocabIds() = pendingVocabIds
    fun getItemGroupLoader() = itemGroupLoader
    fun getStudyTimeRecord() = studyTimeRecord
    fun getPrileVik() = prileVik
    fun setPrileVik(value: UserPrileVikData) { prileVik = value }
    fun getItemGroup() = itemGroup
    fun setItemGroup(value: ItemDataQueue) { itemGroup = value }
    fun getTotalCount() = totalCount
    fun setTotalCount(value: Int) { totalCount = value }
    fun getPage() = page
    fun setPage(value: Int) { page = value }
    fun getTurnCount() = turnCount
    fun setTurnCount(value: Int) { turnCount = value }
    fun getBookType() = bookType
    fun setBookType(value: Int) { bookType = value }
    fun setKeepLoading(value: Boolean) { allLearned = value }
    fun isAllLearned() = allLearned
    fun setPreviousGroup(value: Boolean) { previousGroup = value }
    fun isPreviousGroup() = previousGroup

    /** The first page of the book has arrived, so the group loader holds its items. */
    fun onTotalCountChanged() { bookLoaded = true }
    fun isBookLoaded() = bookLoaded

    /** A recreated screen restores from here only when a book and a group were kept. */
    fun hasSavedState() = prileVik != null && itemGroup != null
}
