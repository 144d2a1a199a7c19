/*
 * Loads the opening audio URL for one section and drives a single forward navigation from the part
 * index screen. loadIntro reads the section id at sectionIndex, fetches that section from the
 * repository, and publishes Loading, Loaded or Error through state. The placeholder course skips
 * the fetch. sendLoadAction emits at most one GoNext through eventFlow, and the nested factory
 * builds the view model from the same five arguments.
 */
package com.solvilix.biz.conch.parts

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
 * Part 索引页（首句跟读之前）。
 *
 *  - 占位课程（nbtoz）跳过 fetchSection，开场音频直接为 null。
 */
class PartIndexViewModel(
    private val courseId: String,
    private val taskId: String,
    private val sectionIndex: Int,
    private val sectionIds: List<String>,
    private val repository: SectionRepository
) : ViewModel() {

    /**
     * Starts as Loading, and only loadIntro changes it; each call launches a new coroutine, so
     * whichever finishes last sets the value.
     */
    private val mutableState = MutableStateFlow<SectionLoadState>(SectionLoadState.Loading)
    val state: StateFlow<SectionLoadState> = mutableState.asStateFlow()

    /**
     * The buffered capacity lets trySend queue GoNext even when nothing is collecting yet;
     * receiveAsFlow hands each event to a single collector.
     */
    private val eventChannel = Channel<PartNavigation>(Channel.BUFFERED)
    val eventFlow: Flow<PartNavigation> = eventChannel.receiveAsFlow()

    /**
     * This flag is never reset, so each instance sends at most one GoNext.
     */
    private var nextSent = false

    private val isPlaceholderCourse: Boolean
        get() = courseId == "nbtoz"

    fun loadIntro() {
        viewModelScope.launch {
            try {
                val introUrl: String? = if (isPlaceholderCourse) {
                    // 占位课程：不请求 section，开场音频为空。
                    null
                } else {
                    // 按索引取 sectionId，取不到或为空时不加载开场音频。
                    val sectionId = sectionIds.getOrNull(sectionIndex)
                    // For example, sectionIndex 3 with two ids makes getOrNull return null, so the
                    // result is Loaded(null) rather than Error.
                    if (sectionId.isNullOrEmpty()) {
                        null
                    } else {
                        // Any exception thrown by fetchSection goes to the catch block and becomes
                        // the Error state.
                        val section = repository.fetchSection(sectionId)
                        // 取第一段开场音频，没有则为 null。
                        section.introAudioUrls.firstOrNull()
                    }
                }
                mutableState.value = SectionLoadState.Loaded(introAudioUrl = introUrl)
            } catch (t: Throwable) {
                Log.w("PartIndexVM", "loadIntro failed", t)
                mutableState.value = SectionLoadState.Error(t)
            }
        }
    }

    /**
     * trySend does not suspend. Only the first call queues a GoNext; later taps are ignored, since
     * this screen is left once it navigates on.
     */
    fun sendLoadAction() {
        if (nextSent) return
        nextSent = true
        // isHigh is true only for the placeholder course, and partIndex is sectionIndex unchanged.
        eventChannel.trySend(
            PartNavigation.GoNext(
                courseId = courseId,
                taskId = taskId,
                partIndex = sectionIndex,
                isHigh = isPlaceholderCourse
            )
        )
    }

    class PartIndexViewModelFactory(
        private val courseId: String,
        private val taskId: String,
        private val sectionIndex: Int,
        private val sectionIds: List<String>,
        private val repository: SectionRepository
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so create returns a PartIndexViewModel whatever modelClass is
         * passed.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PartIndexViewModel(
                courseId, taskId, sectionIndex, sectionIds, repository
            ) as T
        }
    }
}
