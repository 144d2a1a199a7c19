/*
 * Supplies the user-facing strings for a word-book screen in two variants, one for syncing known
 * words and one for filtering learned words. Callers pick a variant through select and read the
 * plain labels directly. The count-based messages come back as Text values that pair a sentence
 * with the substrings to highlight and to bold. Both variants are stateless singletons, so every
 * caller shares the same instance.
 */
package com.solvilix.bay.biz.words.v2.book.view

internal interface WordBookTexts {

    /**
     * Holds a sentence plus substrings of it to highlight and to bold. Bold defaults to empty.
     */
    data class Text(
        val text: String,
        val highlights: List<String>,
        val bold: List<String> = emptyList()
    ) {
        /**
         * Lets callers pass highlights as varargs. This form never sets bold, so texts built with
         * it have no bold parts.
         */
        constructor(text: String, vararg highlights: String) : this(text, highlights.toList())
    }

    fun titleText(): String
    fun headlineText(): String
    fun sourceText(): String
    fun actionTitle(): String
    fun tipText(): String
    fun startTestText(): String
    fun progressLabel(): String
    fun confirmText(): String
    fun progressingText(): String
    fun successText(): String
    fun failureText(): String
    fun emptyHint(): String
    fun emptyDetailText(): String
    fun daysAheadText(days: Int): Text
    fun knownWordsText(count: Int): Text
    fun syncResultText(count: Int, daysAhead: Int): Text

    companion object {
        /**
         * Passing true selects the sync wording and false selects the filter wording.
         */
        fun select(sync: Boolean): WordBookTexts {
            return if (sync) SyncTexts else FilterTexts
        }
    }

    /**
     * Sync wording. daysAheadText and knownWordsText bold the numbers as well as highlighting
     * them, while syncResultText only highlights.
     */
    private object SyncTexts : WordBookTexts {
        private val titleText = "单词书加速"
        private val headlineText = "加速背完单词书"
        private val sourceText = "同步其他单词书中你已掌握的单词"
        private val actionTitleText = "加速背完单词书"
        private val tipText = "3～5分钟做个小测试，帮你跳过可能“太简单”的单词，让背书更轻松！"
        private val startTestText = "开始测试"
        private val progressLabel = "同步熟词进度"
        private val confirmText = "确认同步"
        private val progressingText = "正在同步中"
        private val successText = "同步成功"
        private val failureText = "同步任务失败，请稍后重试"
        private val emptyHint = "暂无可同步的熟词"
        private val emptyDetailText = "这本书里没有你已经较熟悉的词～"

        override fun titleText(): String = titleText

        override fun headlineText(): String = headlineText

        override fun sourceText(): String = sourceText

        override fun actionTitle(): String = actionTitleText

        override fun tipText(): String = tipText

        override fun startTestText(): String = startTestText

        override fun progressLabel(): String = progressLabel

        override fun confirmText(): String = confirmText

        override fun progressingText(): String = progressingText

        override fun successText(): String = successText

        override fun failureText(): String = failureText

        override fun emptyHint(): String = emptyHint

        override fun emptyDetailText(): String = emptyDetailText

        /**
         * For days 7 the text is 💡 预计提前 7 天学完新词, with 7 both highlighted and bolded.
         */
        override fun daysAheadText(days: Int): WordBookTexts.Text {
            return WordBookTexts.Text(
                text = "💡 预计提前 $days 天学完新词",
                highlights = listOf(days.toString()),
                bold = listOf(days.toString())
            )
        }

        /**
         * Highlights only the count but bolds both the count and the phrase 不用当新词重学. For count 40
         * the lists are [40] and [40, 不用当新词重学].
         */
        override fun knownWordsText(count: Int): WordBookTexts.Text {
            return WordBookTexts.Text(
                text = "这本书有 $count 个词你已经较熟悉（熟悉度 ≥ 3 星），同步后不用当新词重学，直接按现有熟悉度安排复习。",
                highlights = listOf(count.toString()),
                bold = listOf(count.toString(), "不用当新词重学")
            )
        }

        /**
         * A daysAhead of 0 drops the days clause, leaving only the count highlighted. Any other
         * value, negative included, appends the clause, so count 30 and daysAhead 5 give
         * highlights 30 and 5.
         */
        override fun syncResultText(count: Int, daysAhead: Int): WordBookTexts.Text {
            return if (daysAhead == 0) {
                WordBookTexts.Text(
                    "已为你同步 $count 个熟词",
                    count.toString()
                )
            } else {
                WordBookTexts.Text(
                    "已为你同步 $count 个熟词，预计提前 $daysAhead 天学完新词",
                    count.toString(), daysAhead.toString()
                )
            }
        }
    }

    /**
     * Filter wording. Every Text here is built with the vararg constructor, so none carries bold
     * parts.
     */
    private object FilterTexts : WordBookTexts {
        private val titleText = "过滤熟词"
        private val headlineText = "过滤熟词，加速背完单词书"
        private val sourceText = "过滤已在其他单词书学过单词"
        private val actionTitleText = "过滤熟词，加速背完单词书"
        private val tipText = "3～5分钟做个小测试，帮你自动过滤可能“太简单”单词，让背书更轻松！"
        private val startTestText = "确认操作"
        private val progressLabel = "过滤熟词，加速背完单词书"
        private val confirmText = "确认过滤"
        private val progressingText = "正在过滤中"
        private val successText = "加速成功"
        private val failureText = "过滤任务失败,请稍后重试"
        private val emptyHint = "暂无可过滤的单词"
        private val emptyDetailText = "已经熟练的单词都不在本书的学习计划中～"

        override fun titleText(): String = titleText

        override fun headlineText(): String = headlineText

        override fun sourceText(): String = sourceText

        override fun actionTitle(): String = actionTitleText

        override fun tipText(): String = tipText

        override fun startTestText(): String = startTestText

        override fun progressLabel(): String = progressLabel

        override fun confirmText(): String = confirmText

        override fun progressingText(): String = progressingText

        override fun successText(): String = successText

        override fun failureText(): String = failureText

        override fun emptyHint(): String = emptyHint

        override fun emptyDetailText(): String = emptyDetailText

        /**
         * For days 3 the sentence reads 💡 过滤后，预计提前 3 天背完这本书, with 3 highlighted.
         */
        override fun daysAheadText(days: Int): WordBookTexts.Text {
            return WordBookTexts.Text(
                "💡 过滤后，预计提前 $days 天背完这本书",
                days.toString()
            )
        }

        /**
         * Highlights just the count; for example, 25 is highlighted in the question about
         * filtering 25 learned words.
         */
        override fun knownWordsText(count: Int): WordBookTexts.Text {
            return WordBookTexts.Text(
                "这本书中有 $count 个单词是你之前学过的，是否要为你过滤掉？",
                count.toString()
            )
        }

        /**
         * Branches the same way as the sync variant. A value of 0 gives only the filtered count,
         * and any other value adds the days clause and highlights both numbers.
         */
        override fun syncResultText(count: Int, daysAhead: Int): WordBookTexts.Text {
            return if (daysAhead == 0) {
                WordBookTexts.Text(
                    "为你过滤了 $count 个已学词",
                    count.toString()
                )
            } else {
                WordBookTexts.Text(
                    "为你过滤了 $count 个已学词，预计提前 $daysAhead 天背完",
                    count.toString(), daysAhead.toString()
                )
            }
        }
    }
}
