/*
 * Wraps one non-null Boolean, isOk; @Keep stops shrinkers from renaming it.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class CanInitNextTurnResponse(
  val isOk: Boolean
)
