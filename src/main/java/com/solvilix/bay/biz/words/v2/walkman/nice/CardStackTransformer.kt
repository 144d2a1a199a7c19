/*
 * Scales, fades and raises each page by its offset from the centre so the current card sits
 * largest on top; pages beyond 1.2 widths are hidden and reset.
 */
package com.solvilix.bay.biz.words.v2.walkman.nice

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 叠放滑动动画：中心卡片放大居中，两侧卡片缩小并渐隐到底部
 */
class CardStackTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        val absPos = abs(position)

        // 只处理相邻 1.2 页以内的卡片
        if (absPos <= 1.2f) {
            // 缩放：中心 1.0，两侧缩小到 0.92
            val scale = 0.92f.coerceAtLeast(1f - 0.08f * absPos)
            page.scaleX = scale
            page.scaleY = scale

            // 透明度：中心 1.0，两侧渐隐
            page.alpha = if (absPos <= 1f) 1f else 0.8f.coerceAtLeast(1f - (absPos - 1f) * 5f)

            // Elevation is 12 at the centre, 2 at offset 1 and 0 at 1.2.
            page.translationZ = 0f.coerceAtLeast(10f * (1.2f - absPos))

            // 重置旋转
            page.rotationY = 0f
            page.rotationX = 0f
            page.rotation = 0f
        } else {
            // 超出 1.2 页范围的卡片：完全透明，不参与视觉渲染
            page.alpha = 0f
            page.scaleX = 0.92f
            page.scaleY = 0.92f
            page.translationZ = 0f
            page.translationX = 0f
            page.translationY = 0f
        }
    }

    companion object
}
