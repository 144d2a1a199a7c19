/*
 * Holds a countdown timer's visibility, its hour, minute and second as text, and the remaining
 * milliseconds as an immutable Model.
 */
package com.solvilix.biz.broadcast.detail.components.timer

import com.solvilix.base.http.Model
import com.solvilix.lib.anr.mt.MethodTrace

data class VModelCountTimer(
  val isVisible: Boolean,
  val timeHour: String,
  val timeMin: String,
  val timeSecond: String,
  val countDownMill: Long
) : Model() {
  init {
    MethodTrace.enter(4185)
    MethodTrace.exit(4185)
  }
}
