/*
 * Marks a card's state: waiting, suggestion accepted, or edited term auto-corrected.
 */
package com.solvilix.bay.biz.words.v2.widget.uploadresult

enum class CardAction {
    PENDING,
    ADOPTED, //接受
    COMPLETED // 已经修改
}
