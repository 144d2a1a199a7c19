/*
 * Holds the lesson page's state and its one-time navigation events. loadLesson fetches through
 * LessonRepository and publishes Success or Error on a StateFlow that starts at Loading.
 * startLearning reads that state and, only after a Success, sends a GoPhonemeIndex event through a
 * buffered channel. Factory passes in the repository because the constructor needs it.
 */
package com.solvilix.biz.phoneme.lesson

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 课程详情页 ViewModel
 * 数据流：loadLesson → LessonResult
 * 事件流：startLearning → LessonEvent
 */
class LessonIndexViewModel(
    private val repository: LessonRepository,
) : ViewModel() {

    /**
     * Starts as Loading and is not reset to Loading by later loadLesson calls.
     */
    private val _state = MutableStateFlow<LessonResult>(LessonResult.Loading)
    val stateFlow: StateFlow<LessonResult> = _state.asStateFlow()

    /**
     * BUFFERED holds events sent while nothing collects, and receiveAsFlow hands each event to
     * only one collector.
     */
    private val _events = Channel<LessonEvent>(Channel.BUFFERED)
    val events: Flow<LessonEvent> = _events.receiveAsFlow()

    /**
     * 加载课程详情
     */
    fun loadLesson(lessonId: String) {
        viewModelScope.launch {
            try {
                // Each call launches its own coroutine, so with overlapping calls the last one to
                // finish sets the state.
                val detail = repository.getLesson(lessonId)
                _state.value = LessonResult.Success(detail)
            } catch (e: Exception) {
                _state.value = LessonResult.Error(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * 开始学习本课
     * 跳转到第一个音素详情页
     */
    fun startLearning() {
        val currentState = _state.value
        // Does nothing while Loading or after an Error, and also when the lesson has no phonemes.
        if (currentState !is LessonResult.Success) return

        val firstPhoneme = currentState.lesson.phonemes.firstOrNull()
        if (firstPhoneme != null) {
            viewModelScope.launch {
                _events.send(LessonEvent.GoPhonemeIndex(firstPhoneme.id))
            }
        }
    }

    /**
     * ViewModel Factory
     */
    class Factory(
        private val repository: LessonRepository,
    ) : ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts requests for a supertype such as ViewModel itself; any
            // other class throws.
            if (modelClass.isAssignableFrom(LessonIndexViewModel::class.java)) {
                return LessonIndexViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
