/*
 * Bundles label text, a svgUrl string, two color strings and a BgColorGradient.
 */
package com.solvilix.kaoyan.home.api

import androidx.annotation.Keep

@Keep
data class CornerLabel(
  val text: String,
  val svgUrl: String,
  val textColor: String,
  val backgroundColor: String,
  val bgColorGradient: BgColorGradient
)
