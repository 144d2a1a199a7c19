/*
 * Tracks how far the learner has got through a task's parts and turns part taps into navigation
 * actions. loadData fetches the status in viewModelScope and publishes Progress or Error, starting
 * from Loading. selectPart checks the tapped part against the latest progress and sends
 * GoHighArticle or GoPartIndex through a buffered channel, so each action is received once. The
 * factory supplies the constructor arguments to ViewModelProvider.
 */
package com.solvilix.biz.conch.task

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

class TaskPartViewModel(
    private val courseId: String,
    private val taskId: String,
    private val repository: TaskLearningRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow<TaskState>(TaskState.Loading)
    val uiState: StateFlow<TaskState> = _uiState.asStateFlow()

    /**
     * trySend never suspends; while no one is collecting, actions wait in the buffer, and if the
     * buffer is full the action is dropped.
     */
    private val actionChannel = Channel<TaskAction>(Channel.BUFFERED)
    val actions: Flow<TaskAction> = actionChannel.receiveAsFlow()

    fun loadData() {
        viewModelScope.launch {
            try {
                val status = repository.fetchTaskLearningStatus(courseId, taskId)
                // Each load overwrites the state, so when calls overlap, the one that finishes
                // last wins.
                _uiState.value = TaskState.Progress(status.progress)
            } catch (e: Throwable) {
                _uiState.value = TaskState.Error(e)
            }
        }
    }

    fun selectPart(index: Int) {
        // While the state is Loading or Error, progress counts as 0, so only part 0 can open; with
        // progress 2, parts 0 to 2 open and part 3 is refused.
        val progress = (_uiState.value as? TaskState.Progress)?.progress ?: 0

        // Parts beyond the current progress cannot be opened
        if (index > progress) return

        // The first part of the nbtoz course opens the high article page
        if (courseId == "nbtoz" && index == 0) {
            actionChannel.trySend(TaskAction.GoHighArticle(courseId, taskId))
        } else {
            actionChannel.trySend(TaskAction.GoPartIndex(courseId, taskId, index))
        }
    }

    class TaskPartViewModelFactory(
        private val courseId: String,
        private val taskId: String,
        private val repository: TaskLearningRepository
    ) : ViewModelProvider.Factory {
        /**
         * Always builds a TaskPartViewModel, whatever class is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            TaskPartViewModel(courseId, taskId, repository) as T
    }
}
