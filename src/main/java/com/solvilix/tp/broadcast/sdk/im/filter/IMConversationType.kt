package com.solvilix.tp.broadcast.sdk.im.filter

/** The kind of conversation an IM message belongs to; the live room keeps only CHAT_ROOM messages. */
enum class IMConversationType {
    CHAT_ROOM,
    C2C
}
