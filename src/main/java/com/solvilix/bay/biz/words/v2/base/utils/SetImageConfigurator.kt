/*
 * A (View) -> Unit step that first runs any earlier configurator, then sets a drawable on the
 * ImageView with viewId, if one exists.
 */
package com.solvilix.bay.biz.words.v2.base.utils

import android.view.View
import android.widget.ImageView

private class SetImageConfigurator(
    private val previousConfigurator: ((View) -> Unit)?,
    private val viewId: Int,
    private val drawableRes: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Running the earlier step first keeps the chain in order, so a later step overrides an
        // earlier one on the same view.
        previousConfigurator?.invoke(view)
        view.findViewById<ImageView>(viewId)?.setImageResource(drawableRes)
    }
}
