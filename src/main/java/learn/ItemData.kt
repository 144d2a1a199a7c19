/*
 * Holds one vocabulary entry as an immutable data class: the words with IPA, up to two senses with
 * their texts, one example, and the matching audio sources.
 */
package learn

import android.text.SpannedString
import app.audio3.AudioSource
import com.solvilix.bay.biz.words.v2.walkman.api.WalkmanApi

/**
 * Only vocabularyId and words are non-null; nullable fields without a default, such as
 * secondSense, must still be passed explicitly.
 */
data class ItemData(
    val vocabularyId: String,
    val words: String,
    val ipa: String?,
    val firstSense: SpannedString?,
    val firstPos: String? = null,
    val firstCn: String? = null,

    val secondSense: SpannedString?,
    val secondPos: String? = null,
    val secondCn: String? = null,
    val vocabAudioData: AudioSource?,
    val exampleId: String?,
    val example: String?,
    val exampleCn: String?,
    val exampleSource: String?,
    val exampleAudioData: AudioSource?,
    val vocabFirstCnAudioData: AudioSource?,
    val vocabSecondCnAudioData: AudioSource?,
    val firstSenseCnAudioDataList: List<AudioSource>? = null,
    val secondSenseCnAudioDataList: List<AudioSource>? = null,
    val aiExplanation: WalkmanApi.AiExplanation? = null,
    val aiAudioData: AudioSource? = null,
)
