/*
 * Blank span holding the expected answer and its delimiters; userAnswer is mutable and starts
 * empty.
 */
package com.solvilix.biz.base.components.space

import androidx.annotation.Keep

/**
 * 留白- 任务页 - 填空题，答案span
 */
@Keep
class HollowAnswerSpan(
    val rightAnswer: String = "",
    val startSymbol: String = "",
    val endSymbol: String = ""
) : ISpan {

    var userAnswer: String = ""
}
