/*
 * Holds typed references to the views of the biz_words_study_view_read_v3_magic layout so callers
 * can reach them without repeated lookups. The two inflate methods build the view tree and hand
 * its root to bind, and bind can also be called on a tree built elsewhere. bind resolves each of
 * the twenty-one required child ids in a fixed order and calls the private constructor only after
 * all are found, so every public field of a returned instance is set. A missing id stops the
 * lookups and raises a NullPointerException naming that id, and the root must be a LinearLayout.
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

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BizWordsStudyViewReadV3MagicBinding implements ViewBinding {
  /**
   * The view that bind was given, kept private and exposed only through getRoot; it is typed as
   * LinearLayout because bind casts it to that.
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
  public final ConstraintLayout layoutTip;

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

  @NonNull
  public final TextView tvWord;

  /**
   * Private so that instances come only from bind, which passes views it has already checked for
   * null; the fields are final and are never reassigned afterwards.
   */
  private BizWordsStudyViewReadV3MagicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout audioHotArea, @NonNull LinearLayout containerAffix,
      @NonNull ConstraintLayout containerExample, @NonNull ScrollView containerTips,
      @NonNull TextView emptyTipDesc, @NonNull ImageView ivAudio, @NonNull ImageView ivAudioExample,
      @NonNull ImageView ivExampleTab, @NonNull RelativeLayout layoutAudio,
      @NonNull LinearLayout layoutControl, @NonNull RelativeLayout layoutEmptyTip,
      @NonNull ConstraintLayout layoutTip, @NonNull TextView tvAffix, @NonNull TextView tvEasy,
      @NonNull TextView tvExampleEn, @NonNull TextView tvHasLearned, @NonNull TextView tvIpa,
      @NonNull TextView tvKnown, @NonNull TextView tvTips, @NonNull TextView tvUnknown,
      @NonNull TextView tvWord) {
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

  /**
   * Satisfies ViewBinding with a narrower return type, so callers get a LinearLayout without
   * casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent and
   * the caller must add it to a container.
   */
  @NonNull
  public static BizWordsStudyViewReadV3MagicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, then adds the root by hand.
   * This way a given parent still supplies layout params for the root. bind also receives the
   * inflated root itself, not the parent that inflate returns when it attaches.
   */
  @NonNull
  public static BizWordsStudyViewReadV3MagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_read_v3_magic, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout containing all the required ids, whether
   * it came from inflate or from elsewhere.
   */
  @NonNull
  public static BizWordsStudyViewReadV3MagicBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    // The block is left either by the return at its end, when every lookup succeeded, or by a
    // break that falls through to the throw; at a break, id holds the id whose lookup just failed.
    missingId: {
      // Lookups run in field order, so the first absent id is the one reported. For example, if
      // container_tips is absent, the three ids before it resolve, id is set to container_tips,
      // the break skips the other seventeen lookups, and the error names container_tips.
      id = ViewIds.audio_hot_area;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id never matches here.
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
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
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

      // The cast throws ClassCastException if the root is not a LinearLayout; it runs only after
      // all twenty-one lookups have succeeded.
      return new BizWordsStudyViewReadV3MagicBinding((LinearLayout) rootView, audioHotArea,
          containerAffix, containerExample, containerTips, emptyTipDesc, ivAudio, ivAudioExample,
          ivExampleTab, layoutAudio, layoutControl, layoutEmptyTip, layoutTip, tvAffix, tvEasy,
          tvExampleEn, tvHasLearned, tvIpa, tvKnown, tvTips, tvUnknown, tvWord);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException instead if the id has no name in the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
