/*
 * Maps each toast position to an android.view.Gravity value. Corner and side entries combine a
 * vertical flag with a horizontal flag using bitwise or.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.view.Gravity

enum class ToastHelperPosition(val gravity: Int) {
    TOP(Gravity.TOP),
    CENTER(Gravity.CENTER),
    BOTTOM(Gravity.BOTTOM),

    /**
     * START and END follow layout direction, so in a right-to-left layout TOP_LEFT sits at the top
     * right.
     */
    TOP_LEFT(Gravity.TOP or Gravity.START),
    TOP_RIGHT(Gravity.TOP or Gravity.END),

    BOTTOM_LEFT(Gravity.BOTTOM or Gravity.START),
    BOTTOM_RIGHT(Gravity.BOTTOM or Gravity.END),

    /**
     * CENTER_VERTICAL centres only vertically, unlike CENTER, which centres on both axes.
     */
    CENTER_LEFT(Gravity.CENTER_VERTICAL or Gravity.START),
    CENTER_RIGHT(Gravity.CENTER_VERTICAL or Gravity.END),
}
