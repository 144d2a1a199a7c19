/*
 * Builds an accessibility delegate that keeps the platform's default node setup, then overwrites
 * the node's text with the given label.
 */
package com.solvilix.biz.account.user.single

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

fun accessibilityDelegate(label: String): View.AccessibilityDelegate = object : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.text = label
    }
}
