/*
 * Five placement outcomes for the current card, from staying to finishing.
 */
package com.solvilix.bay.biz.words.v2.study.nice.domain.model

/** 当前单词卡放置方式 */
internal enum class ItemPlacement {
    STAY, OFFER_FIRST, FINISH, OFFER_UNKNOWN, OFFER_KNOWN
}
