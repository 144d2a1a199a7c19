/*
 * Builds the AnimatedContent transition for one character. The new digit slides in from below
 * while fading in, and the old one slides up while fading out. Both slides run on the same spring,
 * so they stay in step.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.ky

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset

// 新数字从下方滑入，旧数字向上滑出
internal object RollingNumberTransform : (AnimatedContentTransitionScope<Char>) -> ContentTransform {
    override operator fun invoke(animatedContent: AnimatedContentTransitionScope<Char>): ContentTransform {
        // A stiffness of 200 matches Compose's StiffnessLow, giving a slow roll.
        val spring = spring<IntOffset>(
            dampingRatio = 0.8f, // 转轮稍微有点回弹
            stiffness = 200f,
        )
        // Only the slides use the spring; fadeIn and fadeOut keep their default specs.
        return (slideInVertically(animationSpec = spring, initialOffsetY = RollingNumberInOffset) + fadeIn())
            .togetherWith(
                slideOutVertically(animationSpec = spring, targetOffsetY = RollingNumberOutOffset) + fadeOut(),
            )
    }
}
