/*
 * Groups a day count, date, note and status strings, and a CheckinTask list.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class CheckinResponse(
  val checkinDaysNum: Int,
  val date: String,
  val note: String,
  val status: String,
  val tasks: List<CheckinTask>
)
