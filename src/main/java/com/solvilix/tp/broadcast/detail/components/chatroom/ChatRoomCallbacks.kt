package com.solvilix.tp.broadcast.detail.components.chatroom

/** What the chat room tells its screen: the member count, a message sent, one refused, one retried after a check. */
class ChatRoomCallbacks {
    var loadMore: ((Long) -> Unit)? = null
    var sent: (() -> Unit)? = null
    var rejected: (() -> Unit)? = null
    var retry: ((String) -> Unit)? = null

    fun onMemberCountChanged(action: (Long) -> Unit) {
        loadMore = action
    }

    fun onReset(action: () -> Unit) {
        sent = action
    }

    fun onEnableInput(action: () -> Unit) {
        rejected = action
    }

    fun onSendComment(action: (String) -> Unit) {
        retry = action
    }
}
