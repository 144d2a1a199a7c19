/*
 * Extension that shows a PopupWindowHelperV2 popup relative to the receiver view by passing it to
 * showAtAnchor as the anchor.
 */
@file:JvmName("PopupViewExtensionsKt")

package com.solvilix.biz.wg.base.popup

import android.view.View

/**
 * 扩展方法：显示弹窗的标准化地方
 * 用法：
 * val popup = PopupWindowHelperV2(...)
 * myButton.showPopupAt(popup, PopupWindowHelperV2.Position.BELOW, 0, 0)
 */
fun View.showPopupAt(
    popupHelper: PopupWindowHelperV2,
    position: PopupWindowHelperV2.Position,
    offsetX: Int,
    offsetY: Int
) {
    popupHelper.showAtAnchor(this, position, offsetX, offsetY)
}
