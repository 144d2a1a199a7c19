/*
 * Supplies, on each invoke, a new HighlightGuideOptions for the given view, tip layout id and
 * outcome constraints, with negative padding of -8 dp at the top and -74 dp at the right.
 */
package com.solvilix.bay.biz.words.v2.study.ui

import functions.VoidAction
import android.view.View
import dimens.DimensionHelper
import app.model2.HighlightGuideOptions
import app.model2.Outcome
import app.model2.Padding

class DetailTempSpellGuideOptions(
    private val targetView: View,
    private val tipViewId: Int,
    private val constraints: List<Outcome>
) : VoidAction<HighlightGuideOptions> {

    /**
     * Sets no shape, unlike the options built in LearningHighlightGuideViewManager.
     */
    override fun invoke(): HighlightGuideOptions {
        return HighlightGuideOptions.Builder()
            .targetView(targetView)
            .tipViewId(tipViewId)
            .constraints(constraints)
            .padding(
                Padding(
                    top = DimensionHelper.dp(-8),
                    right = DimensionHelper.dp(-74)
                )
            )
            .build()
    }
}
