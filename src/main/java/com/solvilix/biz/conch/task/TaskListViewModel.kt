/*
 * Holds the task-list state for one course and turns task clicks into one-shot navigation events.
 * loadTaskRecords moves the state through Loading to Success or Error. The Factory supplies the
 * constructor arguments that ViewModelProvider cannot.
 */
package com.solvilix.biz.conch.task

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.conch.api.model.TaskRecord
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TaskListViewModel(
    private val courseId: String,
    private val repository: TaskRecordRepository
) : ViewModel() {

    /**
     * Starts as Loading, so the first collector shows the progress bar before any load finishes.
     */
    private val mutableState = MutableStateFlow<TaskListState>(TaskListState.Loading)
    val state: StateFlow<TaskListState> = mutableState.asStateFlow()

    /**
     * The buffered channel keeps events sent while no collector is active. receiveAsFlow delivers
     * each event once.
     */
    private val navigationChannel = Channel<TaskHomeEvent>(Channel.BUFFERED)
    val navigationFlow: Flow<TaskHomeEvent> = navigationChannel.receiveAsFlow()

    fun loadTaskRecords() {
        // Each call launches its own coroutine, so overlapping loads each write state and the last
        // one to finish decides what is shown.
        viewModelScope.launch {
            mutableState.value = TaskListState.Loading
            try {
                val result = repository.fetchTaskRecords(courseId)
                mutableState.value = TaskListState.Success(result)
            } catch (throwable: Throwable) {
                mutableState.value = TaskListState.Error(throwable)
            }
        }
    }

    fun onTaskClicked(task: TaskRecord) {
        // trySend returns without suspending. If the buffer is full, it reports failure and this
        // event is not queued.
        navigationChannel.trySend(
            TaskHomeEvent.OpenTaskHome(
                courseId = courseId,
                taskId = task.id
            )
        )
    }

    class Factory(
        private val courseId: String,
        private val repository: TaskRecordRepository
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast ignores modelClass and always builds a TaskListViewModel. The activity
            // requests only TaskListViewModel::class.java.
            return TaskListViewModel(courseId, repository) as T
        }
    }
}
