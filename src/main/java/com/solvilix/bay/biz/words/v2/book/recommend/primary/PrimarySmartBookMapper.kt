/*
 * Converts between the MelroRiaApi recommendation DTOs and local plan models. toUploadData turns
 * an ordered list of (questionId, choiceId) answer pairs into the upload request. buildPlan turns
 * fetched question data into a PrimarySmartBookPlan: it drops malformed questions and choices, and
 * returns null when the remaining graph can't be walked from its first question. The two methods
 * share no state.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi

/**
 * 小学智能推荐 DTO 映射。
 */
internal object PrimarySmartBookMapper {
    fun toUploadData(path: List<Pair<String, String>>): MelroRiaApi.RecommendUploadData {
        return MelroRiaApi.RecommendUploadData().apply {
            data = path.map { (questionId, choiceId) ->
                MelroRiaApi.RecommendAnswerData().apply {
                    this.questionId = questionId
                    this.choiceId = choiceId
                }
            }
        }
    }

    /**
     * Returns null when data, its question list or a non-empty first question id is missing. Empty
     * optional choice strings become null, so later checks only need to test for null.
     */
    fun buildPlan(data: MelroRiaApi.RecommendQuestionData?): PrimarySmartBookPlan? {
        if (data == null) return null
        val dtoQuestions = data.questionWithChoice ?: return null
        val firstQuestionId = data.firstQuestionId?.takeIf { it.isNotEmpty() } ?: return null

        val questions = dtoQuestions.mapNotNull { item ->
            val q = item.question ?: return@mapNotNull null
            val questionId = q.id?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            val dtoChoices = item.choices.orEmpty()
            val choices = dtoChoices.mapNotNull { c ->
                val choiceId = c.id?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                PrimarySmartBookChoice(
                    id = choiceId,
                    name = c.name.orEmpty(),
                    description = c.description.orEmpty(),
                    coverUrl = c.coverUrl,
                    label = c.label?.takeIf { it.isNotEmpty() },
                    nextQuestionId = c.nextQuestionId?.takeIf { it.isNotEmpty() },
                    prileVikId = c.prileVikId?.takeIf { it.isNotEmpty() },
                    version = c.version?.takeIf { it.isNotEmpty() }
                )
            }
            if (choices.isEmpty()) return@mapNotNull null
            PrimarySmartBookQuestion(
                id = questionId,
                name = q.name.orEmpty(),
                description = q.description.orEmpty(),
                style = q.style,
                choices = choices
            )
        }

        // Built after filtering, so links are checked only against questions that were kept.
        val questionIds = questions.mapTo(mutableSetOf()) { it.id }
        if (!questionIds.contains(firstQuestionId)) return null

        // 所有选项指向的下一题都必须存在
        questions.forEach { q ->
            q.choices.forEach { c ->
                val nextId = c.nextQuestionId ?: return@forEach
                // This is a non-local return from the inline forEach, so it rejects the whole
                // plan, not just this choice. Example: choice A1 points to B, but B was dropped
                // for an empty id, so buildPlan returns null.
                if (!questionIds.contains(nextId)) return null
            }
        }

        return PrimarySmartBookPlan(
            firstQuestionId = firstQuestionId,
            questions = questions
        )
    }
}
