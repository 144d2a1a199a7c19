/*
 * Supplies, on each invoke, a new HighlightGuideOptions for the given view, tip layout and
 * constraints, offset only by 42 dp of top padding.
 */
package com.solvilix.bay.biz.words.v2.study.ui

import functions.VoidAction
import android.view.View
import dimens.DimensionHelper
import app.model2.HighlightGuideOptions
import app.model2.Outcome
import app.model2.Padding

class ReadTempSpellGuideOptions(
    private val targetView: View,
    private val tipViewId: Int,
    private val constraints: List<Outcome>
) : VoidAction<HighlightGuideOptions> {

    /**
     * Sets no shape and no side padding, unlike DetailTempSpellGuideOptions with its -8 dp top and
     * -74 dp right.
     */
    override fun invoke(): HighlightGuideOptions {
        return HighlightGuideOptions.Builder()
            .targetView(targetView)
            .tipViewId(tipViewId)
            .constraints(constraints)
            .padding(Padding(top = DimensionHelper.dp(42)))
            .build()
    }
}
