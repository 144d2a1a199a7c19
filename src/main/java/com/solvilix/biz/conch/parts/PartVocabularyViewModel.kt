/*
 * Runs a quiz over one section. loadSection fetches the section first. After that, selectOption,
 * onAnswerClicked and onNext change private fields and call publishState, which rebuilds a
 * PartVocabularyState.Question snapshot for state. One-shot effects such as audio, answer
 * feedback, submit errors and summary navigation go out through a buffered channel exposed as
 * events. Correct answers are recorded by question id in two lists, and their sizes are submitted
 * as the score after the last question. Until loadSection succeeds, every other action returns
 * early because currentSection is null.
 */
package com.solvilix.biz.conch.parts

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.question.json.getAnswerString
import app.question.json.getPhoneRecogScore
import app.question.json.getWordListeningScore
import com.solvilix.biz.conch.api.model.Question
import com.solvilix.biz.conch.api.model.Section
import com.solvilix.biz.conch.api.model.Word
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PartVocabularyViewModel(
    private val courseId: String,
    private val sectionId: String,
    private val sectionIds: List<String>,
    private val repository: PartRepository,
) : ViewModel() {

    private var currentSection: Section? = null
    /**
     * Zero-based index into currentSection.questions that only onNext advances; on the last
     * question onNext submits instead, so the index never passes the last question.
     */
    private var questionIndex: Int = 0
    /**
     * Marks the second phase of an objectType 7 question; it changes which choices, answer and
     * stem are resolved, and onNext resets it for each new question.
     */
    private var listenMode: Boolean = false
    private var showFullWord: Boolean = false
    private var showAnalysis: Boolean = false

    private val mutableState = MutableStateFlow<PartVocabularyState>(PartVocabularyState.InitialState)
    val state: StateFlow<PartVocabularyState> = mutableState.asStateFlow()

    /**
     * Buffered so that trySend from the non-suspending methods can queue events; trySend results
     * are ignored, so an event is lost only when the buffer is full.
     */
    private val eventChannel = Channel<PartEvent>(Channel.BUFFERED)
    val events: Flow<PartEvent> = eventChannel.receiveAsFlow()

    private var taskId: String = ""
    /**
     * Holds ids answered correctly outside the word-listening case; duplicates are kept, so the
     * submitted count is the list size while mergeIds works on sets.
     */
    private val correctIds = ArrayList<String>()
    private val correctListenIds = ArrayList<String>()
    /**
     * A value of -1 means no option is selected; it is reset on answer clicks and on moving to the
     * next question.
     */
    private var selectedOptionIndex: Int = -1

    fun loadSection() {
        viewModelScope.launch {
            try {
                val section = repository.fetchSection(sectionId)
                currentSection = section
                taskId = section.taskId
                publishState()
                // Audio for the first question's word, if it has one, is requested only after the
                // first state has been published.
                currentWord?.audioUrlValue?.let { url ->
                    eventChannel.trySend(PartEvent.PlayRenlaVio(url))
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that cancelling viewModelScope does not become an
                // Error state.
                if (e is CancellationException) throw e
                // Any failure while fetching, other than cancellation, replaces the whole state
                // with Error. There is no partial question state.
                mutableState.value = PartVocabularyState.Error(e)
            }
        }
    }

    fun selectOption(index: Int) {
        val section = currentSection ?: return
        val question = section.questions.getOrNull(questionIndex) ?: return
        // The choice is checked against the answer for the current phase; for example, an
        // objectType 7 question in listen mode is checked against getWordListeningScore.
        val isCorrect = index == resolveAnswerIndex(question)
        if (isCorrect) {
            // objectType 1 always counts as word listening, while objectType 7 counts only in its
            // listen phase, so a type 7 question answered correctly in both phases lands in both
            // lists.
            val isWordListening = question.objectType == 1 || listenMode
            if (isWordListening) {
                correctListenIds.add(question.id)
            } else {
                correctIds.add(question.id)
            }
        }
        selectedOptionIndex = index
        showFullWord = true
        publishState()
        eventChannel.trySend(PartEvent.PlayFeedback(isCorrect))
    }

    fun onAnswerClicked() {
        val question = currentQuestion ?: return
        selectedOptionIndex = -1
        // An objectType 7 question starts outside listen mode; the first answer click switches to
        // listen mode and replays the word audio, and a second click shows the analysis. Every
        // other type shows the analysis at once.
        if (question.objectType == 7 && !listenMode) {
            listenMode = true
            showFullWord = false
            publishState()
            currentWord?.audioUrlValue?.let { eventChannel.trySend(PartEvent.PlayRenlaVio(it)) }
        } else {
            showAnalysis = true
            publishState()
            eventChannel.trySend(PartEvent.Idle)
        }
    }

    fun onNext() {
        val section = currentSection ?: return
        // On the last question the index does not move; the score is submitted, and GoSummary is
        // sent only if the submit succeeds. A failure sends SubmitError and leaves the state
        // unchanged, so calling onNext again retries.
        if (questionIndex + 1 >= section.questions.size) {
            viewModelScope.launch {
                runCatching {
                    repository.submitScore(courseId, taskId, correctIds.size, correctListenIds.size)
                }.onFailure { e ->
                    Log.w("PartVocabularyVM", "submitScore failed", e)
                    eventChannel.trySend(PartEvent.SubmitError(e.message.orEmpty()))
                    return@launch
                }
                // This local shadows the correctIds field and holds the merged ids that are passed
                // to the summary.
                val correctIds = mergeIds(section)
                eventChannel.trySend(
                    PartEvent.GoSummary(
                        courseId = courseId,
                        sectionId = section.id,
                        sectionIds = sectionIds,
                        correctIds = correctIds,
                    )
                )
            }
        } else {
            // All per-question flags are reset so the next question starts in its first phase with
            // nothing selected.
            questionIndex += 1
            listenMode = false
            showFullWord = false
            showAnalysis = false
            selectedOptionIndex = -1
            publishState()
            currentWord?.audioUrlValue?.let { eventChannel.trySend(PartEvent.PlayRenlaVio(it)) }
        }
    }

    // ---- internal helpers ----

    private fun resolveAnswerIndex(question: Question): Int {
        // Types 0 and 1, and any other type except 7, parse the answer string as an int, then fall
        // back to answerIndex, then to 0; for example, "2" gives 2, and a non-numeric string with
        // a null answerIndex gives 0.
        return when (question.objectType) {
            0, 1 ->
                question.getAnswerString()?.toIntOrNull() ?: question.answerIndex ?: 0
            7 -> {
                if (listenMode) question.getWordListeningScore()
                else question.getPhoneRecogScore()
            }
            else -> question.getAnswerString()?.toIntOrNull() ?: question.answerIndex ?: 0
        }
    }

    private fun resolveChoices(question: Question): List<String> {
        return when (question.objectType) {
            0, 1 ->
                question.choices ?: emptyList()
            7 -> {
                if (listenMode) question.wordListeningChoices ?: emptyList()
                else question.phoneRecogChoices ?: emptyList()
            }
            else -> question.choices ?: emptyList()
        }
    }

    private fun resolveStem(question: Question): String? {
        return when (question.objectType) {
            0 -> question.stem
            // A stem exists only for type 0, and for type 7 outside listen mode; every other case
            // yields null.
            7 -> if (!listenMode) question.phoneRecogStem else null
            else -> null
        }
    }

    private fun mergeIds(section: Section): List<String> {
        // Only the last question's type decides the merge. For type 7 an id must be in both lists,
        // meaning correct in both phases; otherwise the union is used. For example, [a,b] and [b]
        // give [b] for type 7 and [a,b] otherwise.
        val isPhoneRecog = section.questions.lastOrNull()?.objectType == 7
        return if (isPhoneRecog) {
            (correctIds.toSet() intersect correctListenIds.toSet()).toList()
        } else {
            (correctIds.toSet() union correctListenIds.toSet()).toList()
        }
    }

    private val currentQuestion: Question?
        get() = currentSection?.questions?.getOrNull(questionIndex)

    private val currentWord: Word?
        get() = currentQuestion?.word

    /**
     * Does nothing before a section is loaded; choices, answer and stem are resolved from
     * listenMode when this runs, so callers set their flags before calling it.
     */
    private fun publishState() {
        val section = currentSection ?: return
        val question = section.questions.getOrNull(questionIndex) ?: return
        mutableState.value = PartVocabularyState.Question(
            section = section,
            question = question,
            questionIndex = questionIndex,
            isListenMode = listenMode,
            showFullWord = showFullWord,
            showAnalysis = showAnalysis,
            selectedOptionIndex = selectedOptionIndex,
            choices = resolveChoices(question),
            answerIndex = resolveAnswerIndex(question),
            stem = resolveStem(question),
        )
    }

    /**
     * Creates the view model from fixed arguments and casts the result without looking at
     * modelClass, so it should only be requested for PartVocabularyViewModel.
     */
    class ViewModelFactory(
        private val courseId: String,
        private val sectionId: String,
        private val sectionIds: List<String>,
        private val repository: PartRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PartVocabularyViewModel(courseId, sectionId, sectionIds, repository) as T
        }
    }
}
