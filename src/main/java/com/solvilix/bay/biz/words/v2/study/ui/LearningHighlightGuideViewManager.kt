/*
 * Builds highlight-guide configurations for the study screens and shows them over a mask colored
 * from a study color resource. Each method takes a HighlightGuide the caller owns, adds one or two
 * HighlightGuideOptions, then sets the mask color and calls show, in that order. Single-target
 * guides point at a View and use Visible plus Cancelled or Success constraints. Two-target guides
 * point at view ids, use Loading plus Success, and attach the tip layout only to the first target.
 * The class keeps no state of its own.
 */
package com.solvilix.bay.biz.words.v2.study.ui

import android.view.View
import com.solvilix.base.android.AndroidAppHolder
import com.solvilix.biz.wg.base.hightlight.HighlightGuide
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape
import dimens.DimensionHelper
import app.model2.HighlightGuideOptions
import app.model2.Outcome
import app.model2.Padding
import app.res5.StudyColorIds

class LearningHighlightGuideViewManager {

    /**
     * Highlights the scheduler view with a rounded shape of 16 dp radii and 12 dp top padding; the
     * options come from a lambda given to addOption.
     */
    fun showDetailNotKnownGuild(
        highlightGuide: HighlightGuide,
        schedulerView: View,
        tipViewId: Int
    ) {
        // Visible with Cancelled here, whereas the two read guides below use Visible with Success.
        val constraints =
            listOf<Outcome>(Outcome.Visible, Outcome.Cancelled)
        highlightGuide.addOption {
                // The third RoundRectShape argument, 6f, is the same in every shape this class
                // builds.
                HighlightGuideOptions.Builder()
                    .targetView(schedulerView)
                    .tipViewId(tipViewId)
                    .shape(
                        RoundRectShape(
                            DimensionHelper.dp(16.0f),
                            DimensionHelper.dp(16.0f),
                            6f
                        )
                    )
                    .constraints(constraints)
                    .padding(Padding(top = DimensionHelper.dp(12)))
                    .build()
            }.maskColor(
                AndroidAppHolder.getContext().resources
                    .getColor(StudyColorIds.biz_words_study_color_cc000000_000000)
            ).show()
    }

    /**
     * Highlights two views found by id with identical 16 dp rounded shapes and 24 dp bottom
     * padding; only the first option carries guideLayoutId, so the second gets no tip layout.
     */
    fun showTwoTargetGuide(
        highlightGuide: HighlightGuide,
        firstId: Int,
        secondId: Int,
        guideLayoutId: Int
    ) {
        // The same list instance is handed to both options.
        val compositions =
            listOf<Outcome>(Outcome.Loading, Outcome.Success)
        // Both options go in one addOptions call, first target before second, ahead of maskColor
        // and show.
        highlightGuide.addOptions(
                listOf(
                    HighlightGuideOptions.Builder()
                        .targetId(firstId)
                        .tipViewId(guideLayoutId)
                        .shape(
                            RoundRectShape(
                                DimensionHelper.dp(16.0f),
                                DimensionHelper.dp(16.0f),
                                6f
                            )
                        )
                        .constraints(compositions)
                        .padding(Padding(bottom = DimensionHelper.dp(24)))
                        .build(),
                    HighlightGuideOptions.Builder()
                        .targetId(secondId)
                        .shape(
                            RoundRectShape(
                                DimensionHelper.dp(16.0f),
                                DimensionHelper.dp(16.0f),
                                6f
                            )
                        )
                        .constraints(compositions)
                        .padding(Padding(bottom = DimensionHelper.dp(24)))
                        .build()
                )
            ).maskColor(
                AndroidAppHolder.getContext().resources
                    .getColor(StudyColorIds.biz_words_study_color_cc000000_000000)
            ).show()
    }

    /**
     * Same layout as showTwoTargetGuide, but cornerRadius and bottomPadding are used as given,
     * with no DimensionHelper conversion here; passing DimensionHelper.dp(16.0f) and
     * DimensionHelper.dp(24) reproduces showTwoTargetGuide exactly.
     */
    fun showTwoTargetGuideWithShape(
        highlightGuide: HighlightGuide,
        firstId: Int,
        secondId: Int,
        guideLayoutId: Int,
        cornerRadius: Float,
        bottomPadding: Int
    ) {
        val compositions =
            listOf<Outcome>(Outcome.Loading, Outcome.Success)
        highlightGuide.addOptions(
                listOf(
                    HighlightGuideOptions.Builder()
                        .targetId(firstId)
                        .tipViewId(guideLayoutId)
                        .shape(
                            RoundRectShape(
                                cornerRadius,
                                cornerRadius,
                                6f
                            )
                        )
                        .constraints(compositions)
                        .padding(Padding(bottom = bottomPadding))
                        .build(),
                    HighlightGuideOptions.Builder()
                        .targetId(secondId)
                        .shape(
                            RoundRectShape(
                                cornerRadius,
                                cornerRadius,
                                6f
                            )
                        )
                        .constraints(compositions)
                        .padding(Padding(bottom = bottomPadding))
                        .build()
                )
            ).maskColor(
                AndroidAppHolder.getContext().resources
                    .getColor(StudyColorIds.biz_words_study_color_cc000000_000000)
            ).show()
    }

    /**
     * Targets the easy button; apart from that view and the Visible plus Success constraints, the
     * options match showDetailNotKnownGuild.
     */
    fun showReadEasyGuide(
        highlightGuide: HighlightGuide,
        easyBtnView: View,
        tipViewId: Int
    ) {
        val constraints =
            listOf<Outcome>(Outcome.Visible, Outcome.Success)
        highlightGuide.addOption {
                HighlightGuideOptions.Builder()
                    .targetView(easyBtnView)
                    .tipViewId(tipViewId)
                    .shape(
                        RoundRectShape(
                            DimensionHelper.dp(16.0f),
                            DimensionHelper.dp(16.0f),
                            6f
                        )
                    )
                    .constraints(constraints)
                    .padding(Padding(top = DimensionHelper.dp(12)))
                    .build()
            }.maskColor(
                AndroidAppHolder.getContext().resources
                    .getColor(StudyColorIds.biz_words_study_color_cc000000_000000)
            ).show()
    }

    /**
     * Identical to showReadEasyGuide except for the target view.
     */
    fun showReadExampleGuide(
        highlightGuide: HighlightGuide,
        exampleView: View,
        tipViewId: Int
    ) {
        val constraints =
            listOf<Outcome>(Outcome.Visible, Outcome.Success)
        highlightGuide.addOption {
                HighlightGuideOptions.Builder()
                    .targetView(exampleView)
                    .tipViewId(tipViewId)
                    .shape(
                        RoundRectShape(
                            DimensionHelper.dp(16.0f),
                            DimensionHelper.dp(16.0f),
                            6f
                        )
                    )
                    .constraints(constraints)
                    .padding(Padding(top = DimensionHelper.dp(12)))
                    .build()
            }.maskColor(
                AndroidAppHolder.getContext().resources
                    .getColor(StudyColorIds.biz_words_study_color_cc000000_000000)
            ).show()
    }
}
