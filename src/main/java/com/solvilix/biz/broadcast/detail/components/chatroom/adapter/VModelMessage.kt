/*
 * Carries one chat message's display values: a bubble drawable, an avatar URL, a styled nickname,
 * a time label and the text content.
 */
package com.solvilix.biz.broadcast.detail.components.chatroom.adapter

import android.graphics.drawable.Drawable
import android.text.SpannedString

import com.solvilix.lib.anr.mt.MethodTrace

data class VModelMessage(
        val bubbleBgDrawable: Drawable,
        val avatarUrl: String,
        val nickNameLabel: SpannedString,
        val timeLabel: SpannedString,
        val msgContent: String
){
    init {
        MethodTrace.enter(4068)
        MethodTrace.exit(4068)
    }
}
