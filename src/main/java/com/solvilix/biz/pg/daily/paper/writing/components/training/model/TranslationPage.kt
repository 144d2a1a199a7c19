/*
 * Bundles one translation learning page, as an ILearningPage: a styled Chinese sentence, its
 * English sentence, an expression, a synonym and the sentence audio.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import android.text.SpannedString
import com.solvilix.biz.base.media.audio.player.AudioData

data class TranslationPage(
        val sentenceCn: SpannedString,
        val sentenceEn: String,
        val expression: String,
        val synonym: String,
        val sentenceAudioData: AudioData
) : ILearningPage
