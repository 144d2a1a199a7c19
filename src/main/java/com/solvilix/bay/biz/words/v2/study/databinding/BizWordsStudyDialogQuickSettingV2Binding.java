/*
 * Ties the views of one quick-setting dialog layout to typed, final fields so callers can reach
 * each control without their own id lookups. The inflate methods build the view tree from the
 * layout resource and pass its root to bind. bind looks up each required child by id, casts it to
 * its declared type and hands all of them to the private constructor. If a child is missing, bind
 * throws instead of building a partial binding. After construction the object only holds
 * references and has no mutable state.
 */
package com.solvilix.bay.biz.words.v2.study.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.solvilix.biz.wg.base.uicomponents.border.BorderLayout;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioGroup;
import com.solvilix.biz.wg.base.uicomponents.form.radio.WordsRadioItem;
import com.solvilix.biz.wg.base.uicomponents.form.sw.WordsSwitch;

import app.res5.ViewIds;
import app.res5.WordStudyLayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * One instance wraps one inflated view tree. Every field is final and set once by the constructor,
 * so a binding never follows views that are added or replaced later; a new tree needs a new call
 * to bind.
 */
public final class BizWordsStudyDialogQuickSettingV2Binding implements ViewBinding {
  /**
   * Set from the same object as dialogContent, because bind passes the cast root for both.
   */
  @NonNull
  private final BorderLayout rootView;

  /**
   * Not found by id: bind casts the root view itself, so this field and getRoot() return the same
   * BorderLayout.
   */
  @NonNull
  public final BorderLayout dialogContent;

  @NonNull
  public final ImageView ivHandQuestion;

  @NonNull
  public final AppCompatImageView ivTempSpellNewTag;

  @NonNull
  public final LinearLayout layoutExtContentSetting;

  /**
   * Declared as plain View because bind does no cast for these divider lookups, so the layout may
   * use any view class for them.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View lineFontSizeBottom;

  @NonNull
  public final View lineHandMode;

  @NonNull
  public final View lineTempSpell;

  @NonNull
  public final LinearLayout llFontSize;

  @NonNull
  public final LinearLayout llHandMode;

  @NonNull
  public final LinearLayout llSpellMode;

  @NonNull
  public final LinearLayout llTempSpell;

  /**
   * The radio groups and their items are looked up independently by id, so bind does not check
   * that an item actually sits inside the group its name suggests.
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

  @NonNull
  public final WordsSwitch switchExampleAutoPlay;

  @NonNull
  public final WordsSwitch switchTempSpell;

  @NonNull
  public final WordsSwitch switchWordAutoPlay;

  @NonNull
  public final FrameLayout topWrapper;

  @NonNull
  public final TextView tvMoreSetting;

  private BizWordsStudyDialogQuickSettingV2Binding(@NonNull BorderLayout rootView,
      @NonNull BorderLayout dialogContent, @NonNull ImageView ivHandQuestion,
      @NonNull AppCompatImageView ivTempSpellNewTag, @NonNull LinearLayout layoutExtContentSetting,
      @NonNull View line, @NonNull View lineFontSizeBottom, @NonNull View lineHandMode,
      @NonNull View lineTempSpell, @NonNull LinearLayout llFontSize,
      @NonNull LinearLayout llHandMode, @NonNull LinearLayout llSpellMode,
      @NonNull LinearLayout llTempSpell, @NonNull WordsRadioGroup radioGroupAudioType,
      @NonNull WordsRadioGroup radioGroupFontSize, @NonNull WordsRadioGroup radioGroupHandMode,
      @NonNull WordsRadioGroup radioGroupSpellMode, @NonNull WordsRadioGroup radioGroupStudyMode,
      @NonNull WordsRadioItem radioItemAudioTypeUk, @NonNull WordsRadioItem radioItemAudioTypeUs,
      @NonNull WordsRadioItem radioItemBothHand, @NonNull WordsRadioItem radioItemFontSizeBig,
      @NonNull WordsRadioItem radioItemFontSizeNormal, @NonNull WordsRadioItem radioItemSingleHand,
      @NonNull WordsRadioItem radioItemSpellExample, @NonNull WordsRadioItem radioItemSpellWord,
      @NonNull WordsRadioItem radioItemStudyRead, @NonNull WordsRadioItem radioItemStudySpell,
      @NonNull WordsSwitch switchExampleAutoPlay, @NonNull WordsSwitch switchTempSpell,
      @NonNull WordsSwitch switchWordAutoPlay, @NonNull FrameLayout topWrapper,
      @NonNull TextView tvMoreSetting) {
    this.rootView = rootView;
    this.dialogContent = dialogContent;
    this.ivHandQuestion = ivHandQuestion;
    this.ivTempSpellNewTag = ivTempSpellNewTag;
    this.layoutExtContentSetting = layoutExtContentSetting;
    this.line = line;
    this.lineFontSizeBottom = lineFontSizeBottom;
    this.lineHandMode = lineHandMode;
    this.lineTempSpell = lineTempSpell;
    this.llFontSize = llFontSize;
    this.llHandMode = llHandMode;
    this.llSpellMode = llSpellMode;
    this.llTempSpell = llTempSpell;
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
    this.switchTempSpell = switchTempSpell;
    this.switchWordAutoPlay = switchWordAutoPlay;
    this.topWrapper = topWrapper;
    this.tvMoreSetting = tvMoreSetting;
  }

  @Override
  @NonNull
  public BorderLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BizWordsStudyDialogQuickSettingV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BizWordsStudyDialogQuickSettingV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so that inflate returns the layout's own root rather than
    // the parent; with true, bind would receive the parent and the root cast would fail.
    View root = inflater.inflate(WordStudyLayoutIds.biz_words_study_dialog_quick_setting_v2, parent, false);
    if (attachToParent) {
      // The view is attached before bind runs, so if bind throws for a missing child, the root
      // stays in the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BizWordsStudyDialogQuickSettingV2Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing child; id then names it in the error.
    int id;
    // The label and the String variable declared after the block are both named missingId. Java
    // keeps labels and local variables in separate namespaces, so they do not clash.
    missingId: {
      // The root type is checked here, before any child lookup, so a wrong root fails with a
      // ClassCastException even when children are also missing.
      BorderLayout dialogContent = (BorderLayout) rootView;

      id = ViewIds.iv_hand_question;
      // ViewBindings.findChildViewById returns null when no matching view is found, which is the
      // only case the check below handles.
      ImageView ivHandQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHandQuestion == null) {
        break missingId;
      }

      id = ViewIds.iv_temp_spell_new_tag;
      AppCompatImageView ivTempSpellNewTag = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTempSpellNewTag == null) {
        break missingId;
      }

      id = ViewIds.layout_ext_content_setting;
      LinearLayout layoutExtContentSetting = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutExtContentSetting == null) {
        break missingId;
      }

      // The lookups run in alphabetical order of the id names, and only the first missing one is
      // reported; if both line and top_wrapper are absent, the error names line.
      id = ViewIds.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = ViewIds.line_font_size_bottom;
      View lineFontSizeBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineFontSizeBottom == null) {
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

      id = ViewIds.ll_font_size;
      LinearLayout llFontSize = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFontSize == null) {
        break missingId;
      }

      id = ViewIds.ll_hand_mode;
      LinearLayout llHandMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHandMode == null) {
        break missingId;
      }

      id = ViewIds.ll_spell_mode;
      LinearLayout llSpellMode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSpellMode == null) {
        break missingId;
      }

      id = ViewIds.ll_temp_spell;
      LinearLayout llTempSpell = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTempSpell == null) {
        break missingId;
      }

      id = ViewIds.radio_group_audio_type;
      WordsRadioGroup radioGroupAudioType = (WordsRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAudioType == null) {
        break missingId;
      }

      id = ViewIds.radio_group_font_size;
      WordsRadioGroup radioGroupFontSize = (WordsRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFontSize == null) {
        break missingId;
      }

      id = ViewIds.radio_group_hand_mode;
      WordsRadioGroup radioGroupHandMode = (WordsRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupHandMode == null) {
        break missingId;
      }

      id = ViewIds.radio_group_spell_mode;
      WordsRadioGroup radioGroupSpellMode = (WordsRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSpellMode == null) {
        break missingId;
      }

      id = ViewIds.radio_group_study_mode;
      WordsRadioGroup radioGroupStudyMode = (WordsRadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupStudyMode == null) {
        break missingId;
      }

      // Each radio item is required even if the layout might hide it; a layout variant without the
      // UK item fails bind even though nothing later reads it.
      id = ViewIds.radio_item_audio_type_uk;
      WordsRadioItem radioItemAudioTypeUk = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemAudioTypeUk == null) {
        break missingId;
      }

      id = ViewIds.radio_item_audio_type_us;
      WordsRadioItem radioItemAudioTypeUs = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemAudioTypeUs == null) {
        break missingId;
      }

      id = ViewIds.radio_item_both_hand;
      WordsRadioItem radioItemBothHand = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemBothHand == null) {
        break missingId;
      }

      id = ViewIds.radio_item_font_size_big;
      WordsRadioItem radioItemFontSizeBig = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemFontSizeBig == null) {
        break missingId;
      }

      id = ViewIds.radio_item_font_size_normal;
      WordsRadioItem radioItemFontSizeNormal = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemFontSizeNormal == null) {
        break missingId;
      }

      id = ViewIds.radio_item_single_hand;
      WordsRadioItem radioItemSingleHand = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemSingleHand == null) {
        break missingId;
      }

      id = ViewIds.radio_item_spell_example;
      WordsRadioItem radioItemSpellExample = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemSpellExample == null) {
        break missingId;
      }

      id = ViewIds.radio_item_spell_word;
      WordsRadioItem radioItemSpellWord = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemSpellWord == null) {
        break missingId;
      }

      id = ViewIds.radio_item_study_read;
      WordsRadioItem radioItemStudyRead = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemStudyRead == null) {
        break missingId;
      }

      id = ViewIds.radio_item_study_spell;
      WordsRadioItem radioItemStudySpell = (WordsRadioItem) ViewBindings.findChildViewById(rootView, id);
      if (radioItemStudySpell == null) {
        break missingId;
      }

      id = ViewIds.switch_example_auto_play;
      WordsSwitch switchExampleAutoPlay = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchExampleAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.switch_temp_spell;
      WordsSwitch switchTempSpell = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchTempSpell == null) {
        break missingId;
      }

      id = ViewIds.switch_word_auto_play;
      WordsSwitch switchWordAutoPlay = (WordsSwitch) ViewBindings.findChildViewById(rootView, id);
      if (switchWordAutoPlay == null) {
        break missingId;
      }

      id = ViewIds.top_wrapper;
      FrameLayout topWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topWrapper == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all 28 child lookups succeeded.
      id = ViewIds.tv_more_setting;
      TextView tvMoreSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoreSetting == null) {
        break missingId;
      }

      // The block ends in this return, so control reaches the code after the block only through a
      // break, with id holding the missing child's id.
      return new BizWordsStudyDialogQuickSettingV2Binding((BorderLayout) rootView, dialogContent,
          ivHandQuestion, ivTempSpellNewTag, layoutExtContentSetting, line, lineFontSizeBottom,
          lineHandMode, lineTempSpell, llFontSize, llHandMode, llSpellMode, llTempSpell,
          radioGroupAudioType, radioGroupFontSize, radioGroupHandMode, radioGroupSpellMode,
          radioGroupStudyMode, radioItemAudioTypeUk, radioItemAudioTypeUs, radioItemBothHand,
          radioItemFontSizeBig, radioItemFontSizeNormal, radioItemSingleHand, radioItemSpellExample,
          radioItemSpellWord, radioItemStudyRead, radioItemStudySpell, switchExampleAutoPlay,
          switchTempSpell, switchWordAutoPlay, topWrapper, tvMoreSetting);
    }
    // getResourceName yields the full "package:type/entry" form. For example, a missing
    // tv_more_setting is reported with its package, then ":id/tv_more_setting". An id unknown to
    // these resources would make this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of inflate and bind see no checked
    // exception in their signatures and must catch it explicitly if a layout variant may lack a
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
