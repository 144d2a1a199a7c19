/*
 * Splits cards into rows with a suggested target and rows where no correction was found.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

enum class CardSection {
    SUGGESTION, // 建议转换
    FAILED // 不得匹配
}
