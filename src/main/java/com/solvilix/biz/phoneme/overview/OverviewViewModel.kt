/*
 * Loads the Overview page data and turns user actions into UI state and one-shot events.
 * fetchUnits requests units and then the guide, writes the total lesson count into PhonemeState,
 * and publishes a success or error result to state. onLessonClick stores the chosen lesson in
 * PhonemeState before emitting a navigation or lock event. onProgressChanged resets PhonemeState
 * and forces a reload once progress reaches the end.
 */
package com.solvilix.biz.phoneme.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.phoneme2.PhonemeState
import com.solvilix.biz.phoneme.data.model.Lesson
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Overview 页面 ViewModel
 *
 * 持有 UI 状态 [OverviewResult] 及一次性事件 [OverviewEvent]。
 *
 * 通过构造器注入 [OverviewDataSource]。
 */
class OverviewViewModel(
    private val repository: OverviewDataSource
) : ViewModel() {

    /**
     * Starts as loading; fetchUnits later replaces it with success or error and never sets it back
     * to loading.
     */
    private val mutableState = MutableStateFlow<OverviewResult>(OverviewResult.LoadingResult)
    val state: StateFlow<OverviewResult> = mutableState.asStateFlow()

    /** 一次性事件 SharedFlow，用于页面导航、Toast 等副作用通知 */
    private val eventChannel = MutableSharedFlow<OverviewEvent>()
    /**
     * With no replay or buffer, an event emitted while nothing collects is dropped.
     */
    val events: SharedFlow<OverviewEvent> = eventChannel

    /** 当前时间（毫秒）的来源 */
    private var timeProvider: () -> Long = { System.currentTimeMillis() }

    /**
     * 上次拉取时间戳（毫秒）
     *
     * 用于防抖，1000 毫秒内的非强制拉取将被忽略。
     */
    private var lastFetchMillis: Long? = null

    fun fetchUnits(force: Boolean = false) {
        // 防抖：距上次拉取不足 1000 毫秒且非强制时不重复拉取
        val nowMillis = timeProvider()
        // Example: last fetch at 5000 and now 5800 gives 800 < 1000, so the call is skipped; at
        // 6000 the gap is 1000 and the fetch proceeds.
        if (!force && lastFetchMillis != null && nowMillis.minus(lastFetchMillis!!) < 1000) {
            return
        }
        // The timestamp is set before the request runs, so a failed fetch still blocks unforced
        // calls for 1000 ms.
        lastFetchMillis = nowMillis

        viewModelScope.launch {
            try {
                val units = repository.getUnits()
                // The guide is requested only after the units succeed, and a failure in either
                // call leaves state as an error.
                val guideModel = repository.getGuide()

                // 统计全部单元的课程总数并写入 PhonemeState
                val cnt = units.sumOf { u -> u.lessons.size }
                // Example: units with 3 and 4 lessons give a count of 7.
                PhonemeState.setTotalCount(cnt)

                mutableState.value = OverviewResult.SuccessResult(units, guideModel)
            } catch (e: Exception) {
                mutableState.value = OverviewResult.ErrorResult(e.message ?: "Unknown error")
            }
        }
    }

    /**
     * 课程点击：写入 [PhonemeState] 后根据课程状态发出一次性 event。
     */
    fun onLessonClick(unitIdx: Int?, lessonIdx: Int?, lesson: Lesson?) {
        viewModelScope.launch {
            if (lesson == null) {
                eventChannel.emit(OverviewEvent.NoLesson)
                return@launch
            }

            // A null lessonIdx is stored as position 0.
            PhonemeState.setPosition(lessonIdx ?: 0)
            PhonemeState.setSelectedId(lesson.id)
            PhonemeState.setPhonemes(lesson.phonemes)

            // Only status 1 opens review; any other value emits LessonLocked, after the selection
            // has already been written.
            if (lesson.status == 1) {
                eventChannel.emit(OverviewEvent.GoReview(isFinish = true))
            } else {
                eventChannel.emit(OverviewEvent.LessonLocked)
            }
        }
    }

    /**
     * 进度到达 1 时重置 [PhonemeState] 并强制重新拉取单元数据。
     */
    fun onProgressChanged(proportion: Float, isReverse: Boolean) {
        // Only forward progress of exactly 1f triggers the reset; other values do nothing.
        if (isReverse) return
        if (proportion != 1f) return
        PhonemeState.reset()
        // Forcing bypasses the debounce, so the reload runs even right after another fetch.
        fetchUnits(force = true)
    }

    companion object

    class Factory(private val repository: OverviewDataSource) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any class that OverviewViewModel can be assigned to gets a new instance; other
            // classes throw.
            if (modelClass.isAssignableFrom(OverviewViewModel::class.java)) {
                return OverviewViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
