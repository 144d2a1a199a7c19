/*
 * Backs a task home screen. loadData fetches the task and, if it can, its learn status, then
 * publishes Loading, Success or Error through a state flow. Click handlers read the current
 * Success state and emit one-shot navigation events through a channel, so every click before
 * Success is ignored. A learnStatus of 0 turns challenge, index and sections clicks into a None
 * event. The Factory hands the course id, task id and repository to the constructor.
 */
package com.solvilix.biz.conch.task

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Task 首页 VM
 */
class TaskHomeViewModel(
    private val courseId: String,
    private val taskId: String,
    private val repository: TaskRepository,
) : ViewModel() {

    private val mutableState = MutableStateFlow<TaskDetailState>(TaskDetailState.Loading)
    val state: StateFlow<TaskDetailState> = mutableState.asStateFlow()

    /**
     * A buffered channel holds events sent while no collector is active. trySend drops an event
     * only when the buffer is full, and receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<TaskNavEvent>(Channel.BUFFERED)
    val events: Flow<TaskNavEvent> = eventChannel.receiveAsFlow()

    class Factory(
        private val courseId: String,
        private val taskId: String,
        private val repository: TaskRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The factory returns a TaskHomeViewModel whatever modelClass asks for, so the cast is
            // unchecked.
            return TaskHomeViewModel(courseId, taskId, repository) as T
        }
    }

    fun loadData() {
        viewModelScope.launch {
            try {
                // If fetchTask throws, the catch below sets Error and no Success is ever
                // published.
                val task = repository.fetchTask(courseId, taskId)
                // 状态接口失败不阻断 UI
                val challengeStatus =
                    runCatching { repository.fetchTaskLearnStatus(courseId, taskId) }
                        .onFailure { Log.w("TaskHomeVM", "fetchChallengeStatus failed", it) }
                        .getOrNull()

                // consolidation is null whenever the status call failed.
                mutableState.value =
                    TaskDetailState.Success(
                        task = task,
                        consolidation = challengeStatus?.userConsolidation,
                    )
            } catch (e: Throwable) {
                // 加载失败走错误态
                mutableState.value = TaskDetailState.Error(e)
            }
        }
    }

    /**
     * 挑战卡点击：
     *  1. 若学习状态为“未开始” → 只发送 None 事件
     *  2. 否则拉挑战详情 → 若还有未做完题 → 触发答题；全部做完 → 触发结果
     */
    fun onChallengeCardClick() {
        val successState = mutableState.value as? TaskDetailState.Success ?: return
        val consolidation = successState.task
        if (consolidation.learnStatus == 0) {
            eventChannel.trySend(TaskNavEvent.None)
            return
        }

        viewModelScope.launch {
            try {
                val detail = repository.fetchChallengeDetail(courseId, taskId)
                // One question with finishStatus 0 is enough to open the challenge, and an empty
                // question list opens the result.
                val hasUnfinished = detail.questions.any { it.finishStatus == 0 }
                if (hasUnfinished) {
                    eventChannel.trySend(TaskNavEvent.OpenChallenge(courseId, taskId))
                } else {
                    eventChannel.trySend(TaskNavEvent.OpenChallengeResult(courseId, taskId))
                }
            } catch (e: Throwable) {
                // A failed fetch sends no event, so the click has no visible effect beyond this
                // log.
                Log.w("TaskHome", "fetchChallengeDetail failed", e)
            }
        }
    }

    fun onIndexClick() {
        val successState = mutableState.value as? TaskDetailState.Success ?: return
        val consolidation = successState.task
        if (consolidation.learnStatus == 0) {
            eventChannel.trySend(TaskNavEvent.None)
            return
        }
        eventChannel.trySend(TaskNavEvent.OpenMaterial(courseId, consolidation.indexNumber))
    }

    fun onSectionsClick() {
        val successState = mutableState.value as? TaskDetailState.Success ?: return
        val consolidation = successState.task
        if (consolidation.learnStatus == 0) {
            eventChannel.trySend(TaskNavEvent.None)
            return
        }
        // first() needs a non-empty sectionIds, and an empty list throws NoSuchElementException
        // straight to the caller.
        val sectionId = consolidation.sectionIds.first()
        eventChannel.trySend(TaskNavEvent.OpenRelisten(courseId, taskId, sectionId))
    }

    fun onConsolidationClick() {
        val successState = mutableState.value as? TaskDetailState.Success ?: return
        val consolidation = successState.task
        // Unlike the other handlers, this one skips the learnStatus check and passes the whole
        // task as the detail payload.
        eventChannel.trySend(TaskNavEvent.OpenDetail(courseId, taskId, consolidation))
    }
}
