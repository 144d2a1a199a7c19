/*
 * Wraps the IM SDK calls needed for a chat room: entering, leaving, loading history, sending text
 * and listening for new messages and member counts. Entering chains three asynchronous steps:
 * login, then profile update, then room join. Leaving chains two: quit the room, then log out.
 * Each chain passes the caller's callbacks down, so success fires only when the last step
 * succeeds, and error fires once for whichever step failed first. The message and member-count
 * methods call the SDK directly.
 */
package com.solvilix.tp.broadcast.sdk.im.helper

import android.util.Log
import com.solvilix.tp.broadcast.sdk.im.filter.IMConversationType
import com.solvilix.tp.broadcast.sdk.im.model.UserWrapper
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import imcore.ChatRoomSdk
import imcore.LoginSdk
import imcore.MessageSdk
import imcore.ProfileSdk
import immodel.ImMessage

/** 该文件用来处理所有关于聊天室的操作   **/
object ChatRoomHelper {

    /** 加入聊天室 **/
    private fun joinChatRoom(roomId: String, success: (() -> Unit)?, error: ((Int, String) -> Unit)?) {
        // This is the last step of enterChatRoom, so the success invoked here is the caller's
        // original success callback.
        ChatRoomSdk.joinChatRoom(roomId, callBack = {
            success?.invoke()
            Log.d("ChatRoomHelper", "成功进入聊天室")
        }, failedCallBack = { code, msg ->
            error?.invoke(code, msg)
            Log.d("ChatRoomHelper", "进入聊天室失败code: $code  msg: $msg")
        })
    }

    /** 登出IM服务器  **/
    private fun logoutIM(success: (() -> Unit)?, error: ((Int, String) -> Unit)?) {
        LoginSdk.logout({
            success?.invoke()
            Log.d("ChatRoomHelper", "退出登录")
        }) { code, msg ->
            error?.invoke(code, msg)
            Log.d("ChatRoomHelper", "登录失败code: $code  msg: $msg")

        }
    }

    /** 修改自己的聊天信息  **/
    private fun updateUserProfile(roomId: String, wrapper: UserWrapper, success: (() -> Unit)?, error: ((Int, String) -> Unit)?) {
        // The nickname comes from filteredNickname rather than the raw user object. The room is
        // joined only after the update succeeds, so a failed update ends the entry chain without
        // attempting the join.
        ProfileSdk.updateProfile(wrapper.filteredNickname, avatar = wrapper.user.avatar, {
            Log.d("ChatRoomHelper", "修改个人信息成功")
            joinChatRoom(roomId, success, error)
        }) { code, msg ->
            Log.d("ChatRoomHelper", "修改个人信息失败code: $code msg: $msg")
            error?.invoke(code, msg)
        }
    }

    /** 进入聊天室   依次登录IM、修改个人聊天信息、加入聊天室     ***/
    fun enterChatRoom(roomId: String, userWrapper: UserWrapper, success: (() -> Unit)?, error: ((Int, String) -> Unit)?) {

        // Login uses the user's id and userSig. If it fails, the error callback is called and the
        // profile update and room join never run.
        LoginSdk.login(userWrapper.user.id, userWrapper.userSig, {
            Log.d("ChatRoomHelper", "登录成功")
            // 成功登录
            updateUserProfile(roomId, userWrapper, success, error)

        }) { code, msg ->

            error?.invoke(code, msg)
            Log.d("ChatRoomHelper", "登录失败code: $code  msg: $msg")
        }


    }

    /** 退出聊天室   ***/
    fun exitChatRoom(roomId: String, success: (() -> Unit)? = null, error: ((Int, String) -> Unit)? = null) {
        // Logout starts only after the quit succeeds. A failed quit reports the error and skips
        // logoutIM.
        ChatRoomSdk.quitChatRoom(roomId, {
            Log.d("ChatRoomHelper", "成功退出聊天室")
            logoutIM(success, error)
        }) { code, msg ->
            error?.invoke(code, msg)
            Log.d("ChatRoomHelper", "登录失败code: $code  msg: $msg")
        }
    }

    /** 获取聊天室消息  ***/
    fun getMessage(roomId: String, count: Int = 20, startMessage: ImMessage? = null,
                   success: ((List<ImMessage>) -> Unit)? = null, error: ((Int, String) -> Unit)? = null) {
        // count (default 20) and startMessage are passed to the SDK unchanged as the page size and
        // lastMessage.
        MessageSdk.getMessage(identifier = roomId, count = count, lastMessage = startMessage, callBack = { msgList ->
            success?.invoke(msgList)
        }, failedCallBack = { code, msg ->
            error?.invoke(code, msg)
            Log.d("ChatRoomHelper", "刷新会话列表失败code: $code  msg: $msg")
        })
    }

    /** 监听IM中该聊天室的人数变化  ***/
    fun watchMemberNum(memberNumAction: (Long) -> Unit) {
        ChatRoomSdk.observeMemberNum(memberNumAction)
    }

    /** 添加新消息的接听器  ***/
    fun registerNewMsgListener(newMsgAction: ((List<ImMessage>) -> Unit)?) {
        // Only chat-room messages are forwarded. If the SDK delivers three messages and one is a
        // chat-room message, newMsgAction receives a one-item list. A batch with no chat-room
        // messages does not invoke the callback, so it never receives an empty list.
        MessageSdk.addNewMessageListener { messageList ->
            if (messageList.any { it.conversationType == IMConversationType.CHAT_ROOM }) {
                newMsgAction?.invoke(messageList.filter { it.conversationType == IMConversationType.CHAT_ROOM })
            }
        }
    }

    /** 移除新消息接受监听器 **/
    fun removeNewMsgListener() {
        MessageSdk.removeNewMessageListener()
        Log.d("ChatRoomHelper", "移除新消息接收监听器~~~")
    }

    /** 发送消息  ***/
    fun sendMessage(roomId: String, message: String, success: ((ImMessage) -> Unit)?, error: ((Int, String) -> Unit)?) {
        // The outgoing message holds one text element containing the given string.
        val msg = TIMMessage()
        val msgElement = TIMTextElem()
        msgElement.setText(message)
        msg.addElement(msgElement)

        MessageSdk.sendMessage(identifier = roomId, message = msg,
                callBack = {
                    success?.invoke(it)
                    Log.d("ChatRoomHelper", "消息发送成功: $it")
                },
                failedCallBack = { code, msg ->
                    Log.d("ChatRoomHelper", "消息发送失败code: $code msg: $msg")
                    error?.invoke(code, msg)
                })
    }

}
