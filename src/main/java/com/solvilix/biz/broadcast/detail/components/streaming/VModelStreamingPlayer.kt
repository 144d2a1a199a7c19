/*
 * Describes one streaming player's state. The status property is a var, so changing it changes
 * equals and hashCode. Avoid changing it while the object is stored in a hash-based collection.
 */
package com.solvilix.biz.broadcast.detail.components.streaming

import android.text.SpannedString

import com.solvilix.base.http.Model
import com.solvilix.biz.broadcast.home.components.BroadcastStatus
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelStreamingPlayer(
        var status: BroadcastStatus ,
        val coverUrls: List<String>,
        val streamingUrl: String,
        val memberNum: SpannedString,
        val baseAmount: Int,
        val startTime: String
):Model(){
    init {
        MethodTrace.enter(4149)
        MethodTrace.exit(4149)
    }
}
