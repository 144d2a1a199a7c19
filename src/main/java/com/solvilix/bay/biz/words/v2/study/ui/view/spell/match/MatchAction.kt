/*
 * Gives spell matching one label per comparison step; declaration order fixes each ordinal.
 */
package com.solvilix.bay.biz.words.v2.study.ui.view.spell.match

/**
 * 比对两个字符串时，每一步的操作类型
 */
enum class MatchAction {
    INIT,
    NOOP,
    INSERT,
    DELETE,
    REPLACE
}
