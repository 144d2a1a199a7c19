/*
 * Binds the quick-setting dialog layout to typed, final view references so callers skip repeated
 * id lookups. An instance comes either from inflate, which inflates the layout and passes the new
 * root to bind, or from bind directly with a view that is already inflated. bind looks up each
 * required child by id in a fixed order and throws as soon as one is absent, naming that id. When
 * every child is found, it hands them all to the private constructor. The root itself is cast to
 * BorderLayout and serves as both the root and dialogContent.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

/**
 * Instances are created only through bind, so every public field is non-null once a caller holds
 * an instance.
 */
public final class BizWordsStudyDialogQuickSettingBinding implements ViewBinding {
  @NonNull
  private final BorderLayout rootView;

  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final ImageView ivHandQuestion;

  @NonNull
  public final LinearLayout layoutExtContentSetting;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineHandMode;

  @NonNull
  public final LinearLayout llHandMode;

  @NonNull
  public final LinearLayout llSpellMode;

  /**
   * This class keeps radio groups and radio items as separate fields and never links an item to
   * its group; which item belongs to which group comes from the layout.
   */
  @NonNull
  public final WordsRadioGroup radioGroupAudioType;

  @NonNull
  public final WordsRadioGroup radioGroupFontSize;

  @NonNull
  public final WordsRadioGroup radioGroupHandMode;

  @NonNull
  public final WordsRadioGroup radioGroupSpellMode;

  @NonNull
  public final WordsRadioGroup radioGroupStudyMode;

  @NonNull
  public final WordsRadioItem radioItemAudioTypeUk;

  @NonNull
  public final WordsRadioItem radioItemAudioTypeUs;

  @NonNull
  public final WordsRadioItem radioItemBothHand;

  @NonNull
  public final WordsRadioItem radioItemFontSizeBig;

  @NonNull
  public final WordsRadioItem radioItemFontSizeNormal;

  @NonNull
  public final WordsRadioItem radioItemSingleHand;

  @NonNull
  public final WordsRadioItem radioItemSpellExample;

  @NonNull
  public final WordsRadioItem radioItemSpellWord;

  @NonNull
  public final WordsRadioItem radioItemStudyRead;

  @NonNull
  public final WordsRadioItem radioItemStudySpell;

  /**
   * Only the switch views are held here; reading or persisting their checked state is left to the
   * caller.
   */
  @NonNull
  public final WordsSwitch switchExampleAutoPlay;

  @NonNull
  public final WordsSwitch switchWordAutoPlay;

  @NonNull
  public final View topWrapper;

  @NonNull
  public final TextView tvMoreSetting;

  /**
   * Arguments are positional, and many share a type. Swapping two WordsRadioItem or
   * WordsRadioGroup arguments would still compile but would bind each field to the wrong view, so
   * the order must match the call in bind.
   */
  private BizWordsStudyDialogQuickSettingBinding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout dialogContent, @NonNull ImageView ivHandQuestion,
      @NonNull LinearLayout layoutExtContentSetting, @NonNull View line, @NonNull View lineHandMode,
      @NonNull LinearLayout llHandMode, @NonNull LinearLayout llSpellMode,
      @NonNull WordsRadioGroup radioGroupAudioType, @NonNull WordsRadioGroup radioGroupFontSize,
      @NonNull WordsRadioGroup radioGroupHandMode, @NonNull WordsRadioGroup radioGroupSpellMode,
      @NonNull WordsRadioGroup radioGroupStudyMode, @NonNull WordsRadioItem radioItemAudioTypeUk,
      @NonNull WordsRadioItem radioItemAudioTypeUs, @NonNull WordsRadioItem radioItemBothHand,
      @NonNull WordsRadioItem radioItemFontSizeBig,
      @NonNull WordsRadioItem radioItemFontSizeNormal,
      @NonNull WordsRadioItem radioItemSingleHand, @NonNull WordsRadioItem radioItemSpellExample,
      @NonNull WordsRadioItem radioItemSpellWord, @NonNull WordsRadioItem radioItemStudyRead,
      @NonNull WordsRadioItem radioItemStudySpell, @NonNull WordsSwitch switchExampleAutoPlay,
      @NonNull WordsSwitch switchWordAutoPlay, @NonNull View topWrapper,
      @NonNull TextView tvMoreSetting) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.ivHandQuestion = ivHandQuestion;
    this.layoutExtContentSetting = layoutExtContentSetting;
    this.line = line;
    this.lineHandMode = lineHandMode;
    this.llHandMode = llHandMode;
    this.llSpellMode = llSpellMode;
    this.radioGroupAudioType = radioGroupAudioType;
    this.radioGroupFontSize = radioGroupFontSize;
    this.radioGroupHandMode = radioGroupHandMode;
    this.radioGroupSpellMode = radioGroupSpellMode;
    this.radioGroupStudyMode = radioGroupStudyMode;
    this.radioItemAudioTypeUk = radioItemAudioTypeUk;
    this.radioItemAudioTypeUs = radioItemAudioTypeUs;
    this.radioItemBothHand = radioItemBothHand;
    this.radioItemFontSizeBig = radioItemFontSizeBig;
    this.radioItemFontSizeNormal = radioItemFontSizeNormal;
    this.radioItemSingleHand = radioItemSingleHand;
    this.radioItemSpellExample = radioItemSpellExample;
    this.radioItemSpellWord = radioItemSpellWord;
    this.radioItemStudyRead = radioItemStudyRead;
    this.radioItemStudySpell = radioItemStudySpell;
    this.switchExampleAutoPlay = switchExampleAutoPlay;
    this.switchWordAutoPlay = switchWordAutoPlay;
    this.topWrapper = topWrapper;
    this.tvMoreSetting = tvMoreSetting;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so LayoutInflater has no parent to build layout params from, and the
   * root element's layout_* attributes are not applied.
   */
  @NonNull
  public static BizWordsStudyDialogQuickSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogQuickSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. This way the
    // returned view is the layout root rather than the parent, while a non-null parent still
    // supplies layout params.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_quick_setting, parent, false);
    // Callers passing true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation of the children happens in bind, so a layout missing a required view fails here
    // rather than later when a field is used.
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogQuickSettingBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id still in "id".
    int id;
    // Normal completion never leaves this block: the last statement returns. Code after the block
    // therefore runs only after a break.
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException before
      // any child is checked.
      final BorderLayout dialogContent = (BorderLayout) rootView;
      id = ViewIds.iv_hand_question;
      // The generic result is cast to the declared type, so a view that has the right id but the
      // wrong class throws ClassCastException instead of the missing-view error.
      ImageView ivHandQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivHandQuestion == null) {
        break missingId;
      }

      id = ViewIds.layout_ext_content_setting;
      LinearLayout layoutExtContentSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtContentSetting == null) {
        break missingId;
      }

      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.line_hand_mode;
      View lineHandMode = ViewBindings.findChildViewById(rootView, id);
      if (lineHandMode == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and the first absent id wins. For example, if both
      // ll_hand_mode and tv_more_setting are absent, the error names ll_hand_mode and never
      // reaches the later checks.
      id = ViewIds.ll_hand_mode;
      LinearLayout llHandMode = ViewBindings.findChildViewById(rootView, id);
      if (llHandMode == null) {
        break missingId;
      }

      id = ViewIds.ll_spell_mode;
      LinearLayout llSpellMode = ViewBindings.findChildViewById(rootView, id);
      if (llSpellMode == null) {
        break missingId;
      }

      id = ViewIds.radio_group_audio_type;
      WordsRadioGroup radioGroupAudioType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAudioType == null) {
        break missingId;
      }

      id = ViewIds.radio_group_font_size;
      WordsRadioGroup radioGroupFontSize = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFontSize == null) {
        break missingId;
      }

      id = ViewIds.radio_group_hand_mode;
      WordsRadioGroup radioGroupHandMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupHandMode == null) {
        break missingId;
      }

      id = ViewIds.radio_group_spell_mode;
      WordsRadioGroup radioGroupSpellMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSpellMode == null) {
        break missingId;
      }

      id = ViewIds.radio_group_study_mode;
      WordsRadioGroup radioGroupStudyMode = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupStudyMode == null) {
        break missingId;
      }

      // The two audio-type items are checked on their own, separately from radioGroupAudioType, so
      // a group present without its items still fails here.
      id = ViewIds.radio_item_audio_type_uk;
      WordsRadioItem radioItemAudioTypeUk = ViewBindings.findChildViewById(rootView, id);
      if (radioItemAudioTypeUk == null) {
        break missingId;
      }

      id = ViewIds.radio_item_audio_type_us;
      WordsRadioItem radioItemAudioTypeUs = ViewBindings.findChildViewById(rootView, id);
      if (radioItemAudioTypeUs == null) {
        break missingId;
      }

      id = ViewIds.radio_item_both_hand;
      WordsRadioItem radioItemBothHand = ViewBindings.findChildViewById(rootView, id);
      if (radioItemBothHand == null) {
        break missingId;
      }

      id = ViewIds.radio_item_font_size_big;
      WordsRadioItem radioItemFontSizeBig = ViewBindings.findChildViewById(rootView, id);
      if (radioItemFontSizeBig == null) {
        break missingId;
      }

      id = ViewIds.radio_item_font_size_normal;
      WordsRadioItem radioItemFontSizeNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioItemFontSizeNormal == null) {
        break missingId;
      }

      id = ViewIds.radio_item_single_hand;
      WordsRadioItem radioItemSingleHand = ViewBindings.findChildViewById(rootView, id);
      if (radioItemSingleHand == null) {
        break missingId;
      }

      id = ViewIds.radio_item_spell_example;
      WordsRadioItem radioItemSpellExample = ViewBindings.findChildViewById(rootView, id);
      if (radioItemSpellExample == null) {
        break missingId;
      }

      id = ViewIds.radio_item_spell_word;
      WordsRadioItem radioItemSpellWord = ViewBindings.findChildViewById(rootView, id);
      if (radioItemSpellWord == null) {
        break missingId;
      }

      id = ViewIds.radio_item_study_read;
      WordsRadioItem radioItemStudyRead = ViewBindings.findChildViewById(rootView, id);
      if (radioItemStudyRead == null) {
        break missingId;
      }

      id = ViewIds.radio_item_study_spell;
      WordsRadioItem radioItemStudySpell = ViewBindings.findChildViewById(rootView, id);
      if (radioItemStudySpell == null) {
        break missingId;
      }

      id = ViewIds.switch_example_auto_play;
      WordsSwitch switchExampleAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchExampleAutoPlay == null) {
        break missingId;
      }

      // Each switch is required like every other view. A layout variant without one cannot be
      // bound by this class.
      id = ViewIds.switch_word_auto_play;
      WordsSwitch switchWordAutoPlay = ViewBindings.findChildViewById(rootView, id);
      if (switchWordAutoPlay == null) {
        break missingId;
      }

      // Plain View type, so any view class with this id satisfies the lookup.
      id = ViewIds.top_wrapper;
      View topWrapper = ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      id = ViewIds.tv_more_setting;
      TextView tvMoreSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      // The root is cast again here and passed twice, once as rootView and once as dialogContent.
      // This is why both fields refer to the same object.
      return new BizWordsStudyDialogQuickSettingBinding((BorderLayout) rootView, dialogContent,
          ivHandQuestion, layoutExtContentSetting, line, lineHandMode, llHandMode, llSpellMode,
          radioGroupAudioType, radioGroupFontSize, radioGroupHandMode, radioGroupSpellMode,
          radioGroupStudyMode, radioItemAudioTypeUk, radioItemAudioTypeUs, radioItemBothHand,
          radioItemFontSizeBig, radioItemFontSizeNormal, radioItemSingleHand,
          radioItemSpellExample, radioItemSpellWord, radioItemStudyRead, radioItemStudySpell,
          switchExampleAutoPlay, switchWordAutoPlay, topWrapper, tvMoreSetting);
    }
    // Only reached after a break, with id holding the failed lookup. getResourceName returns the
    // full package:type/entry form and throws Resources.NotFoundException if the id is not a
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException so a missing view surfaces as a null failure. The message ends
    // with the resource name from the previous step, for example "...:id/ll_hand_mode".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
