/*
 * Binds a single affix sense list item, a LinearLayout holding two TextViews. inflate builds it
 * from the layout resource and bind resolves both text views by id before calling the private
 * constructor. If either is absent, a NullPointerException names that id's resource.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyAffixSenseItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSensePartV2;

  @NonNull
  public final TextView tvSenseV2;

  private BizWordsStudyAffixSenseItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSensePartV2, @NonNull TextView tvSenseV2) {
    this.rootView = rootView;
    this.tvSensePartV2 = tvSensePartV2;
    this.tvSenseV2 = tvSenseV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyAffixSenseItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyAffixSenseItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item's own root is returned with layout params taken from any
    // parent given; attachToParent true then requires that parent to be non-null.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_affix_sense_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyAffixSenseItemV2Binding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // If the first text view is missing, the block exits with id still set to
    // ViewIds.tv_sense_part_v2, and the second lookup never runs.
    missingId: {
      id = ViewIds.tv_sense_part_v2;
      TextView tvSensePartV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSensePartV2 == null) {
        break missingId;
      }

      id = ViewIds.tv_sense_v2;
      TextView tvSenseV2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSenseV2 == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, even after both
      // children were found.
      return new BizWordsStudyAffixSenseItemV2Binding((LinearLayout) rootView, tvSensePartV2,
          tvSenseV2);
    }
    // The message uses the resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
