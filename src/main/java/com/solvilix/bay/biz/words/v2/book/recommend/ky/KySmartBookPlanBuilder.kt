/*
 * Turns the recommendation questionnaire from the API into a smart-book plan, and turns the user's
 * picks back into an upload payload. toPlan starts from the first question, which must be style 5.
 * Each of its choices becomes a card linked to a screen of style 4 configuration items built by
 * groupByScreen, and extra books come from a style 2 question. A malformed piece makes toPlan
 * return null rather than a partial plan, and buildUploadData expects a plan that toPlan produced.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi.RecommendAnswerData
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi.RecommendQuestionData
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi.RecommendQuestionWrapper
import com.solvilix.bay.biz.words.v2.book.recommend.api.MelroRiaApi.RecommendUploadData

object KySmartBookPlanBuilder {

    /**
     * Returns null when the wrappers, the first question id, its wrapper or its choices are
     * missing, or when any card fails the checks below.
     */
    fun toPlan(data: RecommendQuestionData?): KySmartBookPlan? {
        val wrappers = data?.questionWithChoice ?: return null
        val firstQuestionId = data?.firstQuestionId ?: return null
        val firstWrapper = wrappers.firstOrNull { it.question?.id == firstQuestionId } ?: return null
        val firstQuestion = firstWrapper.question
        if (firstQuestion.style != 5) return null

        val rawCards = firstWrapper.choices?.takeIf { it.isNotEmpty() } ?: return null
        val screens = groupByScreen(wrappers) ?: return null
        val cards = ArrayList<KySmartBookCard>(rawCards.size)
        for (rawCard in rawCards) {
            val choiceId = rawCard.id ?: return null
            val nextQuestionId = rawCard.nextQuestionId
            if (nextQuestionId.isNullOrEmpty()) return null
            // A card's screen is the group of the wrapper its choice leads to: a choice with
            // nextQuestionId q7, whose wrapper has group g2, yields a card bound to g2, and the
            // whole plan is rejected if g2 has no built screen.
            val nextGroup = wrappers.firstOrNull { it.question?.id == nextQuestionId }?.group
            if (nextGroup.isNullOrEmpty() || !screens.containsKey(nextGroup)) return null
            cards += KySmartBookCard(
                choiceId = choiceId,
                name = rawCard.name.orEmpty(),
                description = rawCard.description.orEmpty(),
                label = rawCard.label,
                coverUrl = rawCard.coverUrl,
                group = nextGroup
            )
        }

        return KySmartBookPlan(
            questionId = firstQuestionId,
            title = firstQuestion.name.orEmpty(),
            subtitle = firstQuestion.description.orEmpty(),
            cards = cards,
            screens = screens,
            otherBooks = buildOtherBooks(wrappers, cards)
        )
    }

    fun buildUploadData(
        plan: KySmartBookPlan,
        cardChoiceId: String,
        configuration: KySmartBookChoiceState
    ): RecommendUploadData {
        val answers = mutableListOf<RecommendAnswerData>()
        // The card answer always comes first, followed by one answer per visible configuration
        // pair in the order the state yields them.
        answers += createAnswer(plan.questionId, cardChoiceId)
        for ((questionId, choiceId) in configuration.getVisibleChoicePairs()) {
            answers += createAnswer(questionId, choiceId)
        }
        return RecommendUploadData().apply { data = answers }
    }

    private fun createAnswer(questionId: String, choiceId: String): RecommendAnswerData {
        return RecommendAnswerData().apply {
            this.questionId = questionId
            this.choiceId = choiceId
        }
    }

    /**
     * Builds one screen per non-empty group of style 4 questions, keeping groups in
     * first-appearance order. Returns null if any item fails to convert or any show-if rule is
     * broken.
     */
    private fun groupByScreen(wrappers: List<RecommendQuestionWrapper>): Map<String, KySmartBookConfigScreen>? {
        val configWrappers = wrappers.filter {
            it.question?.style == 4 && !it.group.isNullOrEmpty()
        }
        val screens = LinkedHashMap<String, KySmartBookConfigScreen>()
        configWrappers.groupBy { it.group!! }
            .forEach { (group, entries) ->
                val orderedEntries = entries.sortedWith(compareBy { it.sequence ?: Int.MAX_VALUE })
                val items = orderedEntries.map { entry ->
                    val item = toConfigItem(entry) ?: return null
                    item
                }
                screens[group] = KySmartBookConfigScreen(
                    group = group,
                    title = orderedEntries.last().groupTitle.orEmpty(),
                    subtitle = orderedEntries.last().groupSubtitle.orEmpty(),
                    items = items
                )
            }

        // Every show-if rule must point to an item on the same screen that offers the referenced choice
        screens.values.forEach { screen ->
            val itemsById = screen.items.associateBy { it.questionId }
            screen.items.forEach { item ->
                val gate = item.showIf ?: return@forEach
                val gateItem = itemsById[gate.questionId] ?: return null
                if (!gateItem.hasChoice(gate.choiceId)) return null
            }
        }
        return screens
    }

    private fun toConfigItem(wrapper: RecommendQuestionWrapper): KySmartBookConfigItem? {
        val question = wrapper.question ?: return null
        val questionId = question.id ?: return null
        val choices = wrapper.choices ?: return null
        // Fewer than two choices cannot form a control, so the item is rejected.
        if (choices.size < 2) return null
        val control = when {
            // Exactly two choices named "开" and "关" become a toggle with those ids. Any other set,
            // including three or more choices, becomes a segmented control.
            choices.size == 2 && choices.map { it.name }.toSet() == setOf("开", "关") -> {
                KySmartBookConfigItem.Control.Toggle(
                    onChoiceId = choices.first { it.name == "开" }.id ?: return null,
                    offChoiceId = choices.first { it.name == "关" }.id ?: return null
                )
            }

            else -> {
                // A choice without an id returns null from toConfigItem, not just from the lambda,
                // so mapNotNull never drops anything here.
                val options = choices.mapNotNull { choice ->
                    KySmartBookConfigItem.Option(choice.id ?: return null, choice.name.orEmpty())
                }
                KySmartBookConfigItem.Control.Segmented(options)
            }
        }
        // A show-if rule that is present but lacks either id rejects the item, while an absent one
        // leaves showIf null.
        val showIf = wrapper.showIf?.let {
            KySmartBookConfigItem.ShowIfRule(
                questionId = it.questionId ?: return null,
                choiceId = it.choiceId ?: return null
            )
        }
        return KySmartBookConfigItem(
            questionId = questionId,
            title = question.name.orEmpty(),
            subtitle = question.description.orEmpty(),
            control = control,
            showIf = showIf
        )
    }

    private fun buildOtherBooks(
        wrappers: List<RecommendQuestionWrapper>,
        cards: List<KySmartBookCard>
    ): List<KySmartBookOtherBook> {
        // Only the first style 2 question supplies other books; without one, the list is empty.
        val other = wrappers.firstOrNull { it.question?.style == 2 }
        val normalizedCardNames = cards.mapTo(HashSet()) { it.name.normalizeBookName() }
        return other?.choices.orEmpty().mapNotNull { choice ->
            val bookId = choice.prileVikId.takeUnless { it.isNullOrEmpty() } ?: return@mapNotNull null
            val name = choice.name.orEmpty()
            KySmartBookOtherBook(bookId, name, choice.coverUrl)
                .takeUnless { normalizedCardNames.contains(name.normalizeBookName()) }
        }
    }

    // Drops bracketed parts (half- or full-width) and all whitespace so names can be compared
    private fun String.normalizeBookName(): String {
        return replace(BRACKET_REGEX, "")
            .filterNot { it.isWhitespace() }
    }

    /**
     * Matches an opening bracket of either width, then any non-closing text, then a closing
     * bracket of either width, so mixed-width pairs match too.
     */
    private val BRACKET_REGEX = Regex("[（(][^）)]*[）)]")
}
