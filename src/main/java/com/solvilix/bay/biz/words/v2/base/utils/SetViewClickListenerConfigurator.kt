/*
 * A chained (View) -> Unit step that runs any earlier configurator, then attaches a click listener
 * to the view with viewId.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.view.View

private class SetViewClickListenerConfigurator(
    private val previousConfigurator: ((View) -> Unit)?,
    private val viewId: Int,
    private val listener: View.OnClickListener
) : (View) -> Unit {
    override fun invoke(view: View) {
        previousConfigurator?.invoke(view)
        // setOnClickListener replaces any earlier listener, so the last step for an id decides
        // which listener is attached.
        view.findViewById<View>(viewId)?.setOnClickListener(listener)
    }
}
