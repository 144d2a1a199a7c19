/*
 * Holds one question page: bilingual sentence, stem, answer choices and sentence audio, plus a
 * mutable checkedIds that callers may overwrite after construction.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import android.text.SpannedString
import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.lib.anr.mt.MethodTrace

data class QuestionPage(
    val trainingNodeId: String,
    val sentenceCn: SpannedString,
    val sentenceEn: String,
    val stem: String,
    val answers: List<Answer>,
    val sentenceAudioData: AudioData,
    var checkedIds: String? = "" //记录之前做过的选项
) : ILearningPage {
    /**
     * Each construction only calls MethodTrace enter then exit with the same id.
     */
    init {
        MethodTrace.enter(7930)
        MethodTrace.exit(7930)
    }
}
