/*
 * Lets a view supply Ask-AI content, its touch kind and enabled flag.
 */
package com.solvilix.bay.biz.words.v2.study.ai

interface AskAiTarget {

    /**
     * List targets receive the item's adapter position; other callers use the default -1.
     */
    fun getAskAiContentInfo(position: Int = -1): AskAiContentInfo?

    val askAiTargetType: AskAiTargetType

    val isLongPressEnabled: Boolean
}
