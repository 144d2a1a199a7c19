/*
 * Holds one answer blank: the expected answer, the symbols around it, its changeable position and
 * the user's typed answer. Each accessor and setter is wrapped in MethodTrace enter and exit calls
 * that share one id.
 */
package com.solvilix.biz.pg.daily.paper.writing.components.hollow.model

import com.solvilix.lib.anr.mt.MethodTrace

/**
 * @param [rightAnswer] 正确答案
 * @param [startSymbol] 开始符号
 * @param [endSymbol] 结束符号
 */
class HollowAnswerSpan(
    rightAnswer: String = "",
    startSymbol: String = "",
    endSymbol: String = "",
    index: Int = 0
) : ISpan {
    /**
     * Initializers and init blocks run in declaration order. This block and the final init block
     * therefore bracket all property setup in one trace.
     */
    init {
        MethodTrace.enter(7350)
    }

    val rightAnswer: String = rightAnswer
        get() {
            MethodTrace.enter(7345)
            val value = field
            MethodTrace.exit(7345)
            return value
        }

    val startSymbol: String = startSymbol
        get() {
            MethodTrace.enter(7346)
            val value = field
            MethodTrace.exit(7346)
            return value
        }

    val endSymbol: String = endSymbol
        get() {
            MethodTrace.enter(7347)
            val value = field
            MethodTrace.exit(7347)
            return value
        }

    var index: Int = index
        get() {
            MethodTrace.enter(7348)
            val value = field
            MethodTrace.exit(7348)
            return value
        }
        set(value) {
            MethodTrace.enter(7349)
            field = value
            MethodTrace.exit(7349)
        }

    /**
     * Starts empty and changes only through setUserAnswer. It is kept apart from rightAnswer and
     * is never compared with it here.
     */
    private var userAnswer: String = ""

    init {
        MethodTrace.exit(7350)
    }

    fun setUserAnswer(answer: String) {
        MethodTrace.enter(7344)
        userAnswer = answer
        MethodTrace.exit(7344)
    }

    fun getUserAnswer(): String {
        MethodTrace.enter(7343)
        val answer = userAnswer
        MethodTrace.exit(7343)
        return answer
    }
}
