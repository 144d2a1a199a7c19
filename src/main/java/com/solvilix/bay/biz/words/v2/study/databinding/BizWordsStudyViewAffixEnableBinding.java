/*
 * Binds a layout with a LinearLayout root to two required TextViews. inflate loads the layout and
 * delegates to bind. bind looks both up and returns the binding, or throws naming whichever id it
 * could not find first.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewAffixEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAffix;

  @NonNull
  public final TextView tvAffixDefinition;

  private BizWordsStudyViewAffixEnableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAffix, @NonNull TextView tvAffixDefinition) {
    this.rootView = rootView;
    this.tvAffix = tvAffix;
    this.tvAffixDefinition = tvAffixDefinition;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewAffixEnableBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewAffixEnableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_affix_enable, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewAffixEnableBinding bind(@NonNull View rootView) {
    int id;
    // tv_affix is checked before tv_affix_definition, so if both are absent the error names
    // tv_affix.
    missingId: {
      id = ViewIds.tv_affix;
      TextView tvAffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAffix == null) {
        break missingId;
      }

      id = ViewIds.tv_affix_definition;
      TextView tvAffixDefinition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAffixDefinition == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a LinearLayout.
      return new BizWordsStudyViewAffixEnableBinding((LinearLayout) rootView, tvAffix,
          tvAffixDefinition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
