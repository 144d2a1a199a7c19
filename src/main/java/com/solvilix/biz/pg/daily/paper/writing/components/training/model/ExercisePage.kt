/*
 * Describes one exercise page: two sentence strings, a stem, Answer choices and sentence audio, as
 * an ILearningPage.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * checkedIds is mutable and nullable but defaults to an empty string; isLast defaults to false.
 */
data class ExercisePage (
    val index: Int,
    val sentenceCn: String,
    val sentenceEn: String,
    val stem: String,
    val answers: List<Answer>,
    val sentenceAudioData: AudioData,
    var checkedIds: String? = "",
    val isLast: Boolean = false
): ILearningPage {
    init {
        MethodTrace.enter(7878)
        MethodTrace.exit(7878)
    }
}
