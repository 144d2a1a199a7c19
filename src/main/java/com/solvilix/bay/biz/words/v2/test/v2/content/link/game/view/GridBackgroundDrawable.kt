/*
 * Fills the drawable's bounds with a solid background color, then paints a lattice of small dots
 * over it, starting at the top-left corner. Dot spacing and dot radius are converted from dp to
 * pixels once, at construction, using the screen density. Alpha and color filter are applied to
 * both paints together, so the fill and the dots always change as one.
 */
package com.solvilix.bay.biz.words.v2.test.v2.content.link.game.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import app.ui.WordsTestResources

class GridBackgroundDrawable(context: Context) : Drawable() {
    private val density = context.resources.displayMetrics.density
    /**
     * With a density of 2, dot centres are 64 px apart and each dot has a 2 px radius.
     */
    private val gridSpacing = 32f * density
    private val dotRadius = 1f * density
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_bg_top)
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, WordsTestResources.biz_words_test_game_grid_line)
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        canvas.drawRect(bounds, backgroundPaint)
        var x = bounds.left.toFloat()
        // Both loops use <=, so a dot lands on the right and bottom edges whenever the size is an
        // exact multiple of the spacing: bounds 0..128 at 64 px spacing give columns at x = 0, 64
        // and 128.
        while (x <= bounds.right) {
            var y = bounds.top.toFloat()
            while (y <= bounds.bottom) {
                canvas.drawCircle(x, y, dotRadius, gridPaint)
                y += gridSpacing
            }
            x += gridSpacing
        }
    }

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        gridPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        backgroundPaint.colorFilter = colorFilter
        gridPaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.OPAQUE
}
