/*
 * Wraps one view tree and holds a typed reference to each of its thirty-one named views, so
 * callers reach them without doing their own lookups. The inflate methods build the tree from the
 * WordStudyLayoutIds layout, optionally attach it to a parent, and then hand it to bind. bind
 * resolves every view by its ViewIds id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find. After a successful bind the root and
 * every view field are final and non-null, so the binding never changes.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.bay.biz.words.v2.study.ui.view.SyllableTextView;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * Implements ViewBinding so generic code can reach the top view through getRoot; every other view
 * is exposed as a public final field.
 */
public final class BizWordsStudyViewReadV2MagicBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind accepts any View and never checks the root's type.
   */
  @NonNull
  private final View rootView;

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
  public final FrameLayout flExampleTab;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioExample;

  @NonNull
  public final AppCompatImageView ivMnemonicClose;

  @NonNull
  public final RelativeLayout layoutAudio;

  @NonNull
  public final LinearLayout layoutControl;

  @NonNull
  public final LinearLayout layoutControlSingle;

  @NonNull
  public final RelativeLayout layoutEmptyTip;

  @NonNull
  public final NestedScrollView layoutMnemonic;

  @NonNull
  public final ConstraintLayout layoutTip;

  @NonNull
  public final TextView mnemonicTipDesc;

  @NonNull
  public final TextView tvAffix;

  @NonNull
  public final TextView tvAffixTag;

  @NonNull
  public final TextView tvEasy;

  @NonNull
  public final TextView tvExampleEn;

  @NonNull
  public final TextView tvExampleTag;

  @NonNull
  public final TextView tvHasLearned;

  @NonNull
  public final TextView tvIpa;

  @NonNull
  public final TextView tvKnown;

  @NonNull
  public final TextView tvKnownSingle;

  @NonNull
  public final TextView tvMnemonicContent;

  @NonNull
  public final TextView tvMnemonicTag;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvUnknown;

  @NonNull
  public final TextView tvUnknownSingle;

  /**
   * Typed as SyllableTextView, and bind assigns the lookup result to that type. If the view under
   * tv_word is some other class, bind fails with a ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final SyllableTextView tvWord;

  /**
   * Private, so instances come only from bind, either directly or through inflate, and bind has
   * already checked every argument for null. The constructor itself stores the values without
   * checking them.
   */
  private BizWordsStudyViewReadV2MagicBinding(@NonNull View rootView,
      @NonNull ConstraintLayout audioHotArea, @NonNull LinearLayout containerAffix,
      @NonNull ConstraintLayout containerExample, @NonNull ScrollView containerTips,
      @NonNull TextView emptyTipDesc, @NonNull FrameLayout flExampleTab, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioExample, @NonNull AppCompatImageView ivMnemonicClose,
      @NonNull RelativeLayout layoutAudio, @NonNull LinearLayout layoutControl,
      @NonNull LinearLayout layoutControlSingle, @NonNull RelativeLayout layoutEmptyTip,
      @NonNull NestedScrollView layoutMnemonic, @NonNull ConstraintLayout layoutTip,
      @NonNull TextView mnemonicTipDesc, @NonNull TextView tvAffix, @NonNull TextView tvAffixTag,
      @NonNull TextView tvEasy, @NonNull TextView tvExampleEn, @NonNull TextView tvExampleTag,
      @NonNull TextView tvHasLearned, @NonNull TextView tvIpa, @NonNull TextView tvKnown,
      @NonNull TextView tvKnownSingle, @NonNull TextView tvMnemonicContent,
      @NonNull TextView tvMnemonicTag, @NonNull TextView tvTips, @NonNull TextView tvUnknown,
      @NonNull TextView tvUnknownSingle, @NonNull SyllableTextView tvWord) {
    this.rootView = rootView;
    this.audioHotArea = audioHotArea;
    this.containerAffix = containerAffix;
    this.containerExample = containerExample;
    this.containerTips = containerTips;
    this.emptyTipDesc = emptyTipDesc;
    this.flExampleTab = flExampleTab;
    this.ivAudio = ivAudio;
    this.ivAudioExample = ivAudioExample;
    this.ivMnemonicClose = ivMnemonicClose;
    this.layoutAudio = layoutAudio;
    this.layoutControl = layoutControl;
    this.layoutControlSingle = layoutControlSingle;
    this.layoutEmptyTip = layoutEmptyTip;
    this.layoutMnemonic = layoutMnemonic;
    this.layoutTip = layoutTip;
    this.mnemonicTipDesc = mnemonicTipDesc;
    this.tvAffix = tvAffix;
    this.tvAffixTag = tvAffixTag;
    this.tvEasy = tvEasy;
    this.tvExampleEn = tvExampleEn;
    this.tvExampleTag = tvExampleTag;
    this.tvHasLearned = tvHasLearned;
    this.tvIpa = tvIpa;
    this.tvKnown = tvKnown;
    this.tvKnownSingle = tvKnownSingle;
    this.tvMnemonicContent = tvMnemonicContent;
    this.tvMnemonicTag = tvMnemonicTag;
    this.tvTips = tvTips;
    this.tvUnknown = tvUnknown;
    this.tvUnknownSingle = tvUnknownSingle;
    this.tvWord = tvWord;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same view that was given to bind. After inflate, this is the layout's own top
    // view, never the parent.
    return rootView;
  }

  @NonNull
  public static BizWordsStudyViewReadV2MagicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from. The caller must add
    // the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyViewReadV2MagicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true. Passing parent still lets
    // the inflater build layout params for the root, while the explicit addView below does the
    // attaching. This keeps the returned root the layout's own top view, because inflating with
    // true would return the parent instead.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_view_read_v2_magic, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. The
    // root is appended after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only within root, so attaching to the parent first does not change which views
    // are found.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyViewReadV2MagicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The labeled block acts as a single failure exit. The return inside it is the only success
    // path, so reaching the code after the block always means a lookup returned null. Lookups stop
    // at the first miss, so only one missing id is ever reported.
    missingId: {
      // id is set before each search so that, after a break, it still holds the id that failed.
      // For example, if audio_hot_area and container_affix are found but container_example is not,
      // control leaves the block with id equal to ViewIds.container_example.
      id = ViewIds.audio_hot_area;
      // findChildViewById looks among the descendants of rootView, not at rootView itself, and
      // returns null when nothing matches.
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

      id = ViewIds.fl_example_tab;
      FrameLayout flExampleTab = ViewBindings.findChildViewById(rootView, id);
      if (flExampleTab == null) {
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

      id = ViewIds.iv_mnemonic_close;
      AppCompatImageView ivMnemonicClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMnemonicClose == null) {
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

      id = ViewIds.layout_control_single;
      LinearLayout layoutControlSingle = ViewBindings.findChildViewById(rootView, id);
      if (layoutControlSingle == null) {
        break missingId;
      }

      id = ViewIds.layout_empty_tip;
      RelativeLayout layoutEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTip == null) {
        break missingId;
      }

      id = ViewIds.layout_mnemonic;
      NestedScrollView layoutMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (layoutMnemonic == null) {
        break missingId;
      }

      id = ViewIds.layout_tip;
      ConstraintLayout layoutTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutTip == null) {
        break missingId;
      }

      id = ViewIds.mnemonic_tip_desc;
      TextView mnemonicTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (mnemonicTipDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_affix;
      TextView tvAffix = ViewBindings.findChildViewById(rootView, id);
      if (tvAffix == null) {
        break missingId;
      }

      id = ViewIds.tv_affix_tag;
      TextView tvAffixTag = ViewBindings.findChildViewById(rootView, id);
      if (tvAffixTag == null) {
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

      id = ViewIds.tv_example_tag;
      TextView tvExampleTag = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTag == null) {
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

      id = ViewIds.tv_known_single;
      TextView tvKnownSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvKnownSingle == null) {
        break missingId;
      }

      id = ViewIds.tv_mnemonic_content;
      TextView tvMnemonicContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicContent == null) {
        break missingId;
      }

      id = ViewIds.tv_mnemonic_tag;
      TextView tvMnemonicTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMnemonicTag == null) {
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

      id = ViewIds.tv_unknown_single;
      TextView tvUnknownSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownSingle == null) {
        break missingId;
      }

      // This is the last of the thirty-one lookups, so falling through it means every required
      // view was found.
      id = ViewIds.tv_word;
      SyllableTextView tvWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWord == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many of them share the type
      // TextView, so a swapped pair would still compile and would silently bind the wrong views to
      // fields.
      return new BizWordsStudyViewReadV2MagicBinding(rootView, audioHotArea, containerAffix,
          containerExample, containerTips, emptyTipDesc, flExampleTab, ivAudio, ivAudioExample,
          ivMnemonicClose, layoutAudio, layoutControl, layoutControlSingle, layoutEmptyTip,
          layoutMnemonic, layoutTip, mnemonicTipDesc, tvAffix, tvAffixTag, tvEasy, tvExampleEn,
          tvExampleTag, tvHasLearned, tvIpa, tvKnown, tvKnownSingle, tvMnemonicContent,
          tvMnemonicTag, tvTips, tvUnknown, tvUnknownSingle, tvWord);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so any caller that wants to handle a missing
    // view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
