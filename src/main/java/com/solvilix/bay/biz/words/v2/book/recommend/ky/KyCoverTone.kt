/*
 * Pairs each cover tone with a light and a dark ARGB value; color picks one by the system
 * dark-theme setting, so it can only be read from composable code.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

enum class KyCoverTone(
  private val light: Long,
  private val dark: Long,
) {
  BRAND(0xFF28BEA0, 0xFF22A288),
  RED_BOOK(0xFFD95D52, 0xFFA8463E),
  LIME(0xFF83A84D, 0xFF657F3D),
  VIOLET(0xFF72659C, 0xFF574D78),
  ORANGE(0xFFD88B3F, 0xFFA96C30),
  BLUE(0xFF4F7FA9, 0xFF3E6383),
  GRAPHITE(0xFF535861, 0xFF3F434A),
  SAND(0xFFA98A67, 0xFF81694F),
  ;

  val color: Color
    @Composable
    @JvmName("getColor")
    get() = Color(if (isSystemInDarkTheme()) dark else light)

  companion object {
    // Six tones in this order, leaving out BRAND and RED_BOOK.
    val FALLBACK_CYCLE: List<KyCoverTone> = listOf(LIME, VIOLET, ORANGE, BLUE, GRAPHITE, SAND)
  }
}
