/*
 * Binds the biz_words_study_view_read layout, which has a ConstraintLayout root, to twenty-two
 * typed child references. inflate inflates the layout, optionally attaches it to a parent, and
 * passes the root to bind. bind requires every child: it looks them up one at a time in
 * declaration order, and at the first absent id it throws NullPointerException carrying that id's
 * resource name. Child views of an unexpected class fail with ClassCastException instead, and so
 * does a root that is not a ConstraintLayout.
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
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.SyllableTextView;

import com.solvilix.kaoyan.R;

public final class BizWordsStudyViewReadBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is cast from the view passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioHotArea;

  @NonNull
  public final LinearLayout containerAffix;

  @NonNull
  public final LinearLayout containerExample;

  @NonNull
  public final ScrollView containerTips;

  /**
   * A ConstraintLayout helper view. bind treats it like any other child, so removing it from the
   * layout breaks binding.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivAudio;

  /**
   * A different id from ivAudio. Both image views must exist, even if one is hidden at run time.
   */
  @NonNull
  public final ImageView ivAudioExample;

  @NonNull
  public final LinearLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutControl;

  /**
   * Paired with layoutControl, as tvKnownSingle and tvUnknownSingle are paired with tvKnown and
   * tvUnknown. bind requires both variants of each pair, so neither can be dropped from the
   * layout.
   */
  @NonNull
  public final LinearLayout layoutControlSingle;

  @NonNull
  public final RelativeLayout layoutTip;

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
  public final TextView tvKnownSingle;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnknown;

  @NonNull
  public final TextView tvUnknownSingle;

  /**
   * Must be a SyllableTextView in the layout. A plain TextView under tv_word fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final SyllableTextView tvWord;

  private BizWordsStudyViewReadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioHotArea, @NonNull LinearLayout containerAffix,
      @NonNull LinearLayout containerExample, @NonNull ScrollView containerTips,
      @NonNull Guideline guideLine, @NonNull ImageView ivAudio, @NonNull ImageView ivAudioExample,
      @NonNull LinearLayout layoutAudio, @NonNull LinearLayout layoutControl,
      @NonNull LinearLayout layoutControlSingle, @NonNull RelativeLayout layoutTip,
      @NonNull TextView tvAffix, @NonNull TextView tvEasy, @NonNull TextView tvExampleEn,
      @NonNull TextView tvHasLearned, @NonNull TextView tvIpa, @NonNull TextView tvKnown,
      @NonNull TextView tvKnownSingle, @NonNull TextView tvTips, @NonNull TextView tvUnknown,
      @NonNull TextView tvUnknownSingle, @NonNull SyllableTextView tvWord) {
    this.rootView = rootView;
    this.audioHotArea = audioHotArea;
    this.containerAffix = containerAffix;
    this.containerExample = containerExample;
    this.containerTips = containerTips;
    this.guideLine = guideLine;
    this.ivAudio = ivAudio;
    this.ivAudioExample = ivAudioExample;
    this.layoutAudio = layoutAudio;
    this.layoutControl = layoutControl;
    this.layoutControlSingle = layoutControlSingle;
    this.layoutTip = layoutTip;
    this.tvAffix = tvAffix;
    this.tvEasy = tvEasy;
    this.tvExampleEn = tvExampleEn;
    this.tvHasLearned = tvHasLearned;
    this.tvIpa = tvIpa;
    this.tvKnown = tvKnown;
    this.tvKnownSingle = tvKnownSingle;
    this.tvTips = tvTips;
    this.tvUnknown = tvUnknown;
    this.tvUnknownSingle = tvUnknownSingle;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, and attaching happens below. Passing attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.biz_words_study_view_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewReadBinding bind(@NonNull View rootView) {
    // Records the id of each lookup just before it runs, so the error after the block can name
    // whichever one failed.
    int id;
    missingId: {
      id = R.id.audio_hot_area;
      // findChildViewById searches the root's descendants, not the root itself.
      LinearLayout audioHotArea = ViewBindings.findChildViewById(rootView, id);
      if (audioHotArea == null) {
        break missingId;
      }

      id = R.id.container_affix;
      LinearLayout containerAffix = ViewBindings.findChildViewById(rootView, id);
      if (containerAffix == null) {
        break missingId;
      }

      id = R.id.container_example;
      LinearLayout containerExample = ViewBindings.findChildViewById(rootView, id);
      if (containerExample == null) {
        break missingId;
      }

      id = R.id.container_tips;
      ScrollView containerTips = ViewBindings.findChildViewById(rootView, id);
      if (containerTips == null) {
        break missingId;
      }

      id = R.id.guide_line;
      // The generic lookup is cast to Guideline at this assignment, so a view of another class
      // with this id throws ClassCastException rather than reaching the break.
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio_example;
      ImageView ivAudioExample = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioExample == null) {
        break missingId;
      }

      id = R.id.layout_audio;
      LinearLayout layoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (layoutAudio == null) {
        break missingId;
      }

      id = R.id.layout_control;
      LinearLayout layoutControl = ViewBindings.findChildViewById(rootView, id);
      if (layoutControl == null) {
        break missingId;
      }

      id = R.id.layout_control_single;
      LinearLayout layoutControlSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlSingle == null) {
        break missingId;
      }

      id = R.id.layout_tip;
      RelativeLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.tv_affix;
      TextView tvAffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAffix == null) {
        break missingId;
      }

      id = R.id.tv_easy;
      TextView tvEasy = ViewBindings.findChildViewById(rootView, id);
      if (tvEasy == null) {
        break missingId;
      }

      id = R.id.tv_example_en;
      TextView tvExampleEn = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleEn == null) {
        break missingId;
      }

      id = R.id.tv_has_learned;
      TextView tvHasLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvHasLearned == null) {
        break missingId;
      }

      id = R.id.tv_ipa;
      TextView tvIpa = ViewBindings.findChildViewById(rootView, id);
      if (tvIpa == null) {
        break missingId;
      }

      id = R.id.tv_known;
      TextView tvKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvKnown == null) {
        break missingId;
      }

      id = R.id.tv_known_single;
      TextView tvKnownSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownSingle == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_unknown;
      TextView tvUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknown == null) {
        break missingId;
      }

      id = R.id.tv_unknown_single;
      TextView tvUnknownSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownSingle == null) {
        break missingId;
      }

      id = R.id.tv_word;
      // This is the last lookup. A null here is the only way id can still hold R.id.tv_word when
      // the error is thrown.
      SyllableTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed. The root cast happens here, so a root
      // that is not a ConstraintLayout still fails, after the lookups.
      return new BizWordsStudyViewReadBinding((ConstraintLayout) rootView, audioHotArea,
          containerAffix, containerExample, containerTips, guideLine, ivAudio, ivAudioExample,
          layoutAudio, layoutControl, layoutControlSingle, layoutTip, tvAffix, tvEasy, tvExampleEn,
          tvHasLearned, tvIpa, tvKnown, tvKnownSingle, tvTips, tvUnknown, tvUnknownSingle, tvWord);
    }
    // Reached only through a break. getResourceName expands the stored id into its package, type
    // and entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
