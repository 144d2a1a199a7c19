/*
 * A (View) -> Unit step that runs any earlier configurator, then sets text on the TextView found
 * by viewId.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.view.View
import android.widget.TextView

private class SetTextConfigurator(
    private val previousConfigurator: ((View) -> Unit)?,
    private val viewId: Int,
    private val text: String
) : (View) -> Unit {
    override fun invoke(view: View) {
        previousConfigurator?.invoke(view)
        // If no TextView has this id, the lookup returns null and the step does nothing.
        view.findViewById<TextView>(viewId)?.text = text
    }
}
