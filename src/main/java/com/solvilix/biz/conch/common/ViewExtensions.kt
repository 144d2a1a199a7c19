/*
 * View and Context extensions that offset padding or a top margin by the system bar heights. Those
 * heights come from framework dimension resources. Another extension toggles light or dark status
 * bar appearance.
 */
package com.solvilix.biz.conch.common

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import statusbar.StatusBarController

/**
 * Overwrites the bottom padding instead of adding to it, so repeated calls don't stack. For
 * example, 16 plus a 48 px bar gives 64.
 */
fun View.addBottomPaddingWithNavBar(customPadding: Int) {
    setPadding(
        paddingLeft,
        paddingTop,
        paddingRight,
        customPadding + context.getNavigationBarHeight()
    )
}

fun View.addTopPaddingWithStatusBar(customPadding: Int) {
    setPadding(
        paddingLeft,
        customPadding + context.getStatusBarHeight(),
        paddingRight,
        paddingBottom
    )
}

fun View.addTopMarginWithStatusBar(customMargin: Int) {
    // Returns without changes unless the view has margin-capable layout params.
    val layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams) ?: return
    layoutParams.topMargin = customMargin + context.getStatusBarHeight()
    this.layoutParams = layoutParams
}

fun Context.getNavigationBarHeight(): Int {
    // When the resource is missing, getIdentifier returns 0, so the height falls back to 0.
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

fun Activity.setStatusBarLightMode(isLight: Boolean) {
    if (isLight) {
        StatusBarController(this).applyLight()
    } else {
        StatusBarController(this).applyDark()
    }
}
