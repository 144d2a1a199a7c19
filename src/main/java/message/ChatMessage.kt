package message

import com.solvilix.tp.broadcast.sdk.im.filter.IMConversationType
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMTextElem
import immodel.ImMessage

/** A message of the live room's chat, as the IM service gives it. */
typealias ChatMessage = ImMessage

/** A text message of the chat room that is built here, not received. */
fun TextMessage(content: String): ChatMessage =
    ImMessage(TIMMessage().apply { addElement(TIMTextElem().apply { text = content }) }, IMConversationType.CHAT_ROOM)
