/*
 * Groups broadcast items with a total count that nothing checks against the list size.
 */
package com.solvilix.biz.broadcast.home.components

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelBroadcastWrapper(val broadcastItemList: List<VModelBroadcastItem>,
  val total: Int) : Model() {
  init {
    MethodTrace.enter(4382)
    MethodTrace.exit(4382)
  }
}
