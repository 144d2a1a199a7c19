/*
 * Shows highlight guides over views of the given activity: each method builds options around one
 * highlighted view and a tip layout id, then shows the guide. The two entrance-guide methods also
 * write false to the per-user entrance-guide flag when the guide is dismissed; the more-guide
 * writes nothing on dismiss.
 */
package com.solvilix.bay.biz.words.speed.main.home.entry.guide

import android.app.Activity
import android.graphics.Color
import android.view.View
import com.solvilix.biz.wg.base.hightlight.HighlightGuide
import com.solvilix.biz.wg.base.hightlight.shape.RoundRectShape
import dimens.DimensionHelper
import app.model2.HighlightGuideOptions
import app.model2.Outcome
import app.model2.Padding

class NewHomeGuideManager(private val activity: Activity) {

  fun showEntranceGuide(lightView: View, tipViewId: Int) {
    // This fixed list feeds the guide's constraints here, while showEntranceGuidePg takes its list
    // from the caller instead.
    val constraints = listOf(Outcome.Loading, Outcome.Success)
    HighlightGuide.create(activity)
        .optionsProvider {
          HighlightGuideOptions.Builder().view(lightView)
              .tipViewId(tipViewId)
              .constraints(constraints)
              .shape(RoundRectShape(DimensionHelper.dpToPx(12f), DimensionHelper.dpToPx(12f), 6f))
              .padding(Padding(bottom = DimensionHelper.dpToPxInt(8)))
              .build()
        }
        .backgroundColor(Color.parseColor("#CC000000"))
        .apply {
          show()
          // Dismissal clears the entrance-guide flag for the current user, using the highlighted
          // view's context.
          onDismiss {
            EntranceGuidePrefs.setNeedShowEntranceGuide(lightView.context, false)
          }
        }
  }

  /**
   * Same as showEntranceGuide except that the caller supplies the constraints, the 8dp padding is
   * on top rather than bottom, and no background color is set.
   */
  fun showEntranceGuidePg(lightView: View, tipViewId: Int, constraints: List<Outcome>) {
    HighlightGuide.create(activity)
        .optionsProvider {
          HighlightGuideOptions.Builder().view(lightView)
              .tipViewId(tipViewId)
              .constraints(constraints)
              .shape(RoundRectShape(DimensionHelper.dpToPx(12f), DimensionHelper.dpToPx(12f), 6f))
              .padding(Padding(top = DimensionHelper.dpToPxInt(8)))
              .build()
        }
        .apply {
          show()
          onDismiss {
            EntranceGuidePrefs.setNeedShowEntranceGuide(lightView.context, false)
          }
        }
  }

  /**
   * Uses 10dp corners, grows the highlight 15dp on each axis and offsets the tip by 36dp left and
   * -6dp top; sets no constraints and no dismiss action.
   */
  fun showMoreGuide(lightView: View, tipViewId: Int) {
    HighlightGuide.create(activity)
        .optionsProvider {
          HighlightGuideOptions.Builder().view(lightView)
              .tipViewId(tipViewId)
              .shape(RoundRectShape(DimensionHelper.dpToPx(10f), DimensionHelper.dpToPx(10f), 3f))
              .expandHorizontal(DimensionHelper.dpToPx(15f))
              .expandVertical(DimensionHelper.dpToPx(15f))
              .padding(Padding(left = DimensionHelper.dpToPxInt(36), top = DimensionHelper.dpToPxInt(-6)))
              .build()
        }
        .show()
  }
}
