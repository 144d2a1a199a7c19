/*
 * Pairs two GradientColor values, one for dark and one for light.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class BgColorGradient(
  val dark: GradientColor,
  val light: GradientColor,
)
