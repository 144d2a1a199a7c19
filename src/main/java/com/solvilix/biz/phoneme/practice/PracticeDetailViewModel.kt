/*
 * Drives a pronunciation practice screen that steps through one lesson's word groups and then its
 * sentences. load fetches both lists from the repository, picks a starting mode and publishes the
 * first item. next and previous move a shared position cursor and cross from the last word group
 * into the first sentence and back. onRecordResult stores a score per content id and republishes
 * the current item so a worst-phoneme tip can be looked up. Reaching the end posts an average
 * score and sends a one-off navigation event over a channel kept apart from the state flow.
 */
package com.solvilix.biz.phoneme.practice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.solvilix.biz.phoneme.common.BayRTXParser
import com.solvilix.biz.phoneme.data.model.PracticeContentSentence
import com.solvilix.biz.phoneme.data.model.PracticeContentWord
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PracticeDetailViewModel(
    private val repository: PracticeRepository,
) : ViewModel() {

    /**
     * Stays Initial until the coroutine started by load publishes an item or an error.
     */
    private val mutableState = MutableStateFlow<PracticeState>(PracticeState.Initial)
    val stateFlow: StateFlow<PracticeState> = mutableState.asStateFlow()

    /**
     * A buffered channel lets send return without waiting for a collector, and receiveAsFlow hands
     * each event to only one collector.
     */
    private val eventChannel = Channel<PracticeEvent>(Channel.BUFFERED)
    val eventFlow: Flow<PracticeEvent> = eventChannel.receiveAsFlow()

    /**
     * Can change after load, inside load's coroutine and in next or previous, so it always names
     * the list that position indexes.
     */
    private var mode: PracticeMode = PracticeMode.Word
    private var lessonId: String = ""
    private var wordGroups: List<List<PracticeContentWord>> = emptyList()
    private var sentences: List<PracticeContentSentence> = emptyList()
    private var position: Int = 0

    /**
     * Keyed by content id. Word groups use the id of their first word, and a new recording for the
     * same id overwrites the old result.
     */
    private val scores = mutableMapOf<String, PracticeResult>()

    fun load(lessonId: String, mode: PracticeMode) {
        this.lessonId = lessonId
        this.mode = mode
        viewModelScope.launch {
            try {
                // Each fetch failure becomes null, so one failing list does not stop the other,
                // and a null response is treated as an empty list below.
                val wordResp = runCatching { repository.fetchWords(lessonId) }.getOrNull()
                val sentenceResp = runCatching { repository.fetchSentences(lessonId) }.getOrNull()
                wordGroups = wordResp?.practiceContents ?: emptyList()
                sentences = sentenceResp?.practiceContents ?: emptyList()
                position = 0
                // Fall back to sentence mode when the lesson has no words
                if (wordGroups.isEmpty() && sentences.isNotEmpty()) {
                    this@PracticeDetailViewModel.mode = PracticeMode.Sentence
                }
                when (this@PracticeDetailViewModel.mode) {
                    PracticeMode.Word -> {
                        if (wordGroups.isNotEmpty()) {
                            showWord()
                        } else {
                            // Reached when the lesson has no words and no sentences, because the
                            // fallback above needs sentences.
                            mutableState.value = PracticeState.Error("empty")
                        }
                    }

                    PracticeMode.Sentence -> {
                        if (sentences.isNotEmpty()) {
                            showSentence()
                        } else {
                            mutableState.value = PracticeState.Error("empty")
                        }
                    }
                }
            } catch (e: Exception) {
                // Fetch failures are already absorbed above, so this mainly catches exceptions
                // thrown while building the first item's state.
                mutableState.value = PracticeState.Error(e.message ?: "Unknown error")
            }
        }
    }

    fun next() {
        when (mode) {
            PracticeMode.Word -> {
                // With 3 groups and position 2, 3 < 3 is false, so practice moves to sentence 0 if
                // there are any, otherwise it finishes.
                if (position + 1 < wordGroups.size) {
                    position++
                    showCurrentItem()
                } else if (sentences.isNotEmpty()) {
                    mode = PracticeMode.Sentence
                    position = 0
                    showCurrentItem()
                } else {
                    finishPractice()
                }
            }

            PracticeMode.Sentence -> {
                if (position + 1 < sentences.size) {
                    position++
                    showCurrentItem()
                } else {
                    finishPractice()
                }
            }
        }
    }

    /**
     * Returns false only when already at the first item overall, so the caller can handle leaving
     * the screen itself.
     */
    fun previous(): Boolean {
        return when (mode) {
            PracticeMode.Word -> {
                if (position > 0) {
                    position--
                    showCurrentItem()
                    true
                } else {
                    false
                }
            }

            PracticeMode.Sentence -> {
                if (position > 0) {
                    position--
                    showCurrentItem()
                    true
                } else if (wordGroups.isNotEmpty()) {
                    mode = PracticeMode.Word
                    // Going back from sentence 0 returns to the last word group, which mirrors the
                    // forward move in next.
                    position = wordGroups.lastIndex
                    showCurrentItem()
                    true
                } else {
                    false
                }
            }
        }
    }

    fun onRecordResult(
        contentId: String,
        recordUrl: String,
        starNum: Int,
        averageScore: Double,
        worstWord: String,
    ) {
        // contentId must equal the key that findWordPhonemes or findSentencePhonemes looks up, or
        // no tip is found.
        scores[contentId] = PracticeResult(recordUrl, starNum, averageScore, worstWord)
        // Republishes so the state carries the new results snapshot and a recomputed worst
        // phoneme.
        showCurrentItem()
        viewModelScope.launch { eventChannel.send(PracticeEvent.PlayScorePraise(starNum)) }
    }

    private fun showCurrentItem() {
        when (mode) {
            PracticeMode.Word -> showWord()
            PracticeMode.Sentence -> showSentence()
        }
    }

    /**
     * Needs position within wordGroups. load and next check the size before calling.
     */
    private fun showWord() {
        val group = wordGroups[position]
        val phoneme = findWordPhonemes(group)
        mutableState.value = PracticeState.SuccessWord(
            currentGroup = group,
            currentIndex = position,
            total = wordGroups.size,
            results = scores.toMap(),
            worstPhoneme = phoneme?.first,
            tipContent = phoneme?.second,
        )
    }

    private fun showSentence() {
        val sentence = sentences[position]
        val phoneme = findSentencePhonemes(sentence)
        mutableState.value = PracticeState.SuccessSentence(
            currentContent = sentence,
            currentIndex = position,
            total = sentences.size,
            results = scores.toMap(),
            worstPhoneme = phoneme?.first,
            tipContent = phoneme?.second,
        )
    }

    /**
     * Returns null when the group has no first id, no score, or an empty worstWord. For example,
     * worstWord "cat" matches the word whose content equals "cat" once tags are stripped, and that
     * word's phoneme and tip are returned.
     */
    private fun findWordPhonemes(words: List<PracticeContentWord>): Pair<String, String?>? {
        val primary = words.firstOrNull() ?: return null
        val id = primary.id ?: return null
        val result = scores[id] ?: return null
        val worst = result.worstWord
        if (worst.isEmpty()) return null
        val matched = words.firstOrNull { BayRTXParser.stripTags(it.content) == worst } ?: return null
        return matched.phonemeContent to matched.tipPracticingContent
    }

    private fun findSentencePhonemes(sentence: PracticeContentSentence): Pair<String, String?>? {
        val result = scores[sentence.id] ?: return null
        val worst = result.worstWord
        if (worst.isEmpty()) return null
        // Takes the first section whose words contain the worst word. A worst word found in no
        // section gives no tip.
        val match = sentence.formattedSections.firstOrNull { it.words.contains(worst) } ?: return null
        return match.phoneme to match.tipPracticingContent
    }

    private fun finishPractice() {
        // Submission is only launched here and is not awaited before the event below is sent.
        submitScore()
        viewModelScope.launch { eventChannel.send(PracticeEvent.GoReview(isFinished = false)) }
    }

    private fun submitScore() {
        // 1 = sentence practice, 0 = word practice
        val practiceType = if (sentences.isNotEmpty()) 1 else 0
        val contentIds = if (sentences.isNotEmpty()) {
            sentences.map { it.id }
        } else {
            wordGroups.mapNotNull { group -> group.firstOrNull()?.id }
        }
        // Averages only the items that have a score. With scores 80 and 90 out of three sentences
        // the result is 85.0, and with no scores it is 0.0.
        val averages = contentIds.mapNotNull { scores[it]?.averageScore }
        val average = if (averages.isEmpty()) 0.0 else averages.sum() / averages.size
        // A failure of postScore is swallowed, so finishing never surfaces an error.
        viewModelScope.launch { runCatching { repository.postScore(lessonId, practiceType, average) } }
    }

    /**
     * Builds the view model with its repository. Asking for any class not assignable from
     * PracticeDetailViewModel throws.
     */
    class ViewModelFactory(
        private val repository: PracticeRepository,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when {
                modelClass.isAssignableFrom(PracticeDetailViewModel::class.java) -> {
                    PracticeDetailViewModel(repository) as T
                }

                else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
        }
    }
}
