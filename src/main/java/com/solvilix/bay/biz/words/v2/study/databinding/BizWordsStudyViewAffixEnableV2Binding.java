/*
 * Binds a layout with a ConstraintLayout root to five required children: one FrameLayout and four
 * TextViews. inflate loads the layout and passes the root to bind. bind resolves each child in
 * declaration order and constructs the binding only if every lookup succeeds. Otherwise it throws
 * with the resource name of the first missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewAffixEnableV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FrameLayout, so bind requires a FrameLayout under iv_tab_affix; another class
   * there throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivTabAffix;

  @NonNull
  public final TextView tvAffix;

  @NonNull
  public final TextView tvAffixDefinition;

  @NonNull
  public final TextView tvPart;

  @NonNull
  public final TextView tvTabAffix;

  private BizWordsStudyViewAffixEnableV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout ivTabAffix, @NonNull TextView tvAffix,
      @NonNull TextView tvAffixDefinition, @NonNull TextView tvPart,
      @NonNull TextView tvTabAffix) {
    this.rootView = rootView;
    this.ivTabAffix = ivTabAffix;
    this.tvAffix = tvAffix;
    this.tvAffixDefinition = tvAffixDefinition;
    this.tvPart = tvPart;
    this.tvTabAffix = tvTabAffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewAffixEnableV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewAffixEnableV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_affix_enable_v2, parent, false);
    // Attaching by hand means a true flag with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewAffixEnableV2Binding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly the view that
    // was missing. Example: if tv_part is absent, iv_tab_affix, tv_affix and tv_affix_definition
    // resolve first, and the message names tv_part.
    missingId: {
      id = ViewIds.iv_tab_affix;
      FrameLayout ivTabAffix = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivTabAffix == null) {
        break missingId;
      }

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

      id = ViewIds.tv_part;
      TextView tvPart = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPart == null) {
        break missingId;
      }

      id = ViewIds.tv_tab_affix;
      TextView tvTabAffix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabAffix == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new BizWordsStudyViewAffixEnableV2Binding((ConstraintLayout) rootView, ivTabAffix,
          tvAffix, tvAffixDefinition, tvPart, tvTabAffix);
    }
    // The numeric id becomes its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
