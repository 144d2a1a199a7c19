package com.solvilix.biz.conch.widget

/**
 * 填空方格输入框
 *
 * 支持四种状态：未填写、已填写、正确、错误。
 */
class FillBlankInputBoxView {

    /**
     * Ordinals run EMPTY=0 to WRONG=3 in declaration order.
     */
    enum class State {
        EMPTY,     // 未填写
        FILLED,    // 已填写
        CORRECT,   // 正确
        WRONG      // 错误
    }

}
