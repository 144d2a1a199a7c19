/*
 * Holds a list of message items that outside code can read, replaced whole by updateMessages.
 */
package com.solvilix.biz.message.list

import model.MessageItem

class MessageHolder {
    var messages: List<MessageItem> = emptyList()
        private set

    val messageCount: Int
        get() = messages.size

    fun updateMessages(newMessages: List<MessageItem>) {
        messages = newMessages
    }
}
