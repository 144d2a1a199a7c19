/*
 * Wraps one view tree whose top view is a LinearLayout and holds a typed reference to each of its
 * twenty-one named views. The inflate methods build the tree from the WordStudyLayoutIds layout,
 * optionally attach it to a parent, and pass it to bind. bind looks up each view by its ViewIds id
 * in a fixed order; it either returns a binding with every field non-null or throws, naming the
 * first missing id.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

public final class BizWordsStudyViewReadV3Binding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that type before constructing, so callers
   * get it from getRoot without a cast of their own.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout audioHotArea;

  @NonNull
  public final LinearLayout containerAffix;

  @NonNull
  public final ConstraintLayout containerExample;

  @NonNull
  public final ScrollView containerTips;

  @NonNull
  public final TextView emptyTipDesc;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioExample;

  @NonNull
  public final ImageView ivExampleTab;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final RelativeLayout layoutEmptyTip;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView tvAffix;

  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvExampleEn;

  @NonNull
  public final TextView tvHasLearned;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvKnown;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnknown;

  /**
   * Here tv_word only has to be a TextView, so any TextView subclass under that id satisfies the
   * lookup.
   */
  @NonNull
  public final TextView tvWord;

  /**
   * Private, so the only route to an instance is bind, which passes the constructor nothing but
   * views it has already null-checked.
   */
  private BizWordsStudyViewReadV3Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout audioHotArea, @NonNull LinearLayout containerAffix,
      @NonNull ConstraintLayout containerExample, @NonNull ScrollView containerTips,
      @NonNull TextView emptyTipDesc, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioExample, @NonNull ImageView ivExampleTab,
      @NonNull RelativeLayout layoutAudio, @NonNull LinearLayout layoutControl,
      @NonNull RelativeLayout layoutEmptyTip, @NonNull LinearLayout layoutTip,
      @NonNull TextView tvAffix, @NonNull TextView tvEasy, @NonNull TextView tvExampleEn,
      @NonNull TextView tvHasLearned, @NonNull TextView tvIpa, @NonNull TextView tvKnown,
      @NonNull TextView tvTips, @NonNull TextView tvUnknown, @NonNull TextView tvWord) {
    this.rootView = rootView;
    this.audioHotArea = audioHotArea;
    this.containerAffix = containerAffix;
    this.containerExample = containerExample;
    this.containerTips = containerTips;
    this.emptyTipDesc = emptyTipDesc;
    this.ivAudio = ivAudio;
    this.ivAudioExample = ivAudioExample;
    this.ivExampleTab = ivExampleTab;
    this.layoutAudio = layoutAudio;
    this.layoutControl = layoutControl;
    this.layoutEmptyTip = layoutEmptyTip;
    this.layoutTip = layoutTip;
    this.tvAffix = tvAffix;
    this.tvEasy = tvEasy;
    this.tvExampleEn = tvExampleEn;
    this.tvHasLearned = tvHasLearned;
    this.tvIpa = tvIpa;
    this.tvKnown = tvKnown;
    this.tvTips = tvTips;
    this.tvUnknown = tvUnknown;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewReadV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewReadV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root rather than the
    // parent. The parent argument still supplies layout params, and the addView below does the
    // attaching.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_read_v3, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewReadV3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Reaching the code after this block always means a lookup failed; the return inside is the
    // only success path, and only the first missing id is reported.
    missingId: {
      // Each id is assigned before its search so that a break leaves it holding the failed id. For
      // example, if the lookups up to iv_audio_example succeed but iv_example_tab is absent, the
      // message names iv_example_tab.
      id = ViewIds.audio_hot_area;
      // Searches the descendants of rootView, not rootView itself, and yields null when no view
      // has the id.
      ConstraintLayout audioHotArea = ViewBindings.findChildViewById(rootView, id);
      if (audioHotArea == null) {
        break missingId;
      }

      id = ViewIds.container_affix;
      LinearLayout containerAffix = ViewBindings.findChildViewById(rootView, id);
      if (containerAffix == null) {
        break missingId;
      }

      id = ViewIds.container_example;
      ConstraintLayout containerExample = ViewBindings.findChildViewById(rootView, id);
      if (containerExample == null) {
        break missingId;
      }

      id = ViewIds.container_tips;
      ScrollView containerTips = ViewBindings.findChildViewById(rootView, id);
      if (containerTips == null) {
        break missingId;
      }

      id = ViewIds.empty_tip_desc;
      TextView emptyTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (emptyTipDesc == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_audio_example;
      ImageView ivAudioExample = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioExample == null) {
        break missingId;
      }

      id = ViewIds.iv_example_tab;
      ImageView ivExampleTab = ViewBindings.findChildViewById(rootView, id);
      if (ivExampleTab == null) {
        break missingId;
      }

      id = ViewIds.layout_audio;
      RelativeLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = ViewIds.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = ViewIds.layout_empty_tip;
      RelativeLayout layoutEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTip == null) {
        break missingId;
      }

      id = ViewIds.layout_tip;
      LinearLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = ViewIds.tv_affix;
      TextView tvAffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAffix == null) {
        break missingId;
      }

      id = ViewIds.tv_easy;
      TextView tvEasy = ViewBindings.findChildViewById(rootView, id);
      if (tvEasy == null) {
        break missingId;
      }

      id = ViewIds.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = ViewIds.tv_has_learned;
      TextView tvHasLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvHasLearned == null) {
        break missingId;
      }

      id = ViewIds.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = ViewIds.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ViewIds.tv_unknown;
      TextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      id = ViewIds.tv_word;
      TextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // The cast is reached only after all twenty-one lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException here, whereas any missing view throws the
      // NullPointerException below first. Arguments must match the constructor's order, because
      // same-typed neighbours such as the TextViews would compile even if swapped.
      return new BizWordsStudyViewReadV3Binding((LinearLayout) rootView, audioHotArea,
          containerAffix, containerExample, containerTips, emptyTipDesc, ivAudio, ivAudioExample,
          ivExampleTab, layoutAudio, layoutControl, layoutEmptyTip, layoutTip, tvAffix, tvEasy,
          tvExampleEn, tvHasLearned, tvIpa, tvKnown, tvTips, tvUnknown, tvWord);
    }
    // Resolves the failed id to its package:type/entry name, and the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
