/*
 * Holds one shared composable lambda that renders RouterLoadingEntry, so every caller reuses the
 * same instance.
 */
package com.solvilix.bay.biz.words.v2.book.recommend.primary

import androidx.compose.runtime.Composable

/**
 * 小学推荐页 Compose 入口。
 */
internal object ComposableSingletons {
    object PrimarySmartBookRouterActivityKt {

        @JvmField
        val lambda1: @Composable () -> Unit = {
            RouterLoadingEntry()
        }
    }
}
