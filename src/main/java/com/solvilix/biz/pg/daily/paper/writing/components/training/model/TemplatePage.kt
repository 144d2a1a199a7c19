/*
 * Describes one template page; as an ILearningPage it can sit in a TrainingNode's page list.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.training.model

import com.solvilix.biz.base.media.audio.player.AudioData
import com.solvilix.biz.pg.daily.paper.common.api.model.TemplateSentence

/**
 * NPC picture and text default to null; every other field must be supplied.
 */
data class TemplatePage( // 纯模版页面
    val index: Int,
    val npcPic: String? = null,
    val npcText: String? = null,
    val sentenceCn: String, // 用户视角的中文
    val sentenceEn: String, // 教学用的英文
    val expression: String, // 需要替换的英文部分
    val sentenceAudioData: AudioData,
    val templateSentences: List<TemplateSentence>,
) : ILearningPage
