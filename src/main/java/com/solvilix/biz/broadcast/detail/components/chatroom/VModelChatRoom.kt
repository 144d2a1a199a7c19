/*
 * Holds the chat-room state: a launch flag, the room id and the user wrapper, all compared by
 * equals.
 */
package com.solvilix.biz.broadcast.detail.components.chatroom

import com.solvilix.base.http.Model
import com.solvilix.tp.broadcast.sdk.im.model.UserWrapper
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelChatRoom(
        val isLaunchChat: Boolean,
        val roomId: String,
        val userWrapper: UserWrapper
): Model(){
    init {
        MethodTrace.enter(4043)
        MethodTrace.exit(4043)
    }
}
