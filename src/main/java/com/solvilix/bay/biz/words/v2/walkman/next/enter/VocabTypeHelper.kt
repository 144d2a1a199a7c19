/*
 * Maps a vocabulary-type code from 0 to 9 to a title, a book label and a word count. Codes 0–5
 * belong to the word book and codes 6–9 to the 生词本. applyVocabType copies the given params and
 * sets vocabType, vocabCount and listenModeV3 on the copy.
 */
package com.solvilix.bay.biz.words.v2.walkman.next.enter

import com.solvilix.bay.biz.words.v2.walkman.WalkmanParams
import com.solvilix.bay.biz.words.v2.walkman.view.dialog.WalkmanModeChooseDialog

object VocabTypeHelper {

// vocabType 到标题的映射
val vocabTitles: Map<Int, String> = mapOf(
    0 to "今日新词",
    1 to "今日复习",
    5 to "全书词表",
    3 to "全书未学",
    2 to "全书在学",
    4 to "全书简单词",
    6 to "今日任务",
    7 to "在学单词",
    8 to "未学单词",
    9 to "简单词"
)

// vocabType 到书名的映射
val bookNames: Map<Int, String> = mapOf(
    0 to "单词书",
    1 to "单词书",
    5 to "单词书",
    3 to "单词书",
    2 to "单词书",
    4 to "单词书",
    6 to "生词本",
    7 to "生词本",
    8 to "生词本",
    9 to "生词本"
)

/**
 * 输入：WalkmanParams，vocabType，ModeCounts，listenMode
 * ↓
 * 内部逻辑：根据 vocabType 映射 count，赋值 listenModeV3 和 vocabCount
 * ↓
 * 输出：WalkmanParams（包含 vocabType, vocabCount, listenModeV3 的新对象）
 */
fun applyVocabType(
    walkmanParams: WalkmanParams,
    vocabType: Int,
    modeSelectModel: WalkmanModeChooseDialog.ModeCounts,
    listenModeV3: Int,
): WalkmanParams {
    // The three fields are written to the value returned by clone(), not to the argument.
    val params = walkmanParams.clone()
    params.vocabType = vocabType
    // Any code outside 0–9 gives a count of 0.
    val count = when (vocabType) {
        0 -> modeSelectModel.newCount
        1 -> modeSelectModel.reviewCount
        2 -> modeSelectModel.learningCount
        3 -> modeSelectModel.unlearnedCount
        4 -> modeSelectModel.simpleCount
        // The whole book is the sum of learning, unlearned and simple words. For example, 120 +
        // 300 + 30 = 450. Today's new and review counts are not added.
        5 -> modeSelectModel.learningCount + modeSelectModel.unlearnedCount + modeSelectModel.simpleCount
        6 -> modeSelectModel.favoriteTodayCount
        7 -> modeSelectModel.favoriteLearningCount
        8 -> modeSelectModel.favoriteUnlearnedCount
        9 -> modeSelectModel.favoriteSimpleCount
        else -> 0
    }
    params.vocabCount = count
    params.listenModeV3 = listenModeV3
    return params
}
}
