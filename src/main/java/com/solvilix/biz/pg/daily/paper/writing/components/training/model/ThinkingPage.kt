/*
 * Thinking page pairing a styled Chinese prompt with its Chinese-English thinking sentences.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import android.text.SpannedString

data class ThinkingPage(
    val sentenceCn: SpannedString, // 用户视角的中文
    val thinkingSentences: List<ThinkingSentence>,
) : ILearningPage
