/*
 * Drives one study pass over a cursor queue of word items. submitActions records each action under
 * the current item's id and maps the last one to a command. That command advances, pauses, moves
 * the item next, or lets the scheduler reinsert, postpone, finish or skip it. Finishing folds the
 * item's recorded actions into sync data kept in finishedItems, and nextState may return a Summary
 * before moving the cursor. Queue, progress, finished list, pending actions and summary counter
 * are captured together before each submission, so undo restores them as one.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import action.ItemAction
import action.Scheduler
import com.solvilix.bay.biz.words.v2.study.nice.domain.model.SessionCommand
import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import com.solvilix.bay.biz.words.v2.study.nice.progress.StudyProgress
import study.cursor.CursorList
import app.study.session2.CommandMapper
import app.study.session2.ItemUpdater
import study.queue.WordStudyItem
import review.state.StudyAction
import review.state.SyncItemData
import app.schedule.InterleaveScheduler
import app.schedule.ScheduleStrategy
import undo.UndoStack

/**
 * 学习会话状态管理器
 *
 * 主学习流程：
 * - Action 处理：submitActions
 * - Snapshot：saveSnapshot/restoreSnapshot（撤销）
 * - 队列管理：getCurrentItem、getUpcomingItems、nextState（队列导航）
 */
class StudySession(
    private val queue: CursorList<WordStudyItem>,
    private val scheduler: Scheduler,
    private val summaryCounter: SummaryCounter?,
    private val progress: StudyProgress?,
    private val strategy: ScheduleStrategy
) {

    /**
     * 待同步 actions: itemId -> List<StudyAction>
     * Finished 时合并所有 actions 生成 SyncItemData
     */
    private val pendingActions = mutableMapOf<String, MutableList<StudyAction>>()

    /**
     * 当前队列中已完成的 items（用于事务快照）。
     */
    private val finishedItems = mutableListOf<FinishedItem>()

    /**
     * Each entry holds the state from before one processed submission, and it is pushed only when
     * that submission did not end in Skipped.
     */
    private val snapshots = UndoStack<SessionSnapshot>()

    private fun handleAction(item: WordStudyItem, action: ItemAction): SessionState {
        when (action) {
            is ItemAction.Reinsert -> {
                queue.removeById(item.id)
                val minIndex =
                    strategy.nextSwitchIndex(queue, item.wordType)
                queue.insertAtOffset(item, action.offset, minIndex)
            }
            ItemAction.Postpone -> {
                queue.removeById(item.id)
                queue.insertNext(item)
            }
            ItemAction.Finish -> {
                queue.removeById(item.id)
                val actions = pendingActions.remove(item.id) ?: emptyList()
                // Counters start at zero and only the item's schedule carries over. updateItem
                // folds the item's collected actions onto this starting state.
                val stateBefore = SyncItemData(
                    schedule = item.schedule,
                    failedCount = 0f,
                    unknownCount = 0
                )
                val syncData = ItemUpdater.updateItem(stateBefore, actions)
                finishedItems += FinishedItem(item, syncData)
            }
            ItemAction.Skip -> {
                // Returns before nextState, so neither the cursor nor the summary counter moves.
                return SessionState.Skipped
            }
        }
        return nextState()
    }

    /**
     * 检查是否需要触发新词/复习词切换总结门禁。
     * 在 queue.moveToNext() 之前调用，根据下一个词的类型判断切换。
     */
    private fun needsTypeSwitch(): Boolean {
        if (strategy is InterleaveScheduler) return false
        // With no summary counter, or no next item, no switch is reported.
        val focusTask = summaryCounter?.wordType ?: return false
        val nextTask = queue.moveToNextItem() ?: return false
        return nextTask.wordType != focusTask
    }

    private fun processActions(item: WordStudyItem, appActions: List<StudyAction>): SessionState {
        for (appAction in appActions) {
            addPendingAction(item.id, appAction)
        }
        // Every action is recorded, but only the last one decides the command. submitActions
        // guarantees the list is not empty.
        val lastAction = appActions.last()
        val sessionCommand = CommandMapper.toSessionCommand(lastAction)
        return when (sessionCommand) {
            SessionCommand.ADVANCE -> {
                nextState()
            }
            SessionCommand.PAUSE -> {
                // The actions recorded above stay in pendingActions, even though this result is
                // not pushed onto the undo stack.
                SessionState.Skipped
            }
            SessionCommand.INTERRUPT -> {
                // Moves the item to the next position, the same queue moves Postpone makes,
                // without asking the scheduler.
                queue.removeById(item.id)
                queue.insertNext(item)
                nextState()
            }
            SessionCommand.PROCESS_ITEM -> {
                val action = scheduler.resolve(item, lastAction)
                handleAction(item, action)
            }
        }
    }

    private fun addPendingAction(itemId: String, action: StudyAction) {
        pendingActions.getOrPut(itemId) { mutableListOf() }.add(action)
    }

    private fun restoreSnapshot(snapshot: SessionSnapshot) {
        queue.restoreSnapshot(snapshot.queueSnapshot)
        progress?.restore(snapshot.progressSnapshot)
        finishedItems.clear()
        finishedItems.addAll(snapshot.finishedItems)
        pendingActions.clear()
        snapshot.actionHistories.forEach { (itemId, actions) ->
            pendingActions[itemId] = actions.toMutableList()
        }
        // The summary counter is restored only when a snapshot of it was taken.
        snapshot.summaryCounterSnapshot?.let { summaryCounter?.restore(it) }
    }

    private fun saveSnapshot(): SessionSnapshot {
        val queueSnapshot = queue.snapshot { it.copy() }
        // Without progress tracking an empty map is stored, and restore then has no progress to
        // write into.
        val progressSnapshot = progress?.snapshot() ?: emptyMap()
        val finishedSnapshot = finishedItems.toList()
        val actionsSnapshot =
            pendingActions.mapValues { (_, actions) -> actions.toList() }
        val summarySnapshot = summaryCounter?.snapshot()
        return SessionSnapshot(
            queueSnapshot = queueSnapshot,
            progressSnapshot = progressSnapshot,
            finishedItems = finishedSnapshot,
            actionHistories = actionsSnapshot,
            summaryCounterSnapshot = summarySnapshot
        )
    }

    fun nextState(): SessionState {
        summaryCounter?.let { reducer ->
            val queueComplete = !queue.hasNext()
            val typeSwitch = needsTypeSwitch()
            val isFinished = queueComplete || typeSwitch
            // When ready, Summary is returned without advancing the cursor, so the following call
            // goes on to moveToNext.
            if (reducer.isReady(isFinished)) {
                return SessionState.Summary(reducer.takeItems())
            }
        }
        val next = queue.moveToNext()
        if (next != null) {
            summaryCounter?.addItem(next)
            return SessionState.ItemReady(next)
        }
        return SessionState.Completed
    }

    fun canUndo(): Boolean = !(snapshots.isEmpty())

    fun clearFinished() {
        finishedItems.clear()
    }

    fun clearSnapshots() {
        snapshots.clear()
    }

    fun getCurrentItem(): WordStudyItem? = queue.getCurrent()

    /**
     * 获取后续待学队列（从当前位置之后的所有词条）
     */
    fun getUpcomingItems(): List<WordStudyItem> {
        val allItems = queue.getItems()
        val currentIndex = queue.getCursor()
        // For example, cursor 2 in a queue of 5 gives the items at indexes 3 and 4, and a cursor
        // on the last index gives an empty list.
        return if (currentIndex + 1 < allItems.size) {
            allItems.subList(currentIndex + 1, allItems.size)
        } else {
            emptyList()
        }
    }

    fun getFinishedItems(wordType: WordType): List<FinishedItem> = finishedItems.filter {it.item.wordType == wordType}

    fun undo(): SessionState? {
        // Returns null when there is nothing to undo, or when the restored queue has no current
        // item.
        val snapshot = snapshots.pop() ?: return null
        restoreSnapshot(snapshot)
        val current = queue.getCurrent() ?: return null
        return SessionState.ItemReady(current)
    }

    fun submitActions(actions: List<StudyAction>): SessionState {
        // An empty submission changes nothing and is reported as Skipped.
        if (actions.isEmpty()) return SessionState.Skipped
        val item = queue.getCurrent() ?: return SessionState.Completed
        // Taken before processing, so undo brings back the state from before this submission.
        val snapshot = saveSnapshot()
        val result = processActions(item, actions)
        if (result !is SessionState.Skipped) {
            snapshots += snapshot
        }
        return result
    }
}
