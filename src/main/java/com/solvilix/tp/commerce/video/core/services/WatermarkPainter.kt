/*
 * Draws a faint black text watermark in the bottom-right corner of a mutable copy of the bitmap,
 * so the source bitmap is not drawn on.
 */
package com.solvilix.tp.commerce.video.core.services

import android.graphics.Bitmap
import android.graphics.Canvas

/** Default painter that burns a semi-transparent text watermark at bottom-right. */
fun Bitmap.drawWatermarkBottomRight(text: String): Bitmap =
    drawTextWatermark(this, text)

private fun drawTextWatermark(src: Bitmap, text: String): Bitmap {
    val cfg = src.config ?: Bitmap.Config.ARGB_8888
    val output = src.copy(cfg, true)
    val canvas = Canvas(output)
    val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)
    paint.color = android.graphics.Color.BLACK
    paint.alpha = 26
    // Scales with bitmap height, so 1080 px gives 43.2, but it never goes below 20.
    paint.textSize = (output.height * 0.04f).coerceAtLeast(20f)
    val bounds = android.graphics.Rect()
    paint.getTextBounds(text, 0, text.length, bounds)
    val margin = paint.textSize * 0.5f
    // Clamped so that text wider than the space available starts at the left margin rather than at
    // a negative x.
    val x = (output.width - bounds.width() - margin).coerceAtLeast(margin)
    val y = output.height - margin
    canvas.drawText(text, x, y, paint)
    return output
}
