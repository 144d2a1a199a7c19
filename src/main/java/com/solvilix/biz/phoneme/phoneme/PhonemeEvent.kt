/*
 * One-shot navigation events: open the next phoneme by id, go back, or finish.
 */
package com.solvilix.biz.phoneme.phoneme

/**
 * PhonemeSummaryEvent
 */
sealed class PhonemeEvent {

    data class GoNextPhoneme(val phonemeId: String) : PhonemeEvent()

    object GoBack : PhonemeEvent()

    object GoFinish : PhonemeEvent()
}
