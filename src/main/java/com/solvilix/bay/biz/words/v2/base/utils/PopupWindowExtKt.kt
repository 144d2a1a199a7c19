/*
 * Shows a popup anchored to this view by handing the view, the position and both offsets to the
 * helper.
 */
@file:JvmName("PopupWindowExtKt")

package com.solvilix.bay.biz.words.v2.base.utils

import android.view.View

fun View.showPopupAt(
    popupHelper: PopupWindowHelper, position: PopupWindowHelper.Position,
    offsetX: Int, offsetY: Int
) {
    popupHelper.show(this, position, offsetX, offsetY)
}
