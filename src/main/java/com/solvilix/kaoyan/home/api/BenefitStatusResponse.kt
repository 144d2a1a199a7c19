/*
 * Carries a nullable map of string keys to string property values.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class BenefitStatusResponse(
  val properties: Map<String, String>?,
)
