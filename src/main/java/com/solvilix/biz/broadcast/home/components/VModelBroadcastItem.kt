/*
 * Carries one broadcast entry's display text, links, recording URLs and status for the home list.
 */
package com.solvilix.biz.broadcast.home.components

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

/**
 * liveStatus is the only var here, and the data-class equals and hashCode include it.
 */
data class VModelBroadcastItem(
  val id: String,
  val title: String,
  val timeLabel: String,
  val isContainHead: Boolean,
  var liveStatus: BroadcastStatus,
  val liveUrl: String,
  val evaluationUrl: String,
  val evaluationVisible: Boolean,
  val recordVideoUrls: List<String>
) : Model() {
  init {
    MethodTrace.enter(4365)
    MethodTrace.exit(4365)
  }
}
