/*
 * Describes one task entry with string labels, display and required flags, and integer num and
 * usedTime.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class CheckinTask(
  val code: String,
  val display: Boolean,
  val finishStatus: String,
  val name: String,
  val num: Int,
  val operation: String,
  val required: Boolean,
  val unit: String,
  val usedTime: Int
)
