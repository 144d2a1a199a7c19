/*
 * Wraps a StudySession and its StudyProgress behind a small API, and each method passes its call
 * straight to one method of either object. The Factory builds the whole graph. The strategy first
 * fills an empty CursorList from the new and review words. Progress is then derived from the
 * queued items plus the given finished counts. That single progress instance is shared by the
 * Scheduler, the session and the facade, so counts updated through one are seen by all.
 */
package com.solvilix.bay.biz.words.v2.study.nice.session

import com.solvilix.bay.biz.words.v2.study.nice.model.WordType
import com.solvilix.bay.biz.words.v2.study.nice.progress.StudyProgress
import app.schedule.ScheduleStrategy
import action.Scheduler
import review.state.StudyAction
import study.cursor.CursorList
import study.queue.WordStudyItem

/**
 * Facade for accessing the study session.
 */
class StudySessionFacade(
    private val session: StudySession,
    private val progress: StudyProgress,
) {
    fun hasRemaining(): Boolean = session.canUndo()

    fun next() = session.clearFinished()

    fun finishCurrent() = session.clearSnapshots()

    fun currentWord(): WordStudyItem? = session.getCurrentItem()

    fun getDoneCount(wordType: WordType): Int = progress.countActive(wordType)

    fun getFinishedItems(wordType: WordType): List<FinishedItem> {
        return session.getFinishedItems(wordType)
    }

    fun getTotalCount(wordType: WordType): Int = progress.countFinished(wordType)

    fun getCurrentAction(): SessionState? {
        return session.undo()
    }

    fun applyActions(actions: List<StudyAction>): SessionState {
        return session.submitActions(actions)
    }

    fun getQueueWords(): List<WordStudyItem> {
        return session.getUpcomingItems()
    }

    fun getSnapshot(): SessionState = session.nextState()

    companion object Factory {
        fun create(
            newWords: List<WordStudyItem>,
            reviewWords: List<WordStudyItem>,
            strategy: ScheduleStrategy,
            limit: Int?,
            finishedCounts: Map<WordType, Int>,
        ): StudySessionFacade {
            val queue = CursorList<WordStudyItem>()
            strategy.schedule(newWords, reviewWords, queue)
            // Must follow schedule, because progress is built only from the word types and
            // schedules of items the strategy actually queued.
            val progress = StudyProgress.fromItems(queue.getItems().map { it.wordType to it.schedule }, finishedCounts)
            val session = StudySession(
                queue = queue,
                scheduler = Scheduler(progress),
                summaryCounter = limit?.let { SummaryCounter(it) },
                progress = progress,
                strategy = strategy,
            )
            return StudySessionFacade(session, progress)
        }
    }
}
