/*
 * Binds the quick-settings dialog layout to typed view references. inflate loads the layout and
 * hands its root to bind. bind looks up each required child by its ViewIds constant, in a fixed
 * order, and passes them all to the private constructor. The result holds the root FrameLayout
 * plus final public fields for the rows, switches, divider views and text views, so callers read
 * views from it instead of searching the tree. Instances share no state; each bind call makes a
 * new object over the tree it is given, and a missing child stops bind with a NullPointerException
 * naming that child's resource.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * Implements ViewBinding so generic code can reach the tree through getRoot; instances come only
 * from bind, since the constructor is private.
 */
public final class BizWordsStudyDialogQuickSettingV3Binding implements ViewBinding {

  /**
   * The layout's top-level view; bind casts whatever view it receives to FrameLayout, so a root of
   * any other class fails with ClassCastException before this is set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field below is assigned once in the constructor from a lookup bind has
   * already null-checked, so it is non-null on any instance that exists; the three divider-like
   * fields are plain View because bind stores them with no narrower type.
   */
  @NonNull
  public final View lineBigFontSizeBottom;

  @NonNull
  public final View lineHandMode;

  @NonNull
  public final View lineTempSpell;

  /**
   * The row containers are LinearLayoutCompat except llExtContentSetting, a plain LinearLayout;
   * the declared type must match the class used in the layout, or the generic lookup in bind fails
   * with ClassCastException on assignment.
   */
  @NonNull
  public final LinearLayoutCompat llAudioType;

  @NonNull
  public final LinearLayoutCompat llAutoPlay;

  @NonNull
  public final LinearLayoutCompat llBigFontSize;

  @NonNull
  public final LinearLayoutCompat llEnableSwipe;

  @NonNull
  public final LinearLayoutCompat llEnableSwipeContent;

  @NonNull
  public final LinearLayoutCompat llExampleAutoPlay;

  @NonNull
  public final LinearLayout llExtContentSetting;

  @NonNull
  public final LinearLayoutCompat llLearnBtnMode;

  @NonNull
  public final LinearLayoutCompat llSpellContent;

  @NonNull
  public final LinearLayoutCompat llSpellMode;

  /**
   * WordsSwitch is the project's own switch widget; these are stored exactly as found, and no
   * checked state is set here.
   */
  @NonNull
  public final WordsSwitch switchAutoPlay;

  @NonNull
  public final WordsSwitch switchBigFontSize;

  @NonNull
  public final WordsSwitch switchEnableSwipe;

  @NonNull
  public final WordsSwitch switchExampleAutoPlay;

  @NonNull
  public final WordsSwitch switchSpellMode;

  /**
   * A FrameLayout child found below the root, distinct from the FrameLayout root held in rootView.
   */
  @NonNull
  public final FrameLayout topWrapper;

  /**
   * tvAppletContent and tvLearnBtnMode are AppCompatTextView while the other text fields are plain
   * TextView; changing the type on only one side, field or layout, breaks the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvAppletContent;

  @NonNull
  public final TextView tvAudioType;

  @NonNull
  public final TextView tvAudioTypeContent;

  @NonNull
  public final TextView tvAutoPlay;

  @NonNull
  public final TextView tvEnableSwipeContent;

  @NonNull
  public final TextView tvEnableSwipeTip;

  @NonNull
  public final TextView tvExampleAutoPlay;

  @NonNull
  public final AppCompatTextView tvLearnBtnMode;

  @NonNull
  public final TextView tvLearnBtnModeContent;

  @NonNull
  public final TextView tvMoreSetting;

  @NonNull
  public final TextView tvSpell;

  @NonNull
  public final TextView tvSpellContent;

  @NonNull
  public final TextView tvSpellMode;

  /**
   * Takes the views in the same order bind passes them. Many parameters in a row share a type, so
   * swapping two would still compile yet wire the wrong view to a field; keep this list and the
   * call in bind aligned.
   */
  private BizWordsStudyDialogQuickSettingV3Binding(@NonNull FrameLayout rootView,
      @NonNull View lineBigFontSizeBottom, @NonNull View lineHandMode, @NonNull View lineTempSpell,
      @NonNull LinearLayoutCompat llAudioType, @NonNull LinearLayoutCompat llAutoPlay,
      @NonNull LinearLayoutCompat llBigFontSize, @NonNull LinearLayoutCompat llEnableSwipe,
      @NonNull LinearLayoutCompat llEnableSwipeContent,
      @NonNull LinearLayoutCompat llExampleAutoPlay, @NonNull LinearLayout llExtContentSetting,
      @NonNull LinearLayoutCompat llLearnBtnMode, @NonNull LinearLayoutCompat llSpellContent,
      @NonNull LinearLayoutCompat llSpellMode, @NonNull WordsSwitch switchAutoPlay,
      @NonNull WordsSwitch switchBigFontSize, @NonNull WordsSwitch switchEnableSwipe,
      @NonNull WordsSwitch switchExampleAutoPlay, @NonNull WordsSwitch switchSpellMode,
      @NonNull FrameLayout topWrapper, @NonNull AppCompatTextView tvAppletContent,
      @NonNull TextView tvAudioType, @NonNull TextView tvAudioTypeContent,
      @NonNull TextView tvAutoPlay, @NonNull TextView tvEnableSwipeContent,
      @NonNull TextView tvEnableSwipeTip, @NonNull TextView tvExampleAutoPlay,
      @NonNull AppCompatTextView tvLearnBtnMode, @NonNull TextView tvLearnBtnModeContent,
      @NonNull TextView tvMoreSetting, @NonNull TextView tvSpell, @NonNull TextView tvSpellContent,
      @NonNull TextView tvSpellMode) {
    this.rootView = rootView;
    this.lineBigFontSizeBottom = lineBigFontSizeBottom;
    this.lineHandMode = lineHandMode;
    this.lineTempSpell = lineTempSpell;
    this.llAudioType = llAudioType;
    this.llAutoPlay = llAutoPlay;
    this.llBigFontSize = llBigFontSize;
    this.llEnableSwipe = llEnableSwipe;
    this.llEnableSwipeContent = llEnableSwipeContent;
    this.llExampleAutoPlay = llExampleAutoPlay;
    this.llExtContentSetting = llExtContentSetting;
    this.llLearnBtnMode = llLearnBtnMode;
    this.llSpellContent = llSpellContent;
    this.llSpellMode = llSpellMode;
    this.switchAutoPlay = switchAutoPlay;
    this.switchBigFontSize = switchBigFontSize;
    this.switchEnableSwipe = switchEnableSwipe;
    this.switchExampleAutoPlay = switchExampleAutoPlay;
    this.switchSpellMode = switchSpellMode;
    this.topWrapper = topWrapper;
    this.tvAppletContent = tvAppletContent;
    this.tvAudioType = tvAudioType;
    this.tvAudioTypeContent = tvAudioTypeContent;
    this.tvAutoPlay = tvAutoPlay;
    this.tvEnableSwipeContent = tvEnableSwipeContent;
    this.tvEnableSwipeTip = tvEnableSwipeTip;
    this.tvExampleAutoPlay = tvExampleAutoPlay;
    this.tvLearnBtnMode = tvLearnBtnMode;
    this.tvLearnBtnModeContent = tvLearnBtnModeContent;
    this.tvMoreSetting = tvMoreSetting;
    this.tvSpell = tvSpell;
    this.tvSpellContent = tvSpellContent;
    this.tvSpellMode = tvSpellMode;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout so callers can use the root as one without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no parent-generated layout params and is not attached anywhere;
   * the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static BizWordsStudyDialogQuickSettingV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogQuickSettingV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching: passing parent lets LayoutInflater build layout
    // params of the parent's type, while attachToRoot false makes it return the layout's own root
    // rather than parent, which is the view bind needs.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_quick_setting_v3, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // bind runs only after the root is added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one made by inflate, as long as its root is a FrameLayout and
   * every required id occurs below it.
   */
  @NonNull
  public static BizWordsStudyDialogQuickSettingV3Binding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // Lookups run in field order; only the first missing id is reported, and views after it are
    // never searched.
    missingId: {
      id = ViewIds.line_big_font_size_bottom;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when no view has the id; the result type is inferred from the variable, so a view of
      // another class fails at assignment with ClassCastException rather than at the null check.
      View lineBigFontSizeBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBigFontSizeBottom == null) {
        break missingId;
      }

      id = ViewIds.line_hand_mode;
      View lineHandMode = ViewBindings.findChildViewById(rootView, id);
      if (lineHandMode == null) {
        break missingId;
      }

      id = ViewIds.line_temp_spell;
      View lineTempSpell = ViewBindings.findChildViewById(rootView, id);
      if (lineTempSpell == null) {
        break missingId;
      }

      id = ViewIds.ll_audio_type;
      LinearLayoutCompat llAudioType = ViewBindings.findChildViewById(rootView, id);
      if (llAudioType == null) {
        break missingId;
      }

      id = ViewIds.ll_auto_play;
      LinearLayoutCompat llAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (llAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.ll_big_font_size;
      LinearLayoutCompat llBigFontSize = ViewBindings.findChildViewById(rootView, id);
      if (llBigFontSize == null) {
        break missingId;
      }

      id = ViewIds.ll_enable_swipe;
      LinearLayoutCompat llEnableSwipe = ViewBindings.findChildViewById(rootView, id);
      if (llEnableSwipe == null) {
        break missingId;
      }

      id = ViewIds.ll_enable_swipe_content;
      LinearLayoutCompat llEnableSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (llEnableSwipeContent == null) {
        break missingId;
      }

      id = ViewIds.ll_example_auto_play;
      LinearLayoutCompat llExampleAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (llExampleAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.ll_ext_content_setting;
      LinearLayout llExtContentSetting = ViewBindings.findChildViewById(rootView, id);
      if (llExtContentSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_learn_btn_mode;
      LinearLayoutCompat llLearnBtnMode = ViewBindings.findChildViewById(rootView, id);
      if (llLearnBtnMode == null) {
        break missingId;
      }

      id = ViewIds.ll_spell_content;
      LinearLayoutCompat llSpellContent = ViewBindings.findChildViewById(rootView, id);
      if (llSpellContent == null) {
        break missingId;
      }

      id = ViewIds.ll_spell_mode;
      LinearLayoutCompat llSpellMode = ViewBindings.findChildViewById(rootView, id);
      if (llSpellMode == null) {
        break missingId;
      }

      id = ViewIds.switch_auto_play;
      WordsSwitch switchAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.switch_big_font_size;
      WordsSwitch switchBigFontSize = ViewBindings.findChildViewById(rootView, id);
      if (switchBigFontSize == null) {
        break missingId;
      }

      id = ViewIds.switch_enable_swipe;
      WordsSwitch switchEnableSwipe = ViewBindings.findChildViewById(rootView, id);
      if (switchEnableSwipe == null) {
        break missingId;
      }

      id = ViewIds.switch_example_auto_play;
      WordsSwitch switchExampleAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchExampleAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.switch_spell_mode;
      WordsSwitch switchSpellMode = ViewBindings.findChildViewById(rootView, id);
      if (switchSpellMode == null) {
        break missingId;
      }

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_applet_content;
      AppCompatTextView tvAppletContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAppletContent == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_type;
      TextView tvAudioType = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioType == null) {
        break missingId;
      }

      id = ViewIds.tv_audio_type_content;
      TextView tvAudioTypeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioTypeContent == null) {
        break missingId;
      }

      id = ViewIds.tv_auto_play;
      TextView tvAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.tv_enable_swipe_content;
      TextView tvEnableSwipeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableSwipeContent == null) {
        break missingId;
      }

      id = ViewIds.tv_enable_swipe_tip;
      TextView tvEnableSwipeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableSwipeTip == null) {
        break missingId;
      }

      id = ViewIds.tv_example_auto_play;
      TextView tvExampleAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_btn_mode;
      AppCompatTextView tvLearnBtnMode = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnBtnMode == null) {
        break missingId;
      }

      id = ViewIds.tv_learn_btn_mode_content;
      TextView tvLearnBtnModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnBtnModeContent == null) {
        break missingId;
      }

      id = ViewIds.tv_more_setting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      id = ViewIds.tv_spell;
      TextView tvSpell = ViewBindings.findChildViewById(rootView, id);
      if (tvSpell == null) {
        break missingId;
      }

      id = ViewIds.tv_spell_content;
      TextView tvSpellContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellContent == null) {
        break missingId;
      }

      id = ViewIds.tv_spell_mode;
      TextView tvSpellMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSpellMode == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; the FrameLayout cast is the single check on
      // the root's own class, and the arguments must follow the constructor's order.
      return new BizWordsStudyDialogQuickSettingV3Binding((FrameLayout) rootView,
          lineBigFontSizeBottom, lineHandMode, lineTempSpell, llAudioType, llAutoPlay, llBigFontSize,
          llEnableSwipe, llEnableSwipeContent, llExampleAutoPlay, llExtContentSetting, llLearnBtnMode,
          llSpellContent, llSpellMode, switchAutoPlay, switchBigFontSize, switchEnableSwipe,
          switchExampleAutoPlay, switchSpellMode, topWrapper, tvAppletContent, tvAudioType,
          tvAudioTypeContent, tvAutoPlay, tvEnableSwipeContent, tvEnableSwipeTip, tvExampleAutoPlay,
          tvLearnBtnMode, tvLearnBtnModeContent, tvMoreSetting, tvSpell, tvSpellContent,
          tvSpellMode);
    }
    // id still holds the constant that failed; getResourceName turns it into the
    // package:type/entry form for a readable message. The local may share the label's name because
    // Java keeps labels and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is the only failure signal; nothing is returned or partly bound. For example,
    // a layout without switch_spell_mode passes the first seventeen lookups, breaks at that one,
    // and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
