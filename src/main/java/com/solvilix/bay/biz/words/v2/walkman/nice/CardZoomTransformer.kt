/*
 * Scales and fades each page by its distance from the centre with no cutoff, down to floors of
 * 0.84 scale and 0.85 alpha.
 */
package com.solvilix.bay.biz.words.v2.walkman.nice

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 放大滑动动画：中心卡片放大，两侧卡片缩小
 */
class CardZoomTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // Offset 2 gives scale 0.84 and alpha 0.88; offset 3 hits both floors.
        val absPos = abs(position)

        // 缩放：中心 1.0，两侧缩小到 1.0 - 0.08 * absPos，最小 0.84
        val scale = (1f - 0.08f * absPos).coerceAtLeast(0.84f)
        page.scaleX = scale
        page.scaleY = scale

        // 透明度：两侧略微降低
        page.alpha = (1f - 0.06f * absPos).coerceAtLeast(0.85f)

        // 略微提升中心卡片的 Z 轴，叠放排序正确
        page.translationZ = -absPos
    }

    companion object
}
