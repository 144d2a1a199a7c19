/*
 * run() returns at once without suspending, and view() is null for every position id, null
 * included.
 */
package com.solvilix.core.splash.step

import android.app.Activity
import android.view.View

/**
 * 开屏广告（广告服务不在此重建）：不加载广告，也就没有广告视图。
 */
class AdvertStep(private val activity: Activity, private val positionId: String?) {

    suspend fun run() {}

    fun view(): View? = null
}
