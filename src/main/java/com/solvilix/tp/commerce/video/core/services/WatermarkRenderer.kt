/*
 * Uses the bottom-right painter by default and returns the input bitmap unchanged for blank text.
 */
package com.solvilix.tp.commerce.video.core.services

import android.graphics.Bitmap

class WatermarkRenderer(
    private val composer: (Bitmap, String) -> Bitmap = Bitmap::drawWatermarkBottomRight
) : Watermarker {
    override fun applyWatermark(bitmap: Bitmap, text: String): Bitmap =
        if (text.isBlank()) bitmap else composer(bitmap, text)
}
