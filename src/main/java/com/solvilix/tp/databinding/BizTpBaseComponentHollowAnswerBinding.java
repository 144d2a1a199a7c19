/*
 * Binds the hollow answer component layout, whose root is a LinearLayout, to typed fields. These
 * cover its stem FlexboxLayout, an extra LinearLayout, a Switch, a WordSelectionView and a
 * TextView label. Unlike the FrameLayout-rooted bindings, getRoot here returns the LinearLayout
 * root. Inflation hands the new root to bind, which finds the five children by id in order and
 * builds the binding only if none is null. The first missing child stops bind with an exception
 * naming its id.
 */
package com.solvilix.tp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.flexbox.FlexboxLayout;
import com.solvilix.bay.biz.words.v2.study.widget.textview.WordSelectionView;

import app.res4.ResourceIds;
import app.res4.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizTpBaseComponentHollowAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hollowAnswerLayoutExtra;

  @NonNull
  public final FlexboxLayout hollowAnswerLayoutStem;

  @NonNull
  public final Switch hollowAnswerTvSwitch;

  @NonNull
  public final WordSelectionView hollowAnswerTvTranslation;

  @NonNull
  public final TextView hollowAnswerTvTranslationLabel;

  private BizTpBaseComponentHollowAnswerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hollowAnswerLayoutExtra,
      @NonNull FlexboxLayout hollowAnswerLayoutStem, @NonNull Switch hollowAnswerTvSwitch,
      @NonNull WordSelectionView hollowAnswerTvTranslation,
      @NonNull TextView hollowAnswerTvTranslationLabel) {
    this.rootView = rootView;
    this.hollowAnswerLayoutExtra = hollowAnswerLayoutExtra;
    this.hollowAnswerLayoutStem = hollowAnswerLayoutStem;
    this.hollowAnswerTvSwitch = hollowAnswerTvSwitch;
    this.hollowAnswerTvTranslation = hollowAnswerTvTranslation;
    this.hollowAnswerTvTranslationLabel = hollowAnswerTvTranslationLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizTpBaseComponentHollowAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizTpBaseComponentHollowAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; attaching happens through addView
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.biz_tp_base_component_hollow_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizTpBaseComponentHollowAnswerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.hollow_answer_layout_extra;
      LinearLayout hollowAnswerLayoutExtra = ViewBindings.findChildViewById(rootView, id);
      if (hollowAnswerLayoutExtra == null) {
        break missingId;
      }

      id = ResourceIds.hollow_answer_layout_stem;
      FlexboxLayout hollowAnswerLayoutStem = ViewBindings.findChildViewById(rootView, id);
      if (hollowAnswerLayoutStem == null) {
        break missingId;
      }

      id = ResourceIds.hollow_answer_tv_switch;
      Switch hollowAnswerTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (hollowAnswerTvSwitch == null) {
        break missingId;
      }

      id = ResourceIds.hollow_answer_tv_translation;
      // findChildViewById is generic, so the cast to WordSelectionView happens at this assignment;
      // a view of another class under this id throws ClassCastException rather than yielding null.
      WordSelectionView hollowAnswerTvTranslation = ViewBindings.findChildViewById(rootView, id);
      if (hollowAnswerTvTranslation == null) {
        break missingId;
      }

      id = ResourceIds.hollow_answer_tv_translation_label;
      TextView hollowAnswerTvTranslationLabel = ViewBindings.findChildViewById(rootView, id);
      if (hollowAnswerTvTranslationLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, matching the declared return
      // type of getRoot.
      return new BizTpBaseComponentHollowAnswerBinding((LinearLayout) rootView,
          hollowAnswerLayoutExtra, hollowAnswerLayoutStem, hollowAnswerTvSwitch,
          hollowAnswerTvTranslation, hollowAnswerTvTranslationLabel);
    }
    // Reached only through a break, so id holds the id of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
