/*
 * Runs a study session over the unfinished new (a) and review (c) items, turning session states
 * into listener callbacks and server update payloads. At construction it indexes each ItemData by
 * id and wraps it as a WordStudyItem, repairing any item whose state
 * SessionStateHelper.resetIfFinished changes. It then creates the facade with a strategy chosen
 * from the study-order setting. consumeAction saves undo snapshots and stores the session's
 * resulting state, which processNext dispatches; without a pending state it dispatches
 * session.getSnapshot(). goBack pops the latest snapshots and re-queues the current action. The
 * update builders copy session schedules into the shared ItemData objects, collect them, then
 * advance the session with next().
 */
package study.schedule

import android.content.Context
import android.util.Log
import app.schedule.InterleaveScheduler
import app.schedule.NewFirstScheduler
import app.schedule.ReviewFirstScheduler
import app.schedule.ScheduleStrategy
import app.study.session2.SessionStateHelper
import app.vocab2.VocabSelection
import com.solvilix.bay.biz.words.speed.api.LearnApi.ItemData
import com.solvilix.bay.biz.words.speed.api.LearnApi.UpdateLearnItemData
import com.solvilix.bay.biz.words.v2.study.init.SolveNix
import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import com.solvilix.bay.biz.words.v2.study.nice.session.SessionState
import com.solvilix.bay.biz.words.v2.study.nice.session.StudySessionFacade
import com.solvilix.bay.biz.words.v2.study.schedule.util.ItemDataQueue
import review.state.MemoryState
import review.state.StudyAction
import settings.AppSettings
import study.queue.WordStudyItem
import words.schedule.ItemIdCache
import words.schedule.ScheduleListener
import words.schedule.ScheduleStatus
import words.speed.WordStateTracker

/**
 * ItemData objects from solveNix are held by reference, so schedule and counter changes made here
 * show up in the same objects later passed to listeners and update payloads.
 */
class NiceScheduleManager(
    context: Context,
    private val solveNix: SolveNix
) {

    companion object {
        private const val TB = "NiceScheduleManager"
    }

    // =====================
    // Internal
    // =====================

    private val session: StudySessionFacade
    /**
     * Undo history of counters taken at each non-empty consumeAction, capped at 7 by dropping the
     * oldest; goBack pops from the end and a Summary clears it.
     */
    private val snapshots = ArrayDeque<RetentionSnapshot>()
    /**
     * Pushed only when lastHighlightState is non-null, so this deque can be shorter than
     * snapshots.
     */
    private val highlightStates = ArrayDeque<WordStateTracker.StateSnapshot>()
    /**
     * Null until setHighlighter is called; while null, no highlight state is recorded or restored.
     */
    private var highlighter: WordStateTracker? = null

    // 单词就绪时记录的高亮状态，由 consumeAction 保存快照
    private var lastHighlightState: WordStateTracker.StateSnapshot? = null

    /**
     * An id present in both lists keeps the review entry, because cItems are inserted last.
     */
    private val itemsById = HashMap<String, ItemData>().also { map ->
        val mAllLearnItemData = solveNix.mAllLearnItemData
        val aItems = mAllLearnItemData.aNotFinishedItems
        val cItems = mAllLearnItemData.cNotFinishedItems
        ItemIdCache.load(aItems, cItems)
        aItems.forEach { map[it.itemId] = it }
        cItems.forEach { map[it.itemId] = it }
    }
    private var scheduleListener: ScheduleListener? = null
    /**
     * Set by consumeAction or goBack and cleared by processNext after one dispatch.
     */
    private var pendingAction: SessionState? = null

    // =====================
    // Init
    // =====================

    init {
        // Passed as the facade's limit. The undo deques below use the same literal 7.
        val maxRetention = 7

        val aItems = solveNix.mAllLearnItemData.aNotFinishedItems
        val cItems = solveNix.mAllLearnItemData.cNotFinishedItems

        // createSessionItem may rewrite the ItemData before wrapping it.
        val newWords = aItems.map { createSessionItem(it, WordType.NEW) }
        val reviewWords = cItems.map { createSessionItem(it, WordType.REVIEW) }

        val jsStrategy = resolveStrategy(context)

        session = StudySessionFacade.create(
            newWords = newWords,
            reviewWords = reviewWords,
            strategy = jsStrategy,
            limit = maxRetention,
            finishedCounts = mapOf(
                WordType.NEW to solveNix.mLearnStatus.aFinishedCount,
                WordType.REVIEW to solveNix.mLearnStatus.cFinishedCount
            )
        )
    }

    // =====================
    // State transition dispatch
    // =====================

    private fun dispatchEvent(action: SessionState) {
        // ItemReady reports one item, Summary reports a batch and ends undo history, Completed
        // reports progress, and Skipped does nothing.
        when (action) {
            is SessionState.ItemReady -> {
                // Syncs the session's schedule into ItemData before the listener reads it.
                updateSchedule(action.item)

                val data = itemsById[action.item.id]

                if (data != null) {
                    Log.d("NiceScheduleManager", "dispatchEvent ItemReady: ${data.itemId} failedCount=${data.failedCount} unknownCount=${data.unknownCount}")
                    VocabSelection.setVocab(data.itemId, data.failedCount)
                }

                // 记录当前高亮状态，供返回时恢复
                lastHighlightState = highlighter?.snapshot()

                // Called even when the id is not indexed, in which case the listener receives
                // null.
                scheduleListener?.onItemPolled(data)
            }

            is SessionState.Summary -> {
                session.finishCurrent()

                // Counter and highlight snapshots from before the summary are dropped, so goBack
                // cannot restore them.
                snapshots.clear()
                highlightStates.clear()
                lastHighlightState = null

                // Ids missing from itemsById are skipped, so the queue can hold fewer items than
                // action.items.
                val queue = ItemDataQueue().also { queue ->
                    queue.addItems(action.items.mapNotNull { itemsById[it.id] })
                }
                scheduleListener?.onTaskPolled(queue)
            }

            SessionState.Completed -> {
                scheduleListener?.onStatusChanged(buildProgress())
            }

            SessionState.Skipped -> {}
        }
    }

    /**
     * Finished session items of one type, mapped back to their ItemData with schedule overwritten
     * from the finished item's sync data; unindexed ids are dropped.
     */
    private fun collectKnownItems(type: WordType) =
        session.getFinishedItems(type).mapNotNull { finished ->
            itemsById[finished.item.id]?.apply {
                schedule = finished.syncData.schedule.toByte()
            }
        }

    /**
     * Queued words only, not the current one, returned mutable so buildUpdateData can insert the
     * current item at index 0.
     */
    private fun collectItemsOfType(type: WordType): MutableList<ItemData> {
        return session.getQueueWords()
            .filter { it.wordType == type }
            .mapNotNull { itemsById[it.id] }
            .toMutableList()
    }

    private fun resolveStrategy(context: Context): ScheduleStrategy {
        Log.d("DevTrace", "resolveStrategy: ${AppSettings.getStudyOrder(context) }")

        // 1 selects InterleaveScheduler, 2 selects NewFirstScheduler, and any other value selects
        // ReviewFirstScheduler.
        return when (AppSettings.getStudyOrder(context)) {
            1 -> InterleaveScheduler()
            2 -> NewFirstScheduler()
            else -> ReviewFirstScheduler()
        }
    }

    /**
     * Finished words are not touched here; collectKnownItems writes their schedules instead.
     */
    private fun refreshSchedules() {
        session.currentWord()?.let { updateSchedule(it) }
        for (words in session.getQueueWords()) {
            updateSchedule(words)
        }
    }

    private fun updateSchedule(item: WordStudyItem) {
        itemsById[item.id]?.schedule = item.schedule.toByte()
    }

    /**
     * If fromByte throws for a stored value, the item starts as Unlearn instead of failing
     * construction.
     */
    private fun parseScheduleState(data: ItemData): MemoryState =
        runCatching { MemoryState.fromByte(data.schedule) }.getOrDefault(MemoryState.Unlearn)

    private fun createSessionItem(data: ItemData, type: WordType): WordStudyItem {
        val scheduleState = parseScheduleState(data)
        val sanitizedState = SessionStateHelper.resetIfFinished(scheduleState)

        // The repair is written into the shared ItemData, so later payloads carry the reset
        // schedule and the zeroed failedCount as well.
        if (sanitizedState != scheduleState) {
            Log.w(
                TB,
                "repair dirty unfinished item ${data.itemId}: state $scheduleState -> $sanitizedState, failedCount ${data.failedCount} -> 0"
            )
            data.schedule = sanitizedState.toByte()
            data.failedCount = 0.0f
        }

        return WordStudyItem(data.itemId, type, sanitizedState)
    }

    val isCompleted: Boolean
        get() = !session.hasRemaining()

    fun consumeAction(item: ItemData, actionList: List<Byte>) {
        // An empty list returns before any snapshot, leaving no undo entry and no pendingAction.
        if (actionList.isEmpty()) return

        Log.d(TB, "schedule.consume: ${item.itemId} failedCount=${item.failedCount} unknownCount=${item.unknownCount} actions=$actionList")

        // With 7 snapshots held, the oldest goes first, e.g. the 8th call drops the 1st.
        if (snapshots.size >= 7) snapshots.removeFirst()
        snapshots.add(RetentionSnapshot(item.itemId, item.failedCount, item.unknownCount))

        // 单词就绪时记录的高亮状态
        if (lastHighlightState != null) {
            if (highlightStates.size >= 7) highlightStates.removeFirst()
            highlightStates.add(lastHighlightState!!)
        }

        val actions = actionList.map { StudyAction.fromByte(it) }
        // processNext dispatches this result instead of session.getSnapshot().
        pendingAction = session.applyActions(actions)
    }

    /**
     * Schedules are refreshed first so the collected ItemData match the session, and the session
     * advances as a side effect of building.
     */
    fun buildUpdateData(currentItem: ItemData): UpdateLearnItemData {
        refreshSchedules()

        // == Build UpdateLearnItemData ==
        return UpdateLearnItemData().apply {
            aItemsKnown = collectKnownItems(WordType.NEW)
            cItemsKnown = collectKnownItems(WordType.REVIEW)

            val newItems = collectItemsOfType(WordType.NEW)
            val reviewItems = collectItemsOfType(WordType.REVIEW)

            // Type 0 puts currentItem at the front of the new list; any other type puts it at the
            // front of the review list.
            when (currentItem.type.toInt()) {
                0 -> newItems.add(0, currentItem)
                else -> reviewItems.add(0, currentItem)
            }

            this.aItems = newItems
            this.cItems = reviewItems

            // Runs after the lists are built, so they describe the session before it advances.
            session.next()
        }
    }

    /**
     * 返回 session 中所有未完成词（含当前词），不调用 next()。
     */
    fun getUnfinishedItems(): List<ItemData> {
        refreshSchedules()

        // The current word comes first, then queue order; ids missing from itemsById are dropped.
        val current = session.currentWord()
        val allWords = session.getQueueWords().let { queue ->
            if (current != null) listOf(current) + queue else queue
        }

        return allWords.mapNotNull { item ->
            itemsById[item.id]
        }
    }

    /**
     * 构建包含当前词及队列中全部词的更新数据，并推进 session。
     */
    fun buildFullUpdateData(): UpdateLearnItemData {
        refreshSchedules()

        val data = UpdateLearnItemData()
        data.aItemsKnown = collectKnownItems(WordType.NEW)
        data.cItemsKnown = collectKnownItems(WordType.REVIEW)

        // Unlike buildUpdateData, the current word comes from the session instead of a
        // caller-supplied item.
        val current = session.currentWord()
        val queue = session.getQueueWords()
        val allWords = if (current != null) listOf(current) + queue else queue

        data.aItems = allWords
            .filter { it.wordType == WordType.NEW }
            .mapNotNull { itemsById[it.id] }
            .toMutableList()

        data.cItems = allWords
            .filter { it.wordType == WordType.REVIEW }
            .mapNotNull { itemsById[it.id] }
            .toMutableList()

        session.next()
        return data
    }

    /**
     * count comes from solveNix's learn status, while remaining and known come from the session;
     * aStatus covers NEW and cStatus covers REVIEW.
     */
    fun buildProgress(): ScheduleStatus {
        return ScheduleStatus().apply {
            aStatus = ScheduleStatus.StatusCounts().apply {
                count = solveNix.mLearnStatus.aCount
                remaining = session.getTotalCount(WordType.NEW)
                known = session.getDoneCount(WordType.NEW)
            }

            cStatus = ScheduleStatus.StatusCounts().apply {
                count = solveNix.mLearnStatus.cCount
                remaining = session.getTotalCount(WordType.REVIEW)
                known = session.getDoneCount(WordType.REVIEW)
            }
        }
    }

    fun goBack(): Boolean {
        // 重播只靠 pendingAction（当前单词的原始状态），无动作也可重播
        val savedAction = session.getCurrentAction() ?: return false

        // 有快照（已做过动作）→ 额外恢复副作用；无快照 → 只重播
        val snapshot = snapshots.removeLastOrNull()
        // The counters are restored into whichever ItemData carries the snapshot's id, which need
        // not be the current word.
        if (snapshot != null) {
            val data = itemsById[snapshot.itemId]
            Log.d(TB, "goBack BEFORE restore: ${snapshot.itemId} failedCount=${data?.failedCount} unknownCount=${data?.unknownCount}")
            data?.let {
                it.failedCount = snapshot.failedCount
                it.unknownCount = snapshot.unknownCount
            }
            Log.d(TB, "goBack AFTER restore: ${snapshot.itemId} failedCount=${data?.failedCount} unknownCount=${data?.unknownCount}")
        }

        // Popped independently of the counter snapshot, so either can be restored without the
        // other.
        highlightStates.removeLastOrNull()?.let { highlighter?.restoreFrom(it) }

        pendingAction = savedAction
        return true
    }

    /**
     * Only ItemIdCache is cleared; the session, undo history and itemsById stay as they are.
     */
    fun reset() {
        ItemIdCache.clear()
    }

    /**
     * Later calls fall back to session.getSnapshot() until consumeAction or goBack sets a new
     * pending state.
     */
    fun processNext() {
        val action = pendingAction ?: session.getSnapshot()
        pendingAction = null
        dispatchEvent(action)
    }

    fun setScheduleListener(scheduleListener: ScheduleListener) {
        this.scheduleListener = scheduleListener
    }

    fun setHighlighter(highlighter: WordStateTracker) {
        this.highlighter = highlighter
    }
}
