/*
 * Drives the home screen by exposing the course list as a StateFlow and one-shot navigation events
 * through a buffered channel. fetchCourses loads the list and, in a separate coroutine, caches the
 * current user id in ConchSharedState. onCourseClick navigates at once for a course that is
 * already in the loaded list. Otherwise it asks the repository to receive the course and maps the
 * outcome to a navigation event. A flag drops clicks while an earlier one is still being handled.
 */
package com.solvilix.biz.conch.home

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.conch.common.ConchSharedState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class HomeViewModel(
    private val repository: HomeRepository,
) : ViewModel() {

    private val _state = MutableStateFlow<CoursesState>(CoursesState.Loading)
    val state: StateFlow<CoursesState> = _state.asStateFlow()

    /**
     * The buffer holds events sent while nothing is collecting, and receiveAsFlow hands each event
     * to only one collector.
     */
    private val _events = Channel<HomeNavigationEvent>(Channel.BUFFERED)
    val events: Flow<HomeNavigationEvent> = _events.receiveAsFlow()

    /**
     * Set before the click coroutine starts and cleared in its finally block, so a cancelled
     * coroutine still resets it.
     */
    private var loading = false

    fun fetchCourses() {
        viewModelScope.launch {
            _state.value = CoursesState.Loading
            runCatching { repository.fetchAllCourses() }
                .onSuccess { _state.value = CoursesState.Success(it) }
                .onFailure { _state.value = CoursesState.Error(it) }
        }
        // Runs independently of the course load; a null or blank id leaves the previously cached
        // value in place.
        viewModelScope.launch {
            val userId = repository.fetchCurrentUserId()
            if (!userId.isNullOrBlank()) ConchSharedState.cachedUserId = userId
        }
    }

    fun onCourseClick(courseId: String) {
        if (loading) return
        val current = _state.value
        // Clicks are ignored during Loading, but in the Error state a click still falls through to
        // tryReceiveCourse.
        if (current is CoursesState.Loading) return
        loading = true
        viewModelScope.launch {
            try {
                // If the loaded list holds ids a and b, clicking b navigates at once with no
                // request, while clicking c goes through the membership checks.
                if (current is CoursesState.Success && current.courses.any { it.id == courseId }) {
                    _events.trySend(HomeNavigationEvent.GoTaskList(courseId))
                    return@launch
                }

                when (val access = repository.tryReceiveCourse(courseId)) {
                    is CourseAccess.Granted -> {
                        _events.trySend(HomeNavigationEvent.GoTaskList(courseId))
                    }
                    is CourseAccess.Denied -> {
                        _events.trySend(HomeNavigationEvent.CourseNotOwned)
                    }
                    is CourseAccess.Error -> {
                        Log.w("HomeVM", "tryReceiveCourse($courseId) error", access.cause)
                        // An error is shown to the user the same way as a denial.
                        _events.trySend(HomeNavigationEvent.CourseNotOwned)
                    }
                }
            } finally {
                loading = false
            }
        }
    }

    class ViewModelFactory(
        private val repository: HomeRepository,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked because this factory builds a HomeViewModel whatever class is
         * requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeViewModel(repository) as T
    }
}
