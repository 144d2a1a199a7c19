/*
 * A chained (View) -> Unit step that runs any earlier configurator, then sets visibility on the
 * view found by viewId.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.view.View

private class SetVisibilityConfigurator(
    private val previousConfigurator: ((View) -> Unit)?,
    private val viewId: Int,
    private val visibility: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        previousConfigurator?.invoke(view)
        // visibility should be View.VISIBLE, INVISIBLE or GONE.
        view.findViewById<View>(viewId)?.visibility = visibility
    }
}
