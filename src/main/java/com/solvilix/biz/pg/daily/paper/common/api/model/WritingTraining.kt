/*
 * Holds one writing exercise: a sentence in two languages, a question stem with its choices,
 * synonym and expression notes, a list of thinking steps, the sentence audio URL and a progress
 * count. The properties are private, so each value is read through an explicit getter, and
 * progress is the only one a setter can change. Every accessor is wrapped in a
 * MethodTrace.enter/exit pair that shares one numeric id.
 */
package com.solvilix.biz.pg.daily.paper.common.api.model

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * As a data class, equals, hashCode and copy use every constructor property, progress included, so
 * calling setProgress changes equality and hash; mutating an instance held in a hash-based set or
 * map key breaks lookups.
 */
data class WritingTraining(
    private val id: String,
    private var progress: Int = 0,
    private val sentenceCn: String,
    private val sentenceEn: String,
    private val stem: String,
    private val choices: List<WritingChoice>,
    private val synonym: String,
    private val expression: String,
    private val thinking: List<WritingThinking>,
    private val sentenceAudioUrl: String
) {
    fun getId(): String {
        MethodTrace.enter(6735)
        // The value goes into a local first so that exit runs before the return; the same pattern
        // repeats in every getter below.
        val value = id
        MethodTrace.exit(6735)
        return value
    }

    fun getProgress(): Int {
        MethodTrace.enter(6736)
        val value = progress
        MethodTrace.exit(6736)
        return value
    }

    /**
     * Any Int is stored as given, with no range check.
     */
    fun setProgress(progress: Int) {
        MethodTrace.enter(6737)
        this.progress = progress
        MethodTrace.exit(6737)
    }

    fun getSentenceCn(): String {
        MethodTrace.enter(6738)
        val value = sentenceCn
        MethodTrace.exit(6738)
        return value
    }

    fun getSentenceEn(): String {
        MethodTrace.enter(6739)
        val value = sentenceEn
        MethodTrace.exit(6739)
        return value
    }

    fun getStem(): String {
        MethodTrace.enter(6740)
        val value = stem
        MethodTrace.exit(6740)
        return value
    }

    fun getChoices(): List<WritingChoice> {
        MethodTrace.enter(6741)
        // The stored list reference itself is returned, not a copy.
        val value = choices
        MethodTrace.exit(6741)
        return value
    }

    fun getSynonym(): String {
        MethodTrace.enter(6742)
        val value = synonym
        MethodTrace.exit(6742)
        return value
    }

    fun getExpression(): String {
        MethodTrace.enter(6743)
        val value = expression
        MethodTrace.exit(6743)
        return value
    }

    fun getThinking(): List<WritingThinking> {
        MethodTrace.enter(6744)
        val value = thinking
        MethodTrace.exit(6744)
        return value
    }

    fun getSentenceAudioUrl(): String {
        MethodTrace.enter(6745)
        val value = sentenceAudioUrl
        MethodTrace.exit(6745)
        return value
    }
}
